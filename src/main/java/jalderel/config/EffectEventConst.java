/*
 * Converts an effect name to its int code 0 to 4; each _S string pairs with the _I value of the
 * same stem.
 */
package jalderel.config;

public final class EffectEventConst {
	public static String EFFECT_ALPHA_S = "alpha";
	public static String EFFECT_SCALE_S = "scale";
	public static String EFFECT_ROTATE_S = "rotate";
	public static String EFFECT_FLIPV_S = "flipv";
    public static String EFFECT_TEXT_MASK_S = "mask";

	public static int EFFECT_ALPHA_I = 0;
	public static int EFFECT_SCALE_I = 1;
	public static int EFFECT_ROTATE_I = 2;
	public static int EFFECT_FLIPV_I = 3;
    public static int EFFECT_TEXT_MASK_I = 4;

	/**
	 * Exact, case-sensitive comparison: "scale" gives 1, "mask" gives 4, anything else
	 * ExValue.VALUE_NONE, and null throws since equals is called on it.
	 */
	public static int getEffectEvent(String effectName) {
		int nEffectNum = ExValue.VALUE_NONE;
		if (effectName.equals(EFFECT_ALPHA_S)) {
			nEffectNum = EFFECT_ALPHA_I;
		} else if (effectName.equals(EFFECT_SCALE_S)) {
			nEffectNum = EFFECT_SCALE_I;
		} else if (effectName.equals(EFFECT_ROTATE_S)) {
			nEffectNum = EFFECT_ROTATE_I;
		} else if (effectName.equals(EFFECT_FLIPV_S)) {
			nEffectNum = EFFECT_FLIPV_I;
		} else if (effectName.equals(EFFECT_TEXT_MASK_S)) {
            nEffectNum = EFFECT_TEXT_MASK_I;
        }
		
		return nEffectNum;
	}
}
