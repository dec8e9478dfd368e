/*
 * A started and bound service walks external storage on a worker thread, looking for files whose
 * names contain a given search string. onStartCommand reads the server URL, package name, device
 * ID and search string from the intent extras, resets the shared state and starts the thread. For
 * each matching file, an id is cut out of the file name and sent by HTTP GET, and the reply, or
 * failing that a cached encrypted device ID, sets the result code. isRunning works as the stop
 * flag and mbSearchComplete as the done flag, and clients read both results through the binder.
 */
package jalderel.util.mediaFileScan;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import jalderel.config.ExValue;
import jalderel.config.LicenseConst;
import jalderel.util.network.exHttpClient;
import jalderel.util.secu.Security;

/**
 * <pre>
 *  ============================
 *  라이센스 부분에서 쓰일 백그라운드 서비스
 *  ============================
 *  파일의 이름에서 openid 를 추출해서 패키지명, puid 값과 함께 웹서버에 보내는 형식이다.
 * </pre>
 *
 */
public class apkScanService extends Service {

	//////////////////////
    //// EXTEND
    //////////////////////
	private boolean isRunning;

	private Context mAppContext = null;
	private String mPackageName = "";
	private String mUrl = "";
	private String mDeviceID = "";
	private String mSearchFilename = "";
	private int mConfirm;
	public boolean mbSearchComplete;
	/**
	 * Binder returned by onBind; it reads the same fields as the public getters below, and the
	 * worker thread writes those fields.
	 */
	IapkScanService.Stub mService = new IapkScanService.Stub() {

		@Override
		public boolean getSearchComplete() {
			return mbSearchComplete;
		}

		@Override
		public int getSanrioApk() {
			return mConfirm;
		}
	};

	public boolean getSearchComplete() {
		return mbSearchComplete;
	}

	public int getSanrioApk() {
		return mConfirm;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (ExValue.LOG_DISP) {
			Log.v("apkScanService", "onDestory");
		}

		// Raising isRunning makes the run loop and searchFiles stop at their next check.
		isRunning = true;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		
		// Each extra must be present, because Bundle.get returns null for a missing key and
		// toString would then throw.
		mUrl = intent.getExtras().get("url").toString();							// intent 로 받아온 url
		mPackageName = intent.getExtras().get("packagename").toString();			// intent 로 받아온 packageName
		mDeviceID = intent.getExtras().get("deviceid").toString();					// intent 로 받아온 deviceid		
		mSearchFilename = intent.getExtras().get("searchfilename").toString();		// searchfilename
		mAppContext = getApplicationContext();

		// State is reset on every start, so a new start command begins a fresh scan with result 0.
		mbSearchComplete = false;				//// 검색 종료 여부
		isRunning = false;						//// 스캔 중지 플래그
		mConfirm = 0;							//// 결과값

    	MyThread th = new MyThread();
    	th.start();
		
		// 1 is START_STICKY.
		return 1;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mService;
	}

	class MyThread extends Thread {

		private File[] mFileList = null;

		public MyThread() {
			File[] listF = Environment.getExternalStorageDirectory().listFiles();
			int len = listF.length;
			File firstF = new File(Environment.getExternalStorageDirectory()+"/download/");
			// The array has one more slot than there are top-level entries, and the download
			// folder comes first: for example, 5 entries give 6 slots, with slot 0 holding the
			// download folder and slots 1 to 5 holding the entries.
			mFileList = new File[len+1];
			mFileList[0] = firstF;
			for(int j=0; j<listF.length; j++) {
				mFileList[j+1] = listF[j];
			}
		}
		
		@Override
		public void run() {

			int n = 0;
			// Each pass handles one entry, searching folders recursively and checking files
			// directly. The loop ends once complete() runs, which happens after the last entry, on
			// a null entry, on any exception or on a conclusive reply.
			while (isRunning == false) {
				try {
					if(mFileList[n] != null) {
						if(mFileList[n].isDirectory()) {
							searchFiles(mFileList[n].getCanonicalPath());
						} else {
							scanFile(mFileList[n]);
						}
						n++;
						if(n >= mFileList.length) {
							complete();
						}						
					} else {
						complete();
					}
				} catch (IOException e) {
					complete();
					if (ExValue.LOG_DISP) Log.v("apkScanService", "run : IOException");
				} catch (Exception e) {
					complete();
					if (ExValue.LOG_DISP) Log.v("apkScanService", "run : Exception");
				}
			}

		}
        
