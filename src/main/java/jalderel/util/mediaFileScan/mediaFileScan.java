/*
 * Decides whether the device holds an APK that a remote server confirms for this package. The
 * constructor returns early when a marker file named after the package exists in the cache
 * directory, or when the network check fails. Otherwise it connects a MediaScannerConnection, and
 * the connected callback walks external storage through a recursive FilenameFilter that gathers
 * .apk files into files. The caller then steps through that list with scanFile, which sends
 * matching names to the server until one is confirmed; the marker file is then written so later
 * instances skip the work.
 */
package jalderel.util.mediaFileScan;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;

import jalderel.config.ExValue;
import jalderel.util.network.exHttpClient;

public class mediaFileScan {

	private final String TAG = "-->MEDIASCANNER--";
	/**
	 * Filled by the filter as the walk proceeds; it stays empty until the scanner connection
	 * reports connected.
	 */
	private ArrayList<File> files = new ArrayList<File>();
	private Context mAppContext = null;
	private int mScanCounter = 0;
	private boolean mbSearchComplete = false;
	private String mPackageName = "";
	private String mUrl = "";
	private String mDeviceID = "";
	/**
	 * Substring a file name must contain before scanFile sends it to the server.
	 */
	private String mSearchFilename = "";
	/**
	 * Result code handed back by scanFile: 0 while nothing is confirmed, 1 when a name was
	 * confirmed or the marker already existed, 2 when the network check failed.
	 */
	private int mConfirm = 0;
	
	private MediaScannerConnection msc;
	private MediaScannerConnection.MediaScannerConnectionClient mScanClient;
	private FilenameFilter mFileFilter;
	
	public mediaFileScan(Context appContext, String url, String deviceID, String packagename, String filename) {
		mAppContext = appContext;
		mUrl = url;
		mPackageName = packagename;
		mDeviceID = deviceID;
		mSearchFilename = filename;

		// The marker is only ever created after a confirmed match, so its presence means an
		// earlier run already succeeded and no scan or request is made.
		File mediafile = new File(mAppContext.getCacheDir(), mPackageName);
		if(mediafile.exists()) {
			mbSearchComplete = true;
			mConfirm = 1;
		}
		else {
			exHttpClient http = new exHttpClient();
			if(http.networkEnable(appContext) == false) {
				mbSearchComplete = true;
				mConfirm = 2;
			}
			else {
				mScanClient = new MediaScannerConnection.MediaScannerConnectionClient() {
					
					@Override
					public void onMediaScannerConnected() {
						File root = Environment.getExternalStorageDirectory();
						// The returned array is discarded; the filter does all the work by side
						// effect, and the connection is dropped once the whole walk has returned.
						root.listFiles(mFileFilter);
						msc.disconnect();
					}
					
					@Override
					public void onScanCompleted(String filepath, Uri uri) {
						// Once the search is complete, each further scan callback only closes the
						// connection.
						if(mbSearchComplete) msc.disconnect();
						else {
							mScanCounter++;
							String[] tokens = filepath.split("\\_");
							String strToken = tokens[tokens.length-1];
							tokens = strToken.split("\\.");
							strToken = tokens[0];
							
							String strUrl = mUrl + "?opid=" + strToken + "&pgid=" + mPackageName + "&puid=" + mDeviceID;
							exHttpClient http = new exHttpClient();
							String request = http.executeHttpGet(strUrl);
							if(request.indexOf("&1&") == -1) {
								// 실패케이스
							}
							else { //찾음
								//STEP : 찾았다.
								mConfirm = 1;
								mbSearchComplete = true;
								File outfile = new File(mAppContext.getCacheDir(), mPackageName);
								try {outfile.createNewFile();} catch (IOException e) { e.printStackTrace();}
							}
						}
					}
					
					public void sendServer(String filename) {
						if(mbSearchComplete) msc.disconnect();
						else {
							mScanCounter++;
							String[] tokens = filename.split("\\_");
							String strToken = tokens[tokens.length-1];
							tokens = strToken.split("\\.");
							strToken = tokens[0];
							
							String strUrl = mUrl + "?opid=" + strToken + "&pgid=" + mPackageName + "&puid=" + mDeviceID;
							exHttpClient http = new exHttpClient();
							String request = http.executeHttpGet(strUrl);
							if(request.indexOf("&1&") == -1) {
								// 실패케이스
							}
							else { //찾음
								//STEP : 찾았다.
								mConfirm = 1;
								mbSearchComplete = true;
								File outfile = new File(mAppContext.getCacheDir(), mPackageName);
								try {outfile.createNewFile();} catch (IOException e) { e.printStackTrace();}
							}
						}
					}
					
					// Marks the search finished without touching mConfirm, then closes the scanner
					// connection.
					public void searchComplete() {
						if(ExValue.LOG_DISP) Log.v(TAG, "searchcomplete : " + mConfirm);
						mbSearchComplete = true;
						msc.disconnect();
					}
				};
				
				mFileFilter = new FilenameFilter() {
					
					@Override
					public boolean accept(File dir, String filename) {
						// Directories are listed with this same filter, so the whole tree under
						// external storage is walked depth-first and only non-directory entries
						// ending in .apk are kept.
						if(new File(dir, filename).isDirectory()) {
							new File(dir, filename).listFiles(mFileFilter);						
						}
						else {
							if(filename.endsWith(".apk")) {
								files.add(new File(dir + "/" + filename));
							}
						}
						// Pauses 200 ms for every entry visited, directories included, so a tree
						// of 300 entries takes at least a minute to walk.
						try { Thread.sleep(200);} catch (Exception e) {}
						return true;
					}
				};
				
				msc = new MediaScannerConnection(appContext, mScanClient);
				// Files stays empty until onMediaScannerConnected has run, so scanFile calls made
				// before then return mConfirm without sending anything.
				msc.connect();
			}
		}
		
	}
	
