/*
 * Stand-in for the Play licensing library's callback, which cannot be had here; only what the
 * project calls.
 */
package com.android.vending.licensing;

public interface LicenseCheckerCallback {
	void allow();

	void dontAllow();

	void applicationError(ApplicationErrorCode errorCode);

	enum ApplicationErrorCode {
	}
}
