/*
 * Stand-in for the Play licensing library's Base64 helper, done by Android's own codec.
 */
package com.android.vending.licensing.util;

public class Base64 {
	public static String encode(byte[] source) {
		return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
	}
}
