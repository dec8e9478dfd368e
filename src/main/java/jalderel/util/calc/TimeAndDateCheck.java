package jalderel.util.calc;

import android.content.Context;
import android.provider.Settings;

/**
 * 시스템 자동 시간 설정을 체크하기 위한 유틸
 */
public final class TimeAndDateCheck {
	/**
	 * TimeAndDate 시스템 설정 체크
	 * @param context    : 컨텍스트
	 * @return 자동 시간 설정이 켜져 있으면 true
	 */
	public static boolean check(Context context) {
		boolean autoTimeCheck = false;
		
		try {
			// Only a setting of exactly 1 gives true; any other value or a failed read gives
			// false.
			int autoTime = Settings.System.getInt(context.getContentResolver(), "auto_time");
			if (autoTime == 1)
				autoTimeCheck = true;
			else
				autoTimeCheck = false;

		} catch (Exception e) {
			// 설정값을 읽을 수 없으면 false
		}
		
		return autoTimeCheck;
	}
}
