package jalderel.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;

import jalderel.config.ExValue;

/**
 * <pre>
 * 	///////////////////////
 * 	//// 특정 날자와 지금일과의 일/분수를 계산
 * 	///////////////////////
 * </pre>
 *
 */
public final class DifferenceDate {

	/**
	 * 특정날자 부터 오늘날 까지의 날잘 계산
	 * @param compareTime long 특정 날자를 millisecond 형태로
	 * @return int 특정날 ~ 오늘일까지의 차이를 구함
	 */
	public static int day(long compareTime) {
		int diff = ExValue.VALUE_NONE;
		
		try {
			Date today = new Date();
			SimpleDateFormat simpleDate = new SimpleDateFormat(
					"yyyyMMdd");
			String basicformat = "yyyyMMddHHmmss";
			String todayformat = simpleDate.format(today) + "000000";
			
			Date changeDate = ChangeDateFormat.stringToDate(
					todayformat, basicformat);
            long currentTime = changeDate.getTime();
            final int day = 0x15180;
            diff = (int) ((compareTime - currentTime) / 1000.0 / day);
		} catch (Exception e) {
		}
		
		return diff;
	}

	/**
	 * 특정 날자부터 오늘날 지금까지의 차이를 분수로 계산
	 * @param compareTime long 특정 날자를 millisecond 형태로
	 * @return int 특정날 ~ 오늘일까지의 분수를 구함
	 */
	public static int min(long compareTime) {
		int diff = ExValue.VALUE_NONE;
		
		try {
            Date today = new Date();
            SimpleDateFormat simpleDate = new SimpleDateFormat(
                    "yyyyMMddHHmm");
            String basicformat = "yyyyMMddHHmmss";
            String todayformat = simpleDate.format(today) + "00";
            
            Date changeDate = ChangeDateFormat.stringToDate(
                    todayformat, basicformat);
            long currentTime = changeDate.getTime();
            final int minute = 60;
            diff = (int) ((compareTime - currentTime) / 1000.0 / minute);
		} catch(Exception e) {
		}
		return diff;
	}
}
