/*
 * Turns the current date and time into a flat list of digit indices for a digital clock, in the
 * order that ClockExtraData's format list gives. Time fields become digits 0–9. Any format code
 * that is not a date or time field is added as code + 10, so it can never be confused with a
 * digit.
 */
package jalderel.data.object;

import java.util.ArrayList;
import java.util.Calendar;

import jalderel.config.ClockConst;
import jalderel.data.item.ClockExtraData;

public class ClockExtraObject {
	private ClockExtraData mClockExtraData = null;
	
	/*****************************************************************************************
	 * 
	 * ClockExtra Operation
	 * 
	 ******************************************************************************************/
	public void setClockExtraData(ClockExtraData clockExtraData) {
		mClockExtraData = clockExtraData;		
	}
	
	public ClockExtraData getClockExtraData() {
		return mClockExtraData;
	}
	
	public ArrayList<Integer> Draw() {
		ArrayList<Integer> clockList = new ArrayList<Integer>();
		
		long t = System.currentTimeMillis();
		// The time is read once, before the loop, so every field in one result comes from the same
		// instant.
		Calendar c= Calendar.getInstance();
		c.setTimeInMillis(t);
		
		int[] formatList = mClockExtraData.getFormatList();
		
		for(int i = 0; i < formatList.length; i++) {
			int nFormat = formatList[i];

			if(nFormat == ClockConst.CLOCK_YEAR) {
				int tmp = c.get(Calendar.YEAR);
				ArrayList<Integer> listnum = getTime2List(tmp);
				
				for(Integer n : listnum)
					clockList.add(n);
			}
			else if(nFormat == ClockConst.CLOCK_MONTH) {
				// Calendar.MONTH is 0-based, so 1 is added to get 1–12.
				int tmp = c.get(Calendar.MONTH) + 1;
				ArrayList<Integer> listnum = getTime2List(tmp);
				
				for(Integer n : listnum)
					clockList.add(n);
			}
			else if(nFormat == ClockConst.CLOCK_DAY) {
				int tmp = c.get(Calendar.DAY_OF_MONTH);
				ArrayList<Integer> listnum = getTime2List(tmp);
				
				for(Integer n : listnum)
					clockList.add(n);
			}
			else if(nFormat == ClockConst.CLOCK_HOUR) {
				// HOUR_OF_DAY gives 24-hour time, always as two digits; for example, 9 becomes 0,
				// 9.
				int hour = c.get(Calendar.HOUR_OF_DAY);
				int[] num = getTime2IntArr(hour);
				for (int j = 0; j < 2; j++) {
					clockList.add(num[j]);
				}
			}
			else if(nFormat == ClockConst.CLOCK_MIN) {
				int min = c.get(Calendar.MINUTE);
				int[] num = getTime2IntArr(min);
				for (int j = 0; j < 2; j++) {
					clockList.add(num[j]);
				}				
			}
			else if(nFormat == ClockConst.CLOCK_SEC) {
				int sec = c.get(Calendar.SECOND);
				int[] num = getTime2IntArr(sec);
				for (int j = 0; j < 2; j++) {
					clockList.add(num[j]);
				}				
			}
			else clockList.add(nFormat+10);
		}
		
		return clockList;
	}
	
	private ArrayList<Integer> getTime2List(int time) {
		ArrayList<Integer> listTime = new ArrayList<Integer>();
		int calTime = time;

		// Years above 2000 are written as a fixed 2, 0 followed by the last two digits; for
		// example, 2024 gives 2, 0, 2, 4. Smaller values give only two entries, so month 7 becomes
		// 0, 7.
		if(time > 2000) {
			listTime.add(2);
			listTime.add(0);
			calTime = time - 2000;
		}
		
		listTime.add(calTime / 10);
		listTime.add(calTime % 10);
		
		return listTime;
	}
	

	/**
	 * Always returns exactly two digits, tens then units.
	 */
	private int[] getTime2IntArr(int time) {
		int[] num = new int[2];
		num[0] = time/10;
		num[1] = time%10;
		return num;
	}
}
