/*
 * Stand-in for Samsung's licence library's listener, which cannot be had here.
 */
package com.samsung.zirconia;

public interface LicenseCheckListener {
	void licenseCheckedAsValid();

	void licenseCheckedAsInvalid();
}
