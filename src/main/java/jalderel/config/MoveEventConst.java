/*
 * Maps movement keywords to int codes for the motion kinds: getMoveFunc compares its argument
 * against each movement string and returns the matching code, or ExValue.VALUE_NONE (-1) if none
 * matches. A second, smaller set maps the direction options up, down, left and right to 0 to 3. No
 * method here parses those option strings, so callers compare them directly.
 */
package jalderel.config;

public final class MoveEventConst {
	/**
	 * The strings do not always repeat the constant names: MOVE_TOUCH_8_S is "movetouch",
	 * MOVE_BOUNCE_S is just "bounce" and MOVE_DATA_PATH_S is "path".
	 */
	public static String MOVE_8_S = "move8";
	public static String MOVE_TOUCH_8_S = "movetouch";
	public static String MOVE_LEFT_S = "moveleft";
	public static String MOVE_LEFT_TOP_S = "movelefttop";
	public static String MOVE_LEFT_BOTTOM_S = "moveleftbottom";
	public static String MOVE_RIGHT_S = "moveright";
	public static String MOVE_RIGHT_TOP_S = "moverighttop";
	public static String MOVE_RIGHT_BOTTOM_S = "moverightbottom";
	public static String MOVE_TOP_S = "movetop";
	public static String MOVE_BOTTOM_S = "movebottom";
	public static String MOVE_BOUNCE_S = "bounce";
	public static String MOVE_ZIGZAG_S = "zigzag";
	public static String MOVE_TARGET_S = "target";
	public static String MOVE_PHYSICS_S = "physics";
	public static String MOVE_DATA_S = "data";
	public static String MOVE_DATA_PATH_S = "path";
	public static String MOVE_SENSOR_S = "sensor";
	public static String MOVE_PYRAMID_S = "pyramid";
	
	public static String MOVE_OPT_UP_S = "up";
	public static String MOVE_OPT_DOWN_S = "down";
	public static String MOVE_OPT_LEFT_S = "left";
	public static String MOVE_OPT_RIGHT_S = "right";
	
	
	/**
	 * Codes 0 to 17 follow the declaration order of the strings above and are all distinct. A new
	 * movement kind needs a string, a code here and a branch in getMoveFunc.
	 */
	public static int MOVE_8_I = 0;					//이동이벤트,8방향 키코드
	public static int MOVE_TOUCH_8_I = 1;			//이동이벤트,8방향+터치 키코드
	public static int MOVE_LEFT_I = 2;				//이동이벤트,왼쪽 키코드
	public static int MOVE_LEFT_TOP_I = 3;			//이동이벤트,왼쪽-상단 키코드
	public static int MOVE_LEFT_BOTTOM_I = 4;		//이동이벤트,왼쪽-하단 키코드
	public static int MOVE_RIGHT_I = 5;				//이동이벤트,오른쪽 키코드
	public static int MOVE_RIGHT_TOP_I = 6;			//이동이벤트, 오른쪽-상단 키코드
	public static int MOVE_RIGHT_BOTTOM_I = 7;		//이동이벤트,오른쪽-하단 키코드
	public static int MOVE_TOP_I = 8;				//이동이벤트,상단 키코드
	public static int MOVE_BOTTOM_I = 9;			//이동이벤트, 하단 키코드
	public static int MOVE_BOUNCE_I = 10;			//이동이벤트,벽상 튀는효과 키코드
	public static int MOVE_ZIGZAG_I = 11;			//이동이벤트,지그재그 키코드
	public static int MOVE_TARGET_I = 12;			//이동이벤트,타겟 이동 키코드
	public static int MOVE_PHYSICS_I = 13;			//이동이벤트,물리효과 사용
	public static int MOVE_DATA_I = 14;				//이동이벤트,데이터 적용해서
	public static int MOVE_DATA_PATH_I = 15;		//이동이벤트,데이터 적용해서
	public static int MOVE_SENSOR_I = 16;			//이동이벤트,센서 적용
	public static int MOVE_PYRAMID_I = 17;
	
	/**
	 * Option codes start again at 0, so MOVE_OPT_UP_I equals MOVE_8_I; each set is only meaningful
	 * in its own context.
	 */
	public static int MOVE_OPT_UP_I = 0;			//이동 옵션 up	
	public static int MOVE_OPT_DOWN_I = 1;			//이동 옵션 down
	public static int MOVE_OPT_LEFT_I = 2;			//이동 옵션 left
	public static int MOVE_OPT_RIGHT_I = 3;			//이동 옵션 right
	
	
	/**
	 * Checks the strings with exact, case-sensitive equals in declaration order and returns the
	 * first match, so "zigzag" gives 11 and "movetouch" gives 1. The bare event name "move" is not
	 * in the chain and returns -1, as does "up" or any other option keyword. A null argument
	 * throws NullPointerException.
	 */
	public static int getMoveFunc(String moveEvt) {
		int nMoveEvent = ExValue.VALUE_NONE;	
		if (moveEvt.equals(MOVE_8_S)) {
			nMoveEvent = MOVE_8_I;
		} else if (moveEvt.equals(MOVE_TOUCH_8_S)) {
			nMoveEvent = MOVE_TOUCH_8_I; 
		} else if (moveEvt.equals(MOVE_LEFT_S)) {
			nMoveEvent = MOVE_LEFT_I; 
		} else if (moveEvt.equals(MOVE_LEFT_TOP_S)) {
			nMoveEvent = MOVE_LEFT_TOP_I; 
		} else if (moveEvt.equals(MOVE_LEFT_BOTTOM_S)) {
			nMoveEvent = MOVE_LEFT_BOTTOM_I; 
		} else if (moveEvt.equals(MOVE_RIGHT_S)) {
			nMoveEvent = MOVE_RIGHT_I; 
		} else if (moveEvt.equals(MOVE_RIGHT_TOP_S)) {
			nMoveEvent = MOVE_RIGHT_TOP_I; 
		} else if (moveEvt.equals(MOVE_RIGHT_BOTTOM_S)) {
			nMoveEvent = MOVE_RIGHT_BOTTOM_I; 
		} else if (moveEvt.equals(MOVE_TOP_S)) {
			nMoveEvent = MOVE_TOP_I; 
		} else if (moveEvt.equals(MOVE_BOTTOM_S)) {
			nMoveEvent = MOVE_BOTTOM_I; 
		} else if (moveEvt.equals(MOVE_BOUNCE_S)) {
			nMoveEvent = MOVE_BOUNCE_I; 
		} else if (moveEvt.equals(MOVE_ZIGZAG_S)) {
			nMoveEvent = MOVE_ZIGZAG_I; 
		} else if (moveEvt.equals(MOVE_TARGET_S)) {
			nMoveEvent = MOVE_TARGET_I; 
		} else if (moveEvt.equals(MOVE_PHYSICS_S)) {
			nMoveEvent = MOVE_PHYSICS_I; 
		} else if (moveEvt.equals(MOVE_DATA_S)) {
			nMoveEvent = MOVE_DATA_I; 
		} else if (moveEvt.equals(MOVE_DATA_PATH_S)) {
			nMoveEvent = MOVE_DATA_PATH_I; 
		} else if (moveEvt.equals(MOVE_SENSOR_S)) {
			nMoveEvent = MOVE_SENSOR_I; 
		} else if (moveEvt.equals(MOVE_PYRAMID_S)) {
			nMoveEvent = MOVE_PYRAMID_I; 
		}
		
		return nMoveEvent;
	}
}
