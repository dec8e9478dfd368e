package jalderel.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;

	/**
	 * <pre>
	 * 	///////////////////////
	 * 	//// 스트링을 날짜로 변환
	 * 	///////////////////////
	 * </pre>
	 * 
	 */
	public final class ChangeDateFormat {

		/**
		 * 스트링을 날짜로 변환
		 * 
		 * @param dateString String
		 * @param fmt
		 * @return Date
		 * @throws Exception
		 */
		public static Date stringToDate(String dateString, String fmt) throws Exception {
			return new SimpleDateFormat(fmt).parse(dateString);
		}
	}
