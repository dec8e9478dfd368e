/*
 * Distinct int codes 1 through 4 naming the click kinds below.
 */
package jalderel.config;

public final class ClickConst {
	public static int TOUCHDOWN = 1;
	public static int SINGLETAB = 2;
	public static int WALLPAPERTAB = 3;
	public static int TEXTLINK = 4;
}
