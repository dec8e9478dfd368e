package jalderel.data.eventaction;

import jalderel.config.ExValue;
import jalderel.data.event.BaseEventData;
import jalderel.util.String.ExString;

/**
 * @brief  time event data
 * 
 */
public class TimeEventData extends BaseEventData
{

	// private. ------------------------------------------------------------------
	/** event type      */
	private int mEventType = ExValue.VALUE_NONE;
	/** start time    */
	private int mSttime = 0;
	/** start minutes   */
	private int mStMin = 0;
	/** end time       */
	private int mEndtime = 0;
	/** end minutes     */
	private int mEndMin = 0;
	/** is live flag    */
	private boolean mIslive  = false;
	
	public TimeEventData()
	{
		super();
	}


	/**
	 * set start time event data
	 * @param _starttime
	 */
	public void setStartTime( String _starttime )
	{
		// 小数点がない場合は、小数点をつける.
		if( _starttime.indexOf(".") < 0 )
		{
			// A value without a dot gets ".00", so "9" becomes hour 9 and minute 0. Note that
			// "9.5" gives minute 5, not 50.
			_starttime += ".00";
		}

		ExString estrTool = new ExString();
		String[] astrTimes = estrTool.StringToArray(_starttime, "\\.");
		
		// Integer.parseInt throws NumberFormatException on a non-numeric part, and a null input
		// already fails at indexOf.
		mSttime = Integer.parseInt( astrTimes[0] );
        mStMin  = Integer.parseInt( astrTimes[1] );
	}
	
	public int getStartTime()
	{
		return( mSttime );
	}
	
	public int getStartMin()
	{
		return( mStMin );
	}

    /**
     * set end time event data
     * @param _endtime
     */
	public void setEndTime( String _endtime )
	{
		// 小数点がない場合は、小数点をつける.
		if( _endtime.indexOf(".") < 0 )
		{
			// Same rule as setStartTime: "18" becomes 18 and 0, and "18.30" becomes 18 and 30.
			_endtime += ".00";
		}

		ExString estrTool = new ExString();
		String[] astrTimes = estrTool.StringToArray(_endtime, "\\.");

		mEndtime = Integer.parseInt( astrTimes[0] );
		mEndMin  = Integer.parseInt( astrTimes[1] );
	}
	public int getEndTime()
	{
		return( mEndtime );
	}
	
	public int getEndMin()
	{
		return( mEndMin );
	}
	
	/**
	 * Defaults to false. Only this setter changes it.
	 */
	public void setIsLive( boolean _islive )
	{
		mIslive = _islive;
	}

    /**
     * @brief Is in time
     * @return mIslive Is in time
     */
	public boolean getIsLive()
	{
		return( mIslive );
	}
	
}
