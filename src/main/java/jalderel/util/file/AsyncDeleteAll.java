/*
 * Deletes a file or folder tree on a background thread: doInBackground takes the path as its first
 * argument, deletes children first through recursive calls, then deletes the entry itself, and
 * swallows any error.
 */
package jalderel.util.file;

import android.os.AsyncTask;

import java.io.File;

public class AsyncDeleteAll extends AsyncTask<String, String, String> {

	private final String TAG = "AsyncFile";
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
	}
	@Override
	protected String doInBackground(String... urls) {
		
		String delFolder = urls[0];
		try {
				File f = new File(delFolder);
				String path = delFolder;
				if(f.isDirectory()) {
					// Children must go first because File.delete removes a folder only when it is
					// already empty.
					for(String list : f.list()) {
						// 하위 항목을 먼저 재귀적으로 삭제
						this.doInBackground(path+File.separator+list);
					}
				}
				if(f.exists()) {
					f.delete();
				}
		} catch (Exception e) {
		}
		return null;
	}
	@Override
	protected void onProgressUpdate(String... values) {
		
	}	
	@Override
	protected void onPostExecute(String result) {
		
	}
}
