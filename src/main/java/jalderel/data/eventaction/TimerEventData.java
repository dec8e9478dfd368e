package jalderel.data.eventaction;

import android.util.Log;

import jalderel.config.ExValue;
import jalderel.data.event.BaseEventData;
import jalderel.util.calc.RandomCalc;

/**
 * @brief  timer event data
 * 
 */
public class TimerEventData extends BaseEventData {

	// private. ------------------------------------------------------------------
    private final String TAG = "BaseEventData";

    /** sec             */
	private int[] mSec = {ExValue.VALUE_NONE, ExValue.VALUE_NONE};
    /** Random          */
	private int mRndSec = 0;
    /** start time      */
	private long mStartTime = ExValue.VALUE_NONE;

    public TimerEventData()
    {
        super();
    }

    /**
	 * set sec
	 * @param _sec : sec
	 */

	public void setSec(String _sec)
	{
        int nRandType = 0;
		// ランダム値の種別を判定.
        nRandType = RandomCalc.getRandomType(_sec);

		// Start Random Valueを取得.
		float nStartSec = RandomCalc.getStartRandomF(nRandType, _sec);
        // RandomCalc yields seconds. Times 1000 gives milliseconds, so 1.5 becomes 1500.
        nStartSec = nStartSec * 1000;

        // End Random Valueを取得.
		float nEndSec;
        nEndSec = RandomCalc.getEndRandomF(nRandType, _sec);
		
		// VALUE_NONE以外の処理
		if(nEndSec != ExValue.VALUE_NONE)
		{
			// Only a real end is scaled. The sentinel must stay ExValue.VALUE_NONE so
			// calcRandomSec reads it as "no range".
			nEndSec = nEndSec * 1000;
		}

		// The int cast truncates, so 0.0015 s becomes 1 ms.
		mSec = new int[] {(int)nStartSec, (int)nEndSec};


	}

    /**
      * set sec
      * @param _sec : sec
      */

    public void setSec(int[] _sec)
    {
        // The array reference itself is kept. It needs at least two entries, because getEndSec,
        // setEndSec and calcRandomSec all read index 1.
        mSec = _sec;
    }

    /**
     * get sec
     * @return sec
     */
    public int[] getSec()
    {
        return(mSec);
    }

    /**
     * set end sec
     * @param _endsec : end sec
     */
    public void setEndSec(float _endsec)
    {
        // Converts seconds to milliseconds, so 2.5 becomes 2500. It writes into the current array
        // in place, so any caller holding that array sees the change.
        mSec[1] = (int)(_endsec * 1000);
    }

    /**
     * get end sec
     * @return end sec
     */
    public int getEndSec()
    {
        return( mSec[1]);
    }

    /**
     * start time
     * @param _starttime : start time
     */
	public void setStartTime(long _starttime)
	{
		mStartTime = _starttime;

	}

    /**
     * get start time
     * @return start time
     */
	public long getStartTime()
	{
		return(mStartTime);
	}

    /**
     * get random sec
     * @return get random sec
     */
	public int getRandomSec()
	{
		return( mRndSec );
	}

    /**
     * Set random sec
     * @param rndSec : random sec
     */
    public void setRandomSec(int rndSec)
    {
        mRndSec = rndSec;
    }

    /**
     * calc random sec
     */
    public void calcRandomSec()
    {
		// With no end value, the start value is used as is. Otherwise RandomCalc.randomRange picks
		// between start and end. mRndSec stays 0 until this method or setRandomSec runs.
		if( mSec[1] == ExValue.VALUE_NONE )
		{
			mRndSec = mSec[0];
		}
		
		else
		{
			mRndSec = RandomCalc.randomRange( mSec[0], mSec[1] );
		}
		
		if( ExValue.LOG_DISP ) Log.v( TAG, "mRndSec : " + mRndSec );
    }
}