	/* 저장소 내 모든 apk이름로 1:1
	 * serialize전송하는 방식
	 */
	public void sendServer2(String filename) {
		if(!mbSearchComplete) {
			mScanCounter++;
			// Takes the last underscore-separated part and cuts it at the first dot, e.g.
			// "promo_AB12.apk" gives "AB12", and a name with no underscore such as "game.apk"
			// gives "game".
			String[] tokens = filename.split("\\_");
			String strToken = tokens[tokens.length-1];
			tokens = strToken.split("\\.");
			strToken = tokens[0];
			
			String strUrl = mUrl + "?opid=" + strToken + "&pgid=" + mPackageName + "&puid=" + mDeviceID;
			exHttpClient http = new exHttpClient();
			String request = http.executeHttpGet(strUrl);
			// Any response containing "&1&" counts as a confirmation; anything else leaves the
			// search open for the next file.
			if(request.indexOf("&1&") == -1) {
				// 실패케이스
			}
			else { //찾음
				//STEP : 찾았다.
				mConfirm = 1;
				mbSearchComplete = true;
				// Creating the marker makes the constructor's existence check succeed next time,
				// so a later instance returns 1 at once.
				File outfile = new File(mAppContext.getCacheDir(), mPackageName);
				try {outfile.createNewFile();} catch (IOException e) { e.printStackTrace();}
			}
		}
	}
	
	/**
	 * Handles one entry per call, so the caller loops index from 0 to getScanFileSize()-1 and can
	 * stop once the result is non-zero; index must be a valid position in files.
	 */
	public int scanFile(int index) {
		if(files.size() == 0) return mConfirm;
		else {
			if(mbSearchComplete) return mConfirm;
			else {
				if(files.get(index).getName().indexOf(mSearchFilename) != -1) {
					sendServer2(files.get(index).getName());
				}
			}
		}
		return mConfirm;
	}
	
	public int getScanFileSize() {
		return files.size();
	}
	
	/**
	 * Returns the field itself, so the caller sees entries as the walk adds them.
	 */
	public ArrayList<File> getScanFileList() { return files;}
	
	public boolean getSearchComplete() { return mbSearchComplete;}
	
	public int getSanrioApk() { return mConfirm;}
}
