/*
 * Maps "absolute" to 0 and "relative" to 1 for screen positioning; any other string yields
 * ExValue.VALUE_NONE, and null throws NullPointerException.
 */
package jalderel.config;

public final class ScreenPosConst {
	public static String POSITION_ABSOLUTE_S = "absolute";
	public static String POSITION_RELATIVE_S = "relative";
	
	public static int POSITION_ABSOLUTE_I = 0;
	public static int POSITION_RELATIVE_I = 1;
	
	public static int getScreenDisp(String screenPos)
	{
		int nScreenPos = ExValue.VALUE_NONE;
		if (screenPos.equals(ScreenPosConst.POSITION_ABSOLUTE_S)) {
			nScreenPos = POSITION_ABSOLUTE_I;
		} else if (screenPos.equals(ScreenPosConst.POSITION_RELATIVE_S)) {
			nScreenPos = POSITION_RELATIVE_I;
		}
		return nScreenPos;
	}

}
