package jalderel.data.eventaction;

import jalderel.config.ExValue;
import jalderel.data.event.BaseEventData;

/**
 * @brief  alarm event data
 * 
 */
public class AlarmEventData extends BaseEventData {

	// private. ------------------------------------------------------------------
    private int mDay = ExValue.VALUE_MIN_1000;
    /**
     * Day and min default to ExValue.VALUE_MIN_1000. AlarmEventImpl.run treats that value as "not
     * set" and skips the matching check.
     */
    private int mMin = ExValue.VALUE_MIN_1000;
    private long mStartTime = ExValue.VALUE_NONE;
    private long mEndTime   = ExValue.VALUE_NONE;
    private boolean mIsExec = false;

    
	/**
	 * set day
	 * @param _day : day
	 */
	public void setDay( int _day )
	{
		mDay = _day;
	}
	
	/**
	 * get day
	 * @return day
	 */
	public int getDay()
	{
		return(mDay);
	}

	
	/**
	 * set min
	 * @param _min : min
	 */
	public void setMin( int _min )
	{
		mMin = _min;
	}
	
	/**
	 * get min
	 * @return min
	 */
	public int getMin()
	{
		return(mMin);
	}

	/**
	 * 終了時間を設定
	 * @param _endtime 終了時間
	 */
	public void setEndTime( long _endtime )
	{
		// AlarmEventImpl.run copies this to PreDataProp.mEndTime for both fired and dead entries.
		mEndTime = _endtime;
	}
	/**
	 * 終了時間を返す
	 * @return mEndTime 終了時間
	 */
	public long getEndTime()
	{
		return( mEndTime );
	}

}
