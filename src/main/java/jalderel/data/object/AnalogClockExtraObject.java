/*
 * Turns the current time into rotation angles in degrees for the hour, minute and second hands of
 * an analog clock. Make must run first: it sizes mRotations from the path count and enables a hand
 * only if its path string is non-empty. Each Draw then packs the angles of the enabled hands into
 * mRotations, in hour, minute, second order.
 */
package jalderel.data.object;

import java.util.Calendar;
import java.util.GregorianCalendar;

import jalderel.data.item.AnalogClockExtraData;

public class AnalogClockExtraObject {
	private AnalogClockExtraData mAnalogClockExtraData = null;
	
	/*****************************************************************************************
	 * 
	 * AnalogClockExtra Method Set/Get
	 * 
	 ******************************************************************************************/
	public void setAnalogClockExtraData(AnalogClockExtraData analogClockExtraData) {
		mAnalogClockExtraData = analogClockExtraData;		
	}
	
	public AnalogClockExtraData getAnalogClockExtraData() {
		return mAnalogClockExtraData;
	}
	
	/**
	 * One angle per enabled hand, packed from index 0 with no gaps, so a clock without an hour
	 * hand puts the minute angle at index 0.
	 */
	public float[] mRotations = null;
	
	private boolean mEnableHour = false;
	private boolean mEnableMin = false;
	private boolean mEnableSec = false;

	public void Make() {
		int nCount = mAnalogClockExtraData.getPathCount();
		
		String hourPath = mAnalogClockExtraData.getHourPath();
		String minPath = mAnalogClockExtraData.getMinPath();
		String secPath = mAnalogClockExtraData.getSecPath();
		
		// The path count must be at least the number of non-empty hand paths, or Draw writes past
		// the end of the array.
		mRotations = new float[nCount];
		
		if(!hourPath.equals(""))
			mEnableHour = true;
		
		if(!minPath.equals(""))
			mEnableMin = true;
		
		if(!secPath.equals(""))
			mEnableSec = true;
	}

	public void Draw() {
		int idx = 0;
		
		GregorianCalendar mCalendar = new GregorianCalendar();

		// Calendar.HOUR is 0–11, which fits a 12-hour dial of 30 degrees per hour.
		int hour = mCalendar.get(Calendar.HOUR);
		int min = mCalendar.get(Calendar.MINUTE);
		int sec = mCalendar.get(Calendar.SECOND);
		
		// 각도 계산 단위 : 360
		
		// 1초 6도
		float rSec = sec * 6;
		
		// 1분 6도 => 1초 0.1도
		float rMin = min * 6 + sec * 6/60.0f;
		
		// 1시간 30도 => 1분 0.5도
		float rHour = hour * 30 + min/2.0f;
		
		if(mEnableHour)
			mRotations[idx++] = rHour;
		
		if(mEnableMin)
			mRotations[idx++] = rMin;

		if(mEnableSec)
			mRotations[idx] = rSec;
	}
		
}
