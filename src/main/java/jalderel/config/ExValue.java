/*
 * Holds shared numeric and flag settings as public static, non-final fields, so any code can
 * reassign them at run time. VALUE_NONE is the -1 result that the lookup methods in EventConst,
 * EventPositionConst and MoveEventConst return for an unknown name.
 */
package jalderel.config;

public final class ExValue {
	public static String DEAULT_XML = "livewallpaperskin.xml";
	
	//사진 심플하게 보이기 모드 종류
	public static int APPEAR_RANDOM = 1;
	public static int APPEAR_SEQUENCE = 2;
	/**
	 * APPEAR_ALL is 0 although it is listed after 1 and 2, so the four modes cover 0 through 3
	 * without gaps.
	 */
	public static int APPEAR_ALL = 0;
	public static int APPEAR_DIRECT = 3; 
	
	//지그재그 관련 상수
	public static float ZIGZAG_RAD = 96.0f;
	public static float ZIGZAG_PLUSX = 400.0f;
	public static float ZIGZAG_X = 300.0f;
	
	//스크롤 관련 상수
	public static int SCROLL_NONE = 0;
	public static int SCROLL_LEFT = 1;
	public static int SCROLL_RIGHT = 2;
	public static int SCROLL_ALL = 3;
	
	//효과 관련 상수
	public static int EFFECT_ALPHA = 0;
	public static int EFFECT_ROTATE = 1;
	public static int EFFECT_SCALE = 2;
	
	//이동 옵션 관련 상수
	public static int MOVE_OPT_ONEWAY = 1;
	public static int MOVE_OPT_TWOWAY = 2;
	public static int MOVE_OPT_DEFAULT = 0;
	
	//핸드폰 관련 프로세스 매니저 번호 지정
	public static int CONTROL_CALL = 1;
	public static int CONTROL_WIFI = 2;
	public static int CONTROL_BLUETOOTH = 3;
	public static int CONTROL_GPS = 4;
	public static int CONTROL_3G = 5;
	public static int CONTROL_BATTERY = 6;
	public static int CONTROL_SIGNAL = 7;
	
	
	public static int AUDIO_SLIENT = 0;
	public static int AUDIO_NORMAL = 1;
	public static int AUDIO_VIBRATE = 2;
	
	public static int REQUEST_ENABLE_BT = 3;
	
	public static int IMAGE_LARGE_WIDTH = 1600;
	public static int IMAGE_NOR_WIDTH = 800;	
	
	public static int SPRITE_TYPE_IMAGE = 0;
	public static int SPRITE_TYPE_VIDEO = 1;
	
	//터치 관련 상수
	public static int SG_TOUCH_DOWN = 1;
	public static int SG_TOUCH_UP = 2;
	public static int SG_TOUCH_MOVE = 4;
	
	public static int SG_SPEED_NONE = -1;
	
	public static int VALUE_NONE = -1;
	public static int VALUE_MIN_1000 = -1000;
	
	//물리 형태 매핑 상수
	public static int PHYSICS_SHAPE_RECT = 1;
	public static int PHYSICS_SHAPE_CIRCLE = 2;
	public static int PHYSICS_SHAPE_POYGON = 3;
	
	public static int ACTION_DELAY = 100;
	
	/**
	 * MILISEC_HOUR and MILISEC_ONEHOUR hold the same value, 60 * MILISEC_ONEMIN = 60 * 60 *
	 * MILISEC_ONESEC.
	 */
	public static int MILISEC_HOUR = 3600000;
	public static int MILISEC_ONEHOUR = 3600000;
	public static int MILISEC_ONEMIN = 60000;
	public static int MILISEC_ONESEC = 1000;
	
	//클릭 시 속도 증가 배율
	public static float CLICK_SPEEDUP = 3.0f;
	
	public static int HONEYCOM = 11;
	public static int DAY_OF_30 = -1702967296;
	
	/**
	 * These run opposite to ImageLoadConst, where full is 0 and each is 1, so the two sets cannot
	 * be swapped for each other.
	 */
	public static int SPRITE_LOADTYPE_FULL = 1;
	public static int SPRITE_LOADTYPE_EACH = 0;
	
	//터치 BLOCK 간격
	public static int TOUCH_DELAY = 80;
	
	/**
	 * COMPRESS below is set from LOG_DISP once, at class initialization; assigning LOG_DISP later
	 * does not change COMPRESS.
	 */
	public static boolean LOG_DISP = false;
	
	//리소스의 압축 여부
	public static boolean COMPRESS = LOG_DISP;
}
