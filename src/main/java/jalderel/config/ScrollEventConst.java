/*
 * Turns a scroll event name into an integer code, defaulting to left when the name matches
 * nothing.
 */
package jalderel.config;

public final class ScrollEventConst {
	public static String SCROLL_LEFT_S = "left";
	public static String SCROLL_RIGHT_S = "right";
	public static String SCROLL_ALL_S = "all";
	
	public static int SCROLL_LEFT_I = 0;
	public static int SCROLL_RIGHT_I = 1;
	public static int SCROLL_ALL_I = 3;
	
	public static int getScrollEventType(String eventName)
	{
		// The codes skip 2, so "all" gives 3. An unknown name such as "" gives SCROLL_LEFT_I (0)
		// rather than an error value.
		int nScrollEventType = SCROLL_LEFT_I;
		if (eventName.equals(SCROLL_RIGHT_S)) {
			nScrollEventType = SCROLL_RIGHT_I;
		} else if (eventName.equals(SCROLL_ALL_S)) {
			nScrollEventType = SCROLL_ALL_I;
		}
		return nScrollEventType;
	}

}
