package jalderel.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;

/////////////////////////////
///// 스트링을 날짜 스트링으로 변환
/////////////////////////////
public final class StringToYMDHMS {

	//////////////////////////////////////
	//// 스트링을 날짜로 변환(년, 월, 일, 시, 분, 초)
	//////////////////////////////////////
	//// 스트링 입력으로 년월일시분초 의 형태에 맞출 스트링을 변형시킨다.
	public static int[] change(String dayString) {
		int nMaxLenght = 6;
		int[] intArray = new int[nMaxLenght];
		
		int nDayCount = dayString.length();
		int nStepIndexS = 0;
		int nStepIndexE = 4;				//// 입력 스트링의 분할 위치
		String temp = dayString.substring(nStepIndexS, nStepIndexE);
		int year = Integer.parseInt(temp);
		intArray[0] = year;

		if (nDayCount > nStepIndexE) {
			nStepIndexS = nStepIndexE;
			nStepIndexE += 2;				//// 입력 스트링의 분할 위치
			int month = Integer.parseInt(dayString.substring(nStepIndexS, nStepIndexE));
			intArray[1] = month - 1;		//// 자바 월계산 시작 0 ~ 11 까지와 맞춤

			if (nDayCount > nStepIndexE) {
				nStepIndexS = nStepIndexE;
				nStepIndexE += 2;			//// 입력 스트링의 분할 위치
				int day = Integer.parseInt(dayString.substring(nStepIndexS, nStepIndexE));
				intArray[2] = day;

				if (nDayCount > nStepIndexE) {
					nStepIndexS = nStepIndexE;
					nStepIndexE += 2;		//// 입력 스트링의 분할 위치
					int hour = Integer.parseInt(dayString.substring(nStepIndexS, nStepIndexE));
					intArray[3] = hour;

					if (nDayCount > nStepIndexE) {
						nStepIndexS = nStepIndexE;
						nStepIndexE += 2;	//// 입력 스트링의 분할 위치
						int min = Integer.parseInt(dayString.substring(nStepIndexS, nStepIndexE));
						intArray[4] = min;

						if (nDayCount > nStepIndexE) {
							nStepIndexS = nStepIndexE;
							nStepIndexE += 2;	//// 입력 스트링의 분할 위치
							int sec = Integer.parseInt(dayString.substring(nStepIndexS, nStepIndexE));
							intArray[5] = sec;
						}
					}
				}
			}
		}

		return intArray;

	}

	//////////////////////////////////////
	//// 형식변환
	//////////////////////////////////////
	//// String -> Date
	public static Date Convert(String dateStr){
		Date dateObj = null;
		try {
			SimpleDateFormat curFormater = new SimpleDateFormat(
					"yyyy/MM/dd");
			dateObj = curFormater.parse(dateStr);
		} catch (Exception e) {}
		return dateObj;
	}
}
