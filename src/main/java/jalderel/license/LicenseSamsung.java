/*
 * Tracks a license result left in the app cache directory in a one-line file named after the
 * package plus EtcConst.SAMSUNG_EXT. Run resets the state to OK and starts SamsungLicenseCheck
 * only when that file is missing; it does not read the file. Check then parses the number after
 * '=', maps it to OK or FAIL, fills an error title and message from SamsungResult, and caches the
 * answer until the next Run.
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
import jalderel.license.samsung.SamsungLicenseCheck;
import jalderel.license.samsung.SamsungResult;
import jalderel.util.String.ExString;

public class LicenseSamsung
{
    private static final String				TAG						= "LicenseSamsung";

    /**
     * Starts as OK and is reset to OK by Run.
     */
    private int 							mResultStatus 	     	= LicenseConst.OK;

    private String							mErrorMessage			= "";
    private String							mErrorTitle				= "";
    private boolean							mCheckComplete			= false;

    private String							mPackageName			= "";

    private Context mContext                                        = null;

    ///////////////////////////////////////////////////////////////////////////
	// 생성자
	///////////////////////////////////////////////////////////////////////////
    public LicenseSamsung(final Context context)
    {
    	this.mContext = context;
    	this.mPackageName = mContext.getPackageName() + EtcConst.SAMSUNG_EXT;
    }
    ///////////////////////////////////////////////////////////////////////////

    public void Run()
    {
    	this.mCheckComplete = false;
    	// Resetting here means Check reads the file afresh after every Run.
    	this.mResultStatus = LicenseConst.OK;

		File tempFile = new File(mContext.getCacheDir(), this.mPackageName);

        // An existing file, even a failing one, launches nothing; a failing code is removed by
        // Check, so the Run after it launches the activity.
        if(!tempFile.exists())
        {
	        if(ExValue.LOG_DISP)
	        	Log.v(TAG, "Run() - " + tempFile.exists());

            Intent i = new Intent(mContext, SamsungLicenseCheck.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(i);
        }
    }
    ///////////////////////////////////////////////////////////////////////////

    public int Check()
    {
    	if(ExValue.LOG_DISP)
    		Log.v(TAG , "Check() - " + this.mCheckComplete);

    	if(this.mCheckComplete)
    		return this.mResultStatus;

        String message  = "";
        File tempFile = new File(mContext.getCacheDir(), this.mPackageName);

        if(tempFile != null)
        {
            if(tempFile.exists())
            {
                try
                {
                    FileReader fr 		= new FileReader(tempFile);
                    BufferedReader read = new BufferedReader(fr);
                    message 			= read.readLine();
                    read.close();
                    fr.close();
                }
                catch(Exception ex) { }

                if(ExValue.LOG_DISP)
                    Log.v("LicenseSamsung", "Check : " + message + ":" + mContext.getCacheDir());

                ExString ex 			= new ExString();
   				// The code is the second element after splitting on '='.
   				String[] ar_message 	= ex.StringToArray(message, "=");

   				if((ar_message[1] != null) && (ar_message[1].length() >= 1))
   				{
	   					int resultCode = Integer.parseInt(ar_message[1]);
	
	   					// Only code 0 passes; for example code 3 deletes the file and sets FAIL.
	   					if(resultCode == 0)
	   					{
	   						this.mResultStatus = LicenseConst.OK;
	   					}
	   					else
	   					{
	   						tempFile.delete();
	   						this.mResultStatus = LicenseConst.FAIL;
	   					}
	
	   					// Title and message are filled for passing and failing codes alike, from
	   					// the code alone.
	   					SamsungResult smResult 	= new SamsungResult();
	   					String[] resultArr 		= smResult.getResultMessage(mContext, resultCode);

	   					this.mErrorTitle 		= resultArr[0];
	   					this.mErrorMessage 		= resultArr[1];
	
	   					// If the file is missing or has no code, the flag stays false and Status
	   					// keeps its earlier value, so later calls retry.
	   					this.mCheckComplete = true;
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

    public String getErrorMessage()
    {
        // Empty until Check has parsed a code.
        return this.mErrorMessage;
    }
    ///////////////////////////////////////////////////////////////////////////

    public String getErrorTitle()
    {
        return this.mErrorTitle;
    }
    ///////////////////////////////////////////////////////////////////////////

    public boolean Complete()
    {
        return this.mCheckComplete;
    }
    ///////////////////////////////////////////////////////////////////////////
}
