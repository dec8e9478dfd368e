/*
 * Stand-in for Samsung's licence library. There is no store here, so every check is refused as
 * not purchased (error 11, which SamsungResult knows).
 */
package com.samsung.zirconia;

import android.app.Activity;

public class Zirconia {
	private LicenseCheckListener mListener;

	public Zirconia(Activity activity) {
	}

	public void setLicenseCheckListener(LicenseCheckListener listener) {
		mListener = listener;
	}

	public void deleteLicense() {
	}

	public void checkLicense(boolean checkOnline, boolean retry) {
		mListener.licenseCheckedAsInvalid();
	}

	public int getError() {
		return 11;
	}
}
