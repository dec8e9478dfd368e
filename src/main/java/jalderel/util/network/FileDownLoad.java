/*
 * Downloads a URL to a local file on a background thread, but only when the server's Last-Modified
 * time is later than a timestamp the caller supplies. The arguments are the source URL, the
 * destination path, and that timestamp as a decimal string or null. The task returns null and
 * passes nothing to the UI thread, so callers must check the file itself.
 */
package jalderel.util.network;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import jalderel.config.ExValue;

public class FileDownLoad extends AsyncTask<String, String, String> {

	private final String TAG = "FileDownLoad";
	
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(String... aurl) {
		int count;
		String strImgUrl = aurl[0];
		String strFilePath = aurl[1];
		// With a null third argument the baseline stays ExValue.VALUE_NONE; a non-numeric string
		// throws NumberFormatException here, before the try block.
		long lastModifi = ExValue.VALUE_NONE;
		if(aurl[2] != null) {
			lastModifi = Long.parseLong(aurl[2]); // local first download image lastDate = 0;
		}
		HttpURLConnection conn = null;
		try {
			URL url= new URL(strImgUrl);
			conn= (HttpURLConnection)url.openConnection();
			conn.setRequestMethod("GET");
			conn.setDoOutput(false);
			conn.connect();
			long getLastModifi = conn.getLastModified();
			if(ExValue.LOG_DISP) Log.v(TAG, "doInBackground : "+lastModifi + ":" + getLastModifi + ":" + (getLastModifi - lastModifi));
			if(getLastModifi > lastModifi) {
				// The destination is opened, and so truncated, only after the freshness check
				// passes, so an unchanged file is left as it was.
				FileOutputStream fos = new FileOutputStream(new File(strFilePath));
				InputStream is = null;
				try {
					is= conn.getInputStream();
					byte data[] = new byte[1024];
					long total = 0;
					while ((count = is.read(data)) > 0) {
						total += count;
						fos.write(data, 0, count);
					}
					fos.flush();
				} finally {
					fos.close();
					if(is != null) is.close();
				}
			}
		}
		catch(Exception e) {
			// Failures are only logged, and a partly written file may remain.
			Log.d(TAG, "error : "+e.getMessage() + ":" + strImgUrl+":" + strFilePath);
		}
		finally {
			if(conn != null) conn.disconnect();
		}
		return null;
	}

	protected void onProgressUpdate(String... progress) {
	}

	@Override
	protected void onPostExecute(String unused) {
	}
}
