/*
 * Reports whether a remote resource is newer than a local file by comparing the server's
 * Last-Modified time with the file's modification time; any exception leaves the answer false.
 */
package jalderel.util.network;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import jalderel.config.ExValue;

public class UpdateCheck {
	public UpdateCheck() {}

	public boolean update(String urlStr, String localPath) {
		boolean isUpdate = false;
		URLConnection conn = null;
		try {
			URL url = new URL(urlStr);
			conn = url.openConnection();
			conn.connect();
			long modify = conn.getLastModified();
			long localModify = ExValue.VALUE_NONE;
			File file = new File(localPath);
			// A missing path or a directory keeps the baseline at ExValue.VALUE_NONE.
			if(file.isFile()) localModify = file.lastModified();
			if(modify > localModify) isUpdate = true;
			else isUpdate = false;
		} catch (Exception e) {
		} finally {
			if(conn instanceof HttpURLConnection) ((HttpURLConnection) conn).disconnect();
			else if(conn != null) try { conn.getInputStream().close(); } catch (Exception e) {}
		}
		return isUpdate;
	}
}
