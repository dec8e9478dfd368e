/*
 * Holds two option key strings, scroll and horizalmode, with no lookup logic.
 */
package jalderel.config;

public final class OptionConst {
	public static String OPTIONS_SCROLL = "scroll";
	public static String OPTIONS_HORMODE = "horizalmode";
}
