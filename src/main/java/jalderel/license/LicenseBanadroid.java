/*
 * Checks a license result that another activity leaves as a one-line file in the app cache
 * directory, named after the package plus EtcConst.BANADROID_EXT. Run launches
 * BanadroidLicenseCheck when that file is missing or Check reads a failing code from it; callers
 * then poll Check, Status, getResultCode and Complete. Check caches its answer in mResultStatus
 * once mCheckComplete is set, and Run clears that flag so the file is read again.
 */
package jalderel.license;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import jalderel.config.EtcConst;
import jalderel.config.ExValue;
import jalderel.config.LicenseConst;
import jalderel.license.banadroid.BanadroidLicenseCheck;
import jalderel.util.String.ExString;

public class LicenseBanadroid
{
    final private String TAG                    = "LicenseBanadroid";

    private Context     mContext                = null;
    /**
     * Starts as OK, so Check and Status report OK until a readable file says otherwise.
     */
    private int         mResultStatus           = LicenseConst.OK;
    /**
     * Holds the last non-good code read from the file; stays VALUE_NONE while the license is good.
     */
    private int         mResultCode             = ExValue.VALUE_NONE;

    private boolean     mCheckComplete          = false;

    private String      mPackageName            = "";

    ///////////////////////////////////////////////////////////////////////////
    // 생성자
    ///////////////////////////////////////////////////////////////////////////
    public LicenseBanadroid(Context context)
    {
        this.mContext       = context;
        this.mPackageName   = this.mContext.getPackageName() + EtcConst.BANADROID_EXT;
    }
    ///////////////////////////////////////////////////////////////////////////

    public void Run()
    {
        this.mCheckComplete = false;
        boolean isExists    = FileExists();
        boolean isLicenseCheck = false;

        if(ExValue.LOG_DISP)
        {
            Log.v(TAG, "Run : " + isExists);
        }

        if(isExists)
        {
            int check = Check();
            if(check == LicenseConst.FAIL)
            {
                isLicenseCheck = true;
            }
        }
        else
        {
            // No result file yet means no check has been recorded, so the check activity must run.
            isLicenseCheck = true;
        }

        if(isLicenseCheck)
        {
            Intent i = new Intent(mContext, BanadroidLicenseCheck.class);
            // NEW_TASK is required because mContext may be an application or service context
            // rather than an Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(i);
        }
    }
    ///////////////////////////////////////////////////////////////////////////

    private boolean FileExists()
    {
        boolean isExists    = false;
        File tempFile       = new File(mContext.getCacheDir(), this.mPackageName);

        if(tempFile != null)
        {
            if(tempFile.exists())
            {
                isExists = true;
            }
        }

        return isExists;
    }
    ///////////////////////////////////////////////////////////////////////////

    public int Check()
    {
        // A completed check is answered from memory without touching the file again.
        if(this.mCheckComplete)
            return this.mResultStatus;

        String message  = "";
        File tempFile   = new File(this.mContext.getCacheDir(), this.mPackageName);

        if(tempFile != null)
        {
            if(tempFile.exists())
            {
                try
                {
                    FileReader fr = new FileReader(tempFile);
                    BufferedReader read = new BufferedReader(fr);
                    message = read.readLine();
                    read.close();
                    fr.close();
                }
                catch(Exception ex) { }

                if(ExValue.LOG_DISP)
                {
                    Log.v(TAG, "Check : " + message + ":" + this.mContext.getCacheDir());
                }

                // Lines of three characters or fewer, such as "a=1", are ignored and leave the
                // check incomplete.
                if(message.length() > 3)
                {
                    ExString ex         = new ExString();
                    String[] ar_message = ex.StringToArray(message, "&");

                    if((ar_message[0] != null) && (ar_message[0].length() > 3))
                    {
                        // The first '&' field is split on '='; its second part is the numeric
                        // result code.
                        String[] ar_resultcode = ex.StringToArray(ar_message[0], "=");
                        if(ar_resultcode[1] != null && ar_resultcode[1].length() != 0)
                        {
                            int resultCode = Integer.parseInt(ar_resultcode[1]);

                            if(resultCode == LicenseConst.GOOD)
                            {
                                this.mResultStatus = LicenseConst.OK;
                            }
                            else
                            {
                                // Deleting a failing result makes the next Run find no file and
                                // launch the check activity again.
                                tempFile.delete();
                                this.mResultStatus = LicenseConst.FAIL;
                                this.mResultCode = resultCode;
                            }

                            // Only a successfully parsed code marks the check complete; any
                            // earlier exit lets a later call retry.
                            this.mCheckComplete = true;
                        }
                    }
                }
            }
        }

        return this.mResultStatus;
    }
    ///////////////////////////////////////////////////////////////////////////

    public int Status()
    {
        return this.mResultStatus;
    }
    ///////////////////////////////////////////////////////////////////////////

    public int getResultCode()
    {
        return this.mResultCode;
    }
    ///////////////////////////////////////////////////////////////////////////

    public boolean Complete()
    {
        return this.mCheckComplete;
    }
    ///////////////////////////////////////////////////////////////////////////
}
