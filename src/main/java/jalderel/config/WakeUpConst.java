/*
 * Maps a wake-up mode name to 1 for lock or 2 for visible.
 */
package jalderel.config;

public final class WakeUpConst {
	public static String MODE_LOCK = "lock";
	public static String MODE_VISIBLE = "visible";
	
	public static int MODE_LOCK_I = 1;
	public static int MODE_VISIBLE_I = 2;
	
	public static int getMode(String modeStr)
	{
		// Every string other than "lock", including "", yields MODE_VISIBLE_I. These codes start
		// at 1, not 0.
		int nMode = MODE_VISIBLE_I;
		
		if (modeStr.equals(WakeUpConst.MODE_LOCK)) {
			nMode = MODE_LOCK_I;
		} else {
			nMode = MODE_VISIBLE_I;
		}
		return nMode;
	}
}
