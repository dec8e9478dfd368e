/*
 * Parses a text alignment name into 0, 1 or 2 for left, center or right.
 */
package jalderel.config;

public final class TextAlignConst {
	public static String TEXT_LEFT_S = "left";
	public static String TEXT_CENTER_S = "center";
	public static String TEXT_RIGHT_S = "right";
	
	public static int TEXT_LEFT_I = 0;
	public static int TEXT_CENTER_I = 1;
	public static int TEXT_RIGHT_I = 2;
	
	public static int getTextAlign(String align)
	{
		// Any unrecognised alignment, such as "justify", is treated as left (0), so the first
		// branch only restates the default.
		int nTextAlign = TEXT_LEFT_I;
		if (align.equals(TextAlignConst.TEXT_LEFT_S)) {
			nTextAlign = TEXT_LEFT_I;
		} else if (align.equals(TextAlignConst.TEXT_CENTER_S)) {
			nTextAlign = TEXT_CENTER_I;
		} else if (align.equals(TextAlignConst.TEXT_RIGHT_S)) {
			nTextAlign = TEXT_RIGHT_I;
		}
		return nTextAlign;
	}
}
