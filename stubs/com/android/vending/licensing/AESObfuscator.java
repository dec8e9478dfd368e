/*
 * Stand-in for the Play licensing library's cache obfuscator; the stand-in policy keeps no cache.
 */
package com.android.vending.licensing;

public class AESObfuscator {
	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
