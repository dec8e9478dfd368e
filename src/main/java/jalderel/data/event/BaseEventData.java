/*
 * Holds the settings shared by every event kind: event type, act with its text and numeric ids,
 * show position, loop count, mode, step count and a completion flag. The text setters turn names
 * into int codes through the matching config lookups, and the int overloads store the value as
 * given, so both paths fill the same field. Next to the configured loop count it keeps a running
 * loop counter that changes only by increment and reset. AlarmEventImpl.init clears the completion
 * flag on each item.
 */
package jalderel.data.event;

import jalderel.config.ActConst;
import jalderel.config.EventConst;
import jalderel.config.EventPositionConst;
import jalderel.config.ExValue;
import jalderel.config.WakeUpConst;

/**
 * @brief  baseevent
 *
 */
public class BaseEventData {

	// Protected.
	// ------------------------------------------------------------------
    /** Event Type      */
	protected int mEventType = ExValue.VALUE_NONE;
    /** ActId           */
	protected String mActId = "";
    /** Int ActId       */
    protected int mIntActId = ExValue.VALUE_NONE;
    /** Act             */
	protected int mAct = ExValue.VALUE_NONE;
	/** Event Position  */
	protected int mShowPosition = ExValue.VALUE_NONE;
    /** Loop            */
    protected int mLoop = 0;
	/** Is Complete     */
	protected boolean mIsComplete = false;

	/** Mode            */
	protected int mMode = WakeUpConst.MODE_VISIBLE_I;

	/** Step Count      */
	protected int mStepCount = 1;

	/**
	 * Running loop count, kept apart from the configured mLoop; it has no setter, so it moves only
	 * through IncreaseCurrentLoop and InitCurrentLoop.
	 */
	private int mCurrentLoop = 0;

    // Eventを設定(テキスト)(*必須)
	// ------------------------------------------------------------------
	public void setEventType(String _eventtype)
	{
		// Names become codes through EventConst; the int overload below skips that lookup.
		mEventType = EventConst.getEventType(_eventtype);
	}

    // Eventを設定(INT)(*必須)
	// ------------------------------------------------------------------
	public void setEventType(int _eventtype)
	{
		mEventType = _eventtype;
	}

    // Eventを取得(*必須)
	// ------------------------------------------------------------------
	public int getEventType()
	{
		return mEventType;
	}

    // ActIdを設定(*必須)
	// ------------------------------------------------------------------
    public void setActId(String _actid)
	{
		mActId = _actid;
	}

    // ActIdを取得(*必須)
	// ------------------------------------------------------------------
    public String getActId()
    {
        return mActId;
    }

    // ActIdを設定(Int)(*必須)
    // ------------------------------------------------------------------
    public void setActIdInt(int _actid)
    {
        // Kept apart from the text id in mActId; AlarmEventImpl copies this value into both mActId
        // and mPreActId of each PreDataProp.
        mIntActId = _actid;
    }

    // ActIdを取得(Int)(*必須)
    // ------------------------------------------------------------------
    public int getActIdInt()
    {
        return mIntActId;
    }

    /*
     * setAct
     *
     * Actを設定する.
     */
	// 文字列から設定
    // ------------------------------------------------------------------
	public void setAct(String _act)
	{
		mAct = ActConst.getAct(_act);
	}

	
	// 数値から設定
    // ------------------------------------------------------------------
	public void setAct(int _act)
	{
		mAct = _act;
	}

    /*
     * getAct
     *
     * Actを取得する.
     */
	public int getAct()
	{
		return(mAct);
	}

	// Event Positionを設定する
	public void setShowPosition(String _eventPosition) { mShowPosition = EventPositionConst.getEventPosition(_eventPosition); }
	public void setShowPosition(int _pos){ mShowPosition = _pos; }
	public int getShowPosition(){ return mShowPosition; }

	/**
	 * Loop回数を設定
	 * @param _loop
	 */
	public void setLoop(int _loop)
	{
		mLoop = _loop;
	}

	public int getLoop()
	{
		return(mLoop);
	}

	/**
	* Mode
	* 
	*/
	public void setMode(String _m)
	{
   		// Mode has no int overload, so it can only be set from text; until then it stays
   		// MODE_VISIBLE_I.
   		mMode = WakeUpConst.getMode(_m);
	}
	
	public int getMode()
	{
		return(mMode);
	}

	// 完了フラグ
	// 完了フラグを設定
    // ------------------------------------------------------------------
	public void setComplete(boolean _comp)
	{
		mIsComplete = _comp;
	}
	
	// 完了フラグを取得する
    // ------------------------------------------------------------------
	public boolean getComplete()
	{
		return(mIsComplete);
	}

	/**
	 * Step回数を設定
	 * @param _st
	 */
	public void setStepCount(int _st)
	{
		mStepCount = _st;
	}

	public int getStepCount()
	{
		return  mStepCount;
	}

	/**
	 * Increments without any check against mLoop, so the counter can pass the configured count.
	 */
	public void IncreaseCurrentLoop()
	{
		mCurrentLoop++;
	}

	public int getCurrentLoop()
	{
		return mCurrentLoop;
	}

	public void InitCurrentLoop()
	{
		mCurrentLoop = 0;
	}
}