		//////////////////////////////////////
		//// 하위 폴더까지 재귀적으로 검색하여 찾는 이름이 들어간 파일을 확인한다.
		//////////////////////////////////////
		private void searchFiles(String path) {

			File dir = new File(path);
			File[] files = dir.listFiles();
			// The stop flag is checked after every entry, so a result reached deep inside the tree
			// ends the whole walk.
			for (int i = 0; i < files.length; i++) {

				File file = files[i];

				if (file.isFile()) {
					try {
						scanFile(file);
						// A 5 ms pause follows every file that is checked, which slows the walk.
						sleep(5);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (file.isDirectory()) {
					try {
						searchFiles(file.getCanonicalPath());
					} catch (Exception e) {
					}
				}

				if (isRunning == true) {
					onDestroy();
					break;
				}
			}

		}

		//////////////////////////////////////
		//// 파일 안에서 이름을 따서 서버에 요청을 한다. -> 그리고 결과값을 비교.
		//////////////////////////////////////
		public void sendServer2(String findname) {

			if (!mbSearchComplete) {
				// Example: the name a_b_XYZ-1.apk gives the last underscore token XYZ-1.apk, then
				// XYZ-1 before the dot, then XYZ before the dash.
				String[] token = findname.split("_");	// _ 을 기준으로 분할
				int len = token.length - 1;				// splite 해서 맨 끝 
				String filename = token[len];			// 마지막 토큰

				if (ExValue.LOG_DISP) {
					Log.v("apkScanService", "sendServer filename : " + filename);
				}

				// split takes a regex, so the dot must be escaped to mean a literal dot.
				token = filename.split("\\.");			// . 을 기준으로 앞부분
				String openidTemp = token[0];
				if (ExValue.LOG_DISP) {
					Log.v("apkScanService", "sendServer openidTemp : " + openidTemp);
				}
				
				// With no dash, token still holds the dot split, whose first element is
				// openidTemp, so token[0] is right in both cases.
				if( openidTemp.indexOf("-") != -1 ) {
					token = openidTemp.split("-");
				}
				
				//// - 가 있으면 그 앞부분을 OPENID 로 사용
				String openid = token[0];

				sendRequest(openid);			// 웹서버에 openid, PackageName, puid 값을 HTTP GET 으로 전송하고 받은값을 처리하는 부분 
			}
		}

		////////////////////////////////////////////////
		//// 실제로 전송하는 부분
		//// 도메인과 패키지 puid 를 가지고 와서 처리
		//// @param openid String
		////////////////////////////////////////////
		private void sendRequest(final String openid) {

			String url = mUrl + "?opid=" + openid + "&pgid=" + mPackageName + "&puid=" + mDeviceID;

			if (ExValue.LOG_DISP) {
				Log.v("apkScanService", "sendServer2 : " + url);
			}

			exHttpClient http = new exHttpClient();
			String result = http.executeHttpGet(url);	// HTTP 통신
			// The reply is searched for markers rather than parsed, and &1& is tested first, so a
			// reply holding both markers counts as 1. Any other reply falls back to the cached
			// check.
			if (result.indexOf("&1&") != -1) {			// 결과값에 &1& 문자가 있으면 1로 한다.
				mConfirm = 1;
				// A positive reply stores the encrypted device ID in a cache file named after the
				// package, and cacheFileCheck reads that file when the server gives no marker.
				File tempfile = new File(mAppContext.getCacheDir(), mPackageName);
				try {
					Security oSec = new Security();
					String encryptDeviceId = oSec.encrypt(mDeviceID, LicenseConst.RC4_KEY);
					FileWriter fw = new FileWriter(tempfile);
					BufferedWriter out = new BufferedWriter(fw);
					out.write(encryptDeviceId);
					out.flush();
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				complete();
			} else if (result.indexOf("&0&") != -1) {		// 결과값에 &0& 문자가 있으면 0으로 한다.
				mConfirm = 0;
				complete();
			} else {
				cacheFileCheck(mDeviceID);					// 만약 그도 아니면 cacheFileCheck
			}
		}

        //////////////////////////////////////
        //// 캐시 파일에 저장된 암호화된 디바이스 ID 를 읽어 현재 디바이스 ID 와 비교한다.
        //////////////////////////////////////
		private void cacheFileCheck(String deviceid) {
			// Only the first line of the file is decrypted and compared. A match gives 1, while a
			// mismatch or a missing file gives 3.
			File mediafile = new File(mAppContext.getCacheDir(), mPackageName);
			if (mediafile.exists()) {
				try {
					FileReader reader = new FileReader(mediafile);
					BufferedReader bufferReader = new BufferedReader(reader);
					String strDeviceid = bufferReader.readLine();

					Security oSec = new Security();
					strDeviceid = oSec.decrypt(strDeviceid, LicenseConst.RC4_KEY);
					if (strDeviceid.equals(deviceid)) {
						mbSearchComplete = true;
						mConfirm = 1;
					} else {
						mConfirm = 3;
					}

					complete();
					if (ExValue.LOG_DISP) {
						Log.v("licenceCheck", "thread : " + strDeviceid);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				mConfirm = 3;
				complete();
			}
		}
		
		/**
		 * Writes the same cache file as a positive reply, then completes without sending any
		 * request.
		 */
		private void debug() {
			File tempfile = new File(mAppContext.getCacheDir(), mPackageName);
			try {
				Security oSec = new Security();
				String encryptDeviceId = oSec.encrypt(mDeviceID, LicenseConst.RC4_KEY);
				FileWriter fw = new FileWriter(tempfile);
				BufferedWriter out = new BufferedWriter(fw);
				out.write(encryptDeviceId);
				out.flush();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			complete();
		}
		
		/**
		 * 파일을 검색하여 특정 파일명이 잇는지 확인
		 * @param file File
		 */
		private void scanFile(File file) {

			// This is a substring match, so any name containing mSearchFilename triggers a
			// request.
			if (file.getName().indexOf(mSearchFilename) != -1) {
				sendServer2(file.getName());
			}
			
		}
		
		/**
		 * Setting both flags stops the run loop and searchFiles and marks the result as final for
		 * clients.
		 */
		private void complete() {
			isRunning = true;
			mbSearchComplete = true;
		}
	}
}
