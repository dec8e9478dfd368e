/*
 * Stand-in for the Play licensing library's policy; the stand-in checker refuses whatever it is.
 */
package com.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy {
	public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
	}
}
