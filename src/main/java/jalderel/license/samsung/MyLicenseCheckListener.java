/*
 * Receives the Zirconia license-check callbacks, logs the verdict and posts a Runnable through
 * ownerHandler so that ownerTextView shows the text on that handler's thread.
 */
package jalderel.license.samsung;

import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.samsung.zirconia.LicenseCheckListener;

class MyLicenseCheckListener implements LicenseCheckListener {
	/**
	 * Both fields must be set before either callback fires, because they are read without null
	 * checks.
	 */
	Handler ownerHandler;
	TextView ownerTextView;

	public void licenseCheckedAsValid() {
		Log.d("ZirconiaTest", "License is valid");

		ownerHandler.post(new Runnable() {

			public void run() {
				ownerTextView.setText("License is valid");
			}
		});
	}

	public void licenseCheckedAsInvalid() {
		Log.d("ZirconiaTest", "License is invalid");
		
		ownerHandler.post(new Runnable() {

			public void run() {
				ownerTextView.setText("License is invalid");
			}
		});
	}

}
