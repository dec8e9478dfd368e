/*
 * Reads the locale of the current resource configuration and returns its country code, and also
 * logs the display name of the country when logging is on.
 */
package jalderel.util.lang;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import java.util.Locale;

import jalderel.config.ExValue;

public final class LocalLang {
    
    /** LOG용 태그 */
    public static final String TAG = "LocalLang";
    
    public static String getCounty(Context context) {
        Configuration systemConfig = context.getResources().getConfiguration();
        Locale systemLocale = systemConfig.locale;
        String strDisplayCountry = systemLocale.getDisplayCountry();
        // Locale.getCountry gives the code form, which is an empty string when the locale names no
        // country.
        String strCountry = systemLocale.getCountry();
        
        if (ExValue.LOG_DISP) Log.v(TAG, strDisplayCountry+":"+strCountry);
        
        return strCountry;
    }
}
