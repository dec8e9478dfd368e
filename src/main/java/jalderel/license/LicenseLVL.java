package jalderel.license;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.ServerManagedPolicy;

import jalderel.config.ExValue;
import jalderel.config.LicenseConst;
import jalderel.data.license.LicenseData;

public class LicenseLVL
{
    private final String      TAG              = "LicenseLVL";

    private LicenseData mLicenseData           = null;

    private Context     mContext               = null;
    private LicenseCheckerCallback licenseCallback;
    private LicenseChecker licenseChecker;
    private AESObfuscator aes;

    /** Salt for the license cache obfuscator (placeholder values) */
    private final byte[]  salt                 = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    private String        mLicenseKey          = "";
    private String        mDeviceId;

    /**
     * Shared between Check, Message and the callback; the last writer decides what Status returns.
     */
    private int           goodLicense          = LicenseConst.OK;

    ///////////////////////////////////////////////////////////////////////////
    // 생성자
    ///////////////////////////////////////////////////////////////////////////
    public LicenseLVL(final Context context, final LicenseData licenseData)
    {
        this.mContext       = context;
        this.mLicenseData   = licenseData;
    }

    public void Check()
    {
        // Without LicenseData nothing is checked and Status reports FAIL.
        if(this.mLicenseData == null)
        {
            Message("check : LicenseData is NULL!!!!");
            return;
        }

        this.mLicenseKey = this.mLicenseData.getParamKey();
        // An empty key stops before any device id or checker is created.
        if(this.mLicenseKey.equals("") == true)
        {
            Message("check : License Key is Empty!!!");
            return;
        }

        if(ExValue.LOG_DISP)
            Log.v(TAG, "Check LicenseKey : " + this.mLicenseKey);

        mDeviceId = Settings.Secure.getString(this.mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

        if(ExValue.LOG_DISP)
            Log.v(TAG, "Check Device : " + this.mContext.getPackageName());

        aes = new AESObfuscator(salt, this.mContext.getPackageName(), mDeviceId);
        licenseCallback = new licenseVerification();
        licenseChecker = new LicenseChecker(mContext, new ServerManagedPolicy(mContext, aes), mLicenseKey);
        // checkAccess returns before the answer arrives; the result reaches goodLicense only
        // through the callback.
        licenseChecker.checkAccess(licenseCallback);
    }
    ///////////////////////////////////////////////////////////////////////////

    public int Status()
    {
        return this.goodLicense;
    }
    ///////////////////////////////////////////////////////////////////////////

    private void Message(final String msg)
    {
        // Logs only with LOG_DISP, but always marks the license as failed, so every early exit
        // from Check counts as a failure.
        if(ExValue.LOG_DISP)
        {
            Log.v(TAG, msg);
        }

        this.goodLicense = LicenseConst.FAIL;
    }
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    // Extended class
    ///////////////////////////////////////////////////////////////////////////
    private class licenseVerification implements LicenseCheckerCallback
    {
        /**
         * allow keeps the license OK; dontAllow and applicationError both set FAIL, so an error in
         * the check itself counts as a refusal.
         */
        @Override
        public void allow()
        {
            goodLicense = LicenseConst.OK;
            if(ExValue.LOG_DISP)
                Log.v("LVL", "ALLOW : " + goodLicense);
        }

        @Override
        public void dontAllow()
        {
            goodLicense = LicenseConst.FAIL;
            if(ExValue.LOG_DISP)
                Log.v("LVL", "dontALLOW : " + goodLicense);
        }

        @Override
        public void applicationError(LicenseCheckerCallback.ApplicationErrorCode applicationErrorCode)
        {
            goodLicense = LicenseConst.FAIL;

            if(ExValue.LOG_DISP)
                Log.v("LiveWallpaper", "LVL : " + applicationErrorCode.toString());
        }
    }
    ///////////////////////////////////////////////////////////////////////////
}
