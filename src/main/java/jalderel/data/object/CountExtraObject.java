/*
 * Counts down to a target day and turns the days left into a list of digit indices for drawing.
 * Make must run first: it converts the D-day array from CountExtraData into two epoch-millisecond
 * targets, one at midnight and one at the given hour and minute. Draw then builds the digit list,
 * adds up its pixel width and recomputes the x position through ScreenRotateCalc.
 */
package jalderel.data.object;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

import jalderel.config.CountConst;
import jalderel.config.ExValue;
import jalderel.data.item.CountExtraData;
import jalderel.util.calc.ScreenRotateCalc;
import jalderel.util.date.DifferenceDate;

public class CountExtraObject {
	private final String TAG = "CountExtraObject";
	
	private CountExtraData mCountExtraData = null;
	private ArrayList<Integer> mCountList = null;
	
	/**
	 * Both targets keep VALUE_NONE if Make was never called or the D-day array could not be read.
	 */
	private long mCountCompleteDay = ExValue.VALUE_NONE;
	private long mCountCompleteMin = ExValue.VALUE_NONE;
	/**
	 * Only updated when Draw produces a list, so it keeps the previous value while the countdown
	 * is over.
	 */
	private float mRePositionX = ExValue.VALUE_NONE;
	
	/*****************************************************************************************
	 * 
	 * CountExtra Method Set/Get
	 * 
	 ******************************************************************************************/
	public void setCountExtraData(CountExtraData countExtraData) {
		mCountExtraData = countExtraData;		
	}
	
	public CountExtraData getCountExtraData() {
		return mCountExtraData;
	}
	
	public float getRePositionX() {
		return mRePositionX;
	}
	
	public int getDifferenceDay() {
		return DifferenceDate.day(mCountCompleteDay);
	}

	public int getDifferenceMin() {
		return DifferenceDate.min(mCountCompleteMin);
	}

	public void Make() {
		setCompleteDayAndTime();
	}
	
	private void setCompleteDayAndTime() {
		try {		
			int[] ddayArray = mCountExtraData.getDDayArray();

			// The array is read as year, month, day, hour, minute; the month goes to
			// GregorianCalendar unchanged, which treats it as 0-based.
			int year = ddayArray[0];
			int mounth = ddayArray[1];
			int day = ddayArray[2];
			int hour = ddayArray[3];
			int min = ddayArray[4];
			
			GregorianCalendar calendar = new GregorianCalendar(year, mounth, day, 0, 0, 0);
			Date date = calendar.getTime();
			mCountCompleteDay = date.getTime();
			
			GregorianCalendar calendarMin = new GregorianCalendar(year, mounth, day, hour, min, 0);
			Date dateMin = calendarMin.getTime();
			mCountCompleteMin = dateMin.getTime(); 
		}
		catch(Exception e) {}
	}
	
	/**
	 * Returns null when the difference is zero or negative. For example, 125 days left with w = 20
	 * gives digits 1, 2, 5 and a total width of 60, plus the width of each extra format.
	 */
	public ArrayList<Integer> Draw(float x, int w, int mode, int alignx, float downScale, float scalePosx) {
		ArrayList<Integer> countList = null;

		int diffDay = DifferenceDate.day(mCountCompleteDay);
		
		int totalWidth = 0;
		
		// 0 or - 가 리턴 된다면 그리지 않는다....
		if (diffDay > 0){
			countList = new ArrayList<Integer>();

			int[] formatList = mCountExtraData.getFormatList();
						
			for(int i = 0; i < formatList.length; i++) {
				
				int nFormat = formatList[i];
				if(nFormat == CountConst.COUNT_DAY) {
					int[] intArray = IntToArray(diffDay);
					for (int n = 0; n < intArray.length; n++) {
						countList.add(intArray[n]);
						totalWidth += w;
					}
				}
				else {
					// Non-day formats are added as code + 10 and take their width from the extra
					// entry stored under that format code.
					countList.add(nFormat + 10);

					CountExtraData.ExtraCount extra = (CountExtraData.ExtraCount) mCountExtraData.getExtra().get(nFormat);
					totalWidth += extra.width;
				}
			}

			mRePositionX = CalcXPosition(x, totalWidth, mode, alignx, downScale, scalePosx);
			
			return countList;			
		}
		return countList;
	}
	
	/**
	 * Splits the decimal text of the value into single digits, most significant first; for
	 * example, 305 gives 3, 0, 5.
	 */
	private int[] IntToArray(int value) {
		String intToStr = Integer.toString(value);
		int strLen = intToStr.length();
		int[] intArray = new int[strLen];
		for (int i = 0; i < strLen; i++){
			String eachStr = intToStr.substring(i, i+1);
			int eachInt = Integer.parseInt(eachStr);
			intArray[i] = eachInt;
		}
		return intArray;
	}
	
	private float CalcXPosition(float x, int w, int mode, int alignx, float downScale, float scalePosx) {
		return ScreenRotateCalc.PositionCalcX(x, w, mode, alignx, downScale, scalePosx); 
	}
}
