/*
 * Holds alignment and effect name strings only; the alignment strings equal those in
 * TextAlignConst, but nothing here converts them to codes.
 */
package jalderel.config;

public final class TextOptionConst {
	public static String TEXT_ALIGN_LEFT = "left";
	public static String TEXT_ALIGN_CENTER = "center";
	public static String TEXT_ALIGN_RIGHT = "right";
	public static String TEXT_EFFECT_SHADOW = "shadow";
	public static String TEXT_EFFECT_STROKE = "stroke";
}
