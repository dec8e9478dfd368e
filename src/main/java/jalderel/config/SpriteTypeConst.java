/*
 * Maps sprite type names to integer codes 0 to 10 through one chained equals test in getType.
 * Unknown names do not produce ExValue.VALUE_NONE; they fall back to TYPE_SPRITE.
 */
package jalderel.config;

public final class SpriteTypeConst { 
	public static int TYPE_SPRITE = 0;
	public static int TYPE_TEXT = 1;
	public static int TYPE_ANALOGCLOCK = 2;
	public static int TYPE_CLOCK = 3;
	public static int TYPE_CONTROL = 4;
	public static int TYPE_COUNT = 5;
	public static int TYPE_DAY = 6;
	public static int TYPE_VIDEO = 7;
	public static int TYPE_BACKGROUND = 8;
	public static int TYPE_MASK = 9;
	public static int TYPE_STEPPER = 10;
	
	public static String TYPE_SPRITE_S = "sprite";
	public static String TYPE_TEXT_S = "text";
	public static String TYPE_ANALOGCLOCK_S = "analogclock";
	public static String TYPE_CLOCK_S = "clock";
	public static String TYPE_CONTROL_S = "control";
	public static String TYPE_COUNT_S = "count"; 
	public static String TYPE_DAY_S = "day";
	public static String TYPE_VIDEO_S = "video";
	public static String TYPE_BACKGROUND_S = "background";
	/**
	 * The matched text is "targetmask", so a configuration that says "mask" is read as a plain
	 * sprite.
	 */
	public static String TYPE_MASK_S = "targetmask";
	public static String TYPE_STEPPER_S = "stepper";
	
	public static int getType(String type)
	{
		// With this default, "", "Text" or any typo yields 0, which cannot be told apart from an
		// explicit "sprite"; null still throws NullPointerException. A new type needs both an int
		// and string pair and a branch below, or its name also falls back to 0.
		int nType = TYPE_SPRITE;
		
		if (type.equals(TYPE_SPRITE_S)) {
			nType = TYPE_SPRITE;
		} else if (type.equals(TYPE_TEXT_S)) {
			nType = TYPE_TEXT;
		} else if (type.equals(TYPE_ANALOGCLOCK_S)) {
			nType = TYPE_ANALOGCLOCK;
		} else if (type.equals(TYPE_CLOCK_S)) {
			nType = TYPE_CLOCK;
		} else if (type.equals(TYPE_CONTROL_S)) {
			nType = TYPE_CONTROL;
		} else if (type.equals(TYPE_COUNT_S)) {
			nType = TYPE_COUNT;
		} else if (type.equals(TYPE_DAY_S)) {
			nType = TYPE_DAY;
		} else if (type.equals(TYPE_VIDEO_S)) {
			nType = TYPE_VIDEO;
		} else if (type.equals(TYPE_BACKGROUND_S)) {
			nType = TYPE_BACKGROUND;
		} else if (type.equals(TYPE_MASK_S)) {
			nType = TYPE_MASK;
		} else if (type.equals(TYPE_STEPPER_S)) {
			nType = TYPE_STEPPER;
		}
		
		return nType;
	}
}
