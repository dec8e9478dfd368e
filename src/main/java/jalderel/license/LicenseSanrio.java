/*
 * Decides whether this install is licensed, first by matching an encrypted device id cached in the
 * app cache directory, otherwise by a background scan service. Run builds the Base64 and
 * URL-encoded device id and takes the scan URL and lowercased search file name from LicenseData.
 * It trusts the cached file unless it is older than ExValue.DAY_OF_30 while the network is up;
 * without a match it ends with NETWORK when offline or starts and binds apkScanService. Status
 * then polls the bound IapkScanService and stops it once a result arrives.
 */
package jalderel.license;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.vending.licensing.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URLEncoder;

import jalderel.config.ExValue;
import jalderel.config.LicenseConst;
import jalderel.data.license.LicenseData;
import jalderel.util.mediaFileScan.IapkScanService;
import jalderel.util.mediaFileScan.apkScanService;
import jalderel.util.network.exHttpClient;
import jalderel.util.secu.Security;

/**
 * Sanrio 라이센스 체크를 위한 클래스
 */
public class LicenseSanrio
{
    private apkScanService              mApkScan                        = null;
    private boolean                     mbSearchComplete                = false;

    /**
     * Starts as OK and is what Status returns while no result has arrived.
     */
    private int                         mCheckLicence                   = LicenseConst.OK;

    private String                      url                             = "";
    private String                      deviceid                        = "";
    private String                      packagename                     = "";
    private String                      searchfilename                  = "";

    /**
     * Set asynchronously by mConnection once the bind completes and cleared on disconnect; Status
     * polls only while it is non-null.
     */
    IapkScanService mService = null;

    ServiceConnection mConnection = new ServiceConnection()
    {
        @Override
        public void onServiceDisconnected(ComponentName name) { mService = null; }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        { mService = IapkScanService.Stub.asInterface(service); }
    };

    private Context                     mContext;

    /** 생성자 */
    public LicenseSanrio(final Context context)
    {
        this.mContext = context;
    }

    /** 라이센스를 체크 한다. */
    public void Run(LicenseData mLicence)
    {
        TelephonyManager telephony = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        deviceid                    = telephony.getDeviceId();
        deviceid                    = Base64.encode(deviceid.getBytes());
        // The id is compared and sent in this encoded form, so the cached file must hold the
        // encrypted encoded id, not the raw one.
        deviceid                    = URLEncoder.encode(deviceid);

        url = mLicence.getParamUrl();
        packagename = mContext.getPackageName();
        searchfilename = mLicence.getSearchFileName();
        searchfilename = searchfilename.toLowerCase();

        exHttpClient http = new exHttpClient();

        File mediafile  = new File(this.mContext.getCacheDir(), this.packagename);
        if(mediafile.exists())
        {
            boolean isFileModify30Before = false;
            try
            {
                long currentTime = System.currentTimeMillis();
                long modifyTime = mediafile.lastModified();
                long diffTime = currentTime - modifyTime;

                // A stale file is skipped only when the network is available for a fresh check;
                // offline, an old file is still read and accepted.
                if(diffTime > ExValue.DAY_OF_30)
                {
                    if(http.networkEnable(this.mContext))
                        isFileModify30Before = true;
                }

                if(!isFileModify30Before)
                {
                    FileReader reader           = new FileReader(mediafile);
                    BufferedReader bufferReader = new BufferedReader(reader);
                    String strDeviceid          = bufferReader.readLine();
                    Security oSec               = new Security();

                    strDeviceid = oSec.decrypt(strDeviceid, LicenseConst.RC4_KEY);

                    // A mismatch leaves mbSearchComplete false, so Run falls through to the
                    // network path below.
                    if(strDeviceid.equals(deviceid))
                    {
                        this.mbSearchComplete   = true;
                        this.mCheckLicence      = LicenseConst.OK;
                    }

                    if(ExValue.LOG_DISP)
                        Log.v("licenceCheck", "thread : " + strDeviceid);
                }
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
        }

        if(!this.mbSearchComplete)
        {
            // Offline with no valid cache, the check ends immediately with NETWORK rather than
            // waiting for the service.
            if(!http.networkEnable(this.mContext))
            {
                this.mbSearchComplete = true;
                this.mCheckLicence = LicenseConst.NETWORK;
            }
            else
            {
                this.mApkScan = new apkScanService();
                startLicenceCheck();
            }
        }
    }

    /** 라이센스 체크를 시작한다. */
    private void startLicenceCheck()
    {
        if(this.mApkScan != null)
        {
            // The service receives everything it needs as extras; starting and binding with the
            // same intent keeps it running and gives Status a binder to poll.
            Intent intent = new Intent(mContext, this.mApkScan.getClass());
            intent.putExtra("url", this.url);
            intent.putExtra("deviceid", this.deviceid);
            intent.putExtra("packagename", this.packagename);
            intent.putExtra("searchfilename", this.searchfilename);
            mContext.startService(intent);
            mContext.bindService(intent, this.mConnection,Context.BIND_AUTO_CREATE);
        }
    }

    /** 라이센스 체크를 종료 한다. */
    public void stopLicenceCheck()
    {
        if(ExValue.LOG_DISP)
            Log.v("licenceCheck", "stopLicenceCheck : " + mService + ":" + mConnection);
        if(this.mApkScan != null)
        {
            Intent intent = new Intent(mContext, this.mApkScan.getClass());
            mContext.stopService(intent);
            this.mContext.unbindService(mConnection);
            this.mApkScan = null;
        }
    }

    public int Status()
    {
        // Polls only while connected and not finished; a RemoteException leaves the state
        // unchanged so the next call retries.
        if((this.mService != null) && (this.mbSearchComplete != true))
        {
            try
            {
                this.mbSearchComplete = this.mService.getSearchComplete();
                if(this.mbSearchComplete)
                {
                    this.mCheckLicence = this.mService.getSanrioApk();
                    // Once the service has a result it is stopped and unbound, and mApkScan is
                    // dropped so stopLicenceCheck does nothing on a second call.
                    stopLicenceCheck();
                }
            }
            catch(RemoteException e){}
        }

        return this.mCheckLicence;
    }

    public boolean Complete()
    {
        return this.mbSearchComplete;
    }

    public boolean click(float x, float y, final int sposx, final int sposy, final int swidth, final int sheight)
    {
        boolean retvalue = false;

        // Hit test with strict bounds where swidth and sheight act as the right and bottom edges;
        // for example with sposx 10 and swidth 110, x 50 hits while x 10 or 110 misses.
        if((sposx < x) && (swidth > x) && (sposy < y) && (sheight > y))
        {
            retvalue = true;
        }

        return retvalue;
    }
}
