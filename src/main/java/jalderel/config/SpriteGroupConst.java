/*
 * Translates sprite group configuration strings into integer codes for five settings: appearance,
 * show mode, touch action, extra function and conflict box. Each getter compares the string with
 * equals and falls through to a default. Most getters default to ExValue.VALUE_NONE, but getShow
 * defaults to SHOW_ONEBYONE_I. The strings "all" and "random" each appear in two sets, so the same
 * text maps to different codes depending on which getter is called.
 */
package jalderel.config;

public final class SpriteGroupConst {
	
	// 발현
	public static String APPEAR_RANDOM_S = "random";
	public static String APPEAR_SEQUENCE_S = "sequence";
	public static String APPEAR_ALL_S = "all";
	public static String APPEAR_DIRECT_S = "direct";
	
	public static int APPEAR_RANDOM_I = 0;
	public static int APPEAR_SEQUENCE_I = 1;
	public static int APPEAR_ALL_I = 2;
	public static int APPEAR_DIRECT_I = 3;	
	 
	/**
	 * "direct" returns 3 and "all" returns 2. An unrecognised value returns ExValue.VALUE_NONE,
	 * and a null argument throws NullPointerException.
	 */
	public static int getAppear(String appear)
	{
		int nAppear = ExValue.VALUE_NONE;
		
		if (appear.equals(SpriteGroupConst.APPEAR_RANDOM_S)) {
			nAppear = APPEAR_RANDOM_I;
		} else if (appear.equals(SpriteGroupConst.APPEAR_SEQUENCE_S)) {
			nAppear = APPEAR_SEQUENCE_I;
		} else if (appear.equals(SpriteGroupConst.APPEAR_ALL_S)) {
			nAppear = APPEAR_ALL_I;
		} else if (appear.equals(SpriteGroupConst.APPEAR_DIRECT_S)) {
			nAppear = APPEAR_DIRECT_I;
		}
		return nAppear;
	}
		
	
	// 드러남
	public static String SHOW_ONEBYONE_S = "onebyone";
	public static String SHOW_EVENT_S = "event";
	public static String SHOW_ALL_S = "all";
	
	public static int SHOW_ONEBYONE_I = 0;
	public static int SHOW_EVENT_I = 1;
	public static int SHOW_ALL_I = 2;
	
	public static int getShow(String show)
	{
		// Because the result starts at SHOW_ONEBYONE_I, an unknown value such as "hidden" behaves
		// like "onebyone" (0), and a caller cannot tell it from a valid setting.
		int nShow = SHOW_ONEBYONE_I;
		
		if (show.equals(SpriteGroupConst.SHOW_ONEBYONE_S)) {
			nShow = SHOW_ONEBYONE_I;
		} else if (show.equals(SpriteGroupConst.SHOW_EVENT_S)) {
			nShow = SHOW_EVENT_I;
		} else if (show.equals(SpriteGroupConst.SHOW_ALL_S)) {
			nShow = SHOW_ALL_I;
		}
		return nShow;
	}
	
	
	// 터치
	public static String SG_TOUCH_DOWN_S = "down";
	public static String SG_TOUCH_UP_S = "up";
	public static String SG_TOUCH_MOVE_S = "move";
	
	public static int SG_TOUCH_DOWN_I = 0;
	public static int SG_TOUCH_UP_I = 1;
	public static int SG_TOUCH_MOVE_I = 2;
	
	
	/**
	 * Move is tested before up, but the strings are distinct, so the order does not change the
	 * result: "move" returns 2 and "up" returns 1.
	 */
	public static int getTouch(String touch)
	{
		int nTouch = ExValue.VALUE_NONE;
		
		if (touch.equals(SG_TOUCH_DOWN_S)) {
			nTouch = SG_TOUCH_DOWN_I; 
		} else if (touch.equals(SG_TOUCH_MOVE_S)) {
			nTouch = SG_TOUCH_MOVE_I;
		} else if (touch.equals(SG_TOUCH_UP_S)) { 
			nTouch = SG_TOUCH_UP_I;
		}
		return nTouch;
	}
	
	// 추가기능
	public static String EXTRAFUNC_TRAIL_S = "trail";
	
	public static int EXTRAFUNC_TRAIL_I = 0;	
	
	/**
	 * Only "trail" is recognised and returns 0; every other string returns ExValue.VALUE_NONE.
	 */
	public static int getExtraFunc(String extrafunc)
	{
		int nExtraFunc = ExValue.VALUE_NONE;
		
		if (extrafunc.equals(EXTRAFUNC_TRAIL_S)) {
			nExtraFunc = EXTRAFUNC_TRAIL_I;
		} 
		
		return nExtraFunc;
	}
	
	// 단말 크기 설정
	public static String CONFLICT_DEVICE_S = "device";
	public static String CONFLICT_RANDOM_S = "random";
	
	public static int CONFLICT_DEVICE_I = 0;
	public static int CONFLICT_RANDOM_I = 1;

	/**
	 * "device" returns 0 and "random" returns 1, while getAppear maps the same "random" text to
	 * APPEAR_RANDOM_I (0).
	 */
	public static int getConflictBox(String conflict)
	{
		int nConflictSize = ExValue.VALUE_NONE;
		
		if (conflict.equals(CONFLICT_DEVICE_S)) {
			nConflictSize = CONFLICT_DEVICE_I; 
		} else if (conflict.equals(CONFLICT_RANDOM_S)) {
			nConflictSize = CONFLICT_RANDOM_I;
		}
		
		return nConflictSize;
	}
}
