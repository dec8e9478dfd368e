package jalderel.data.eventaction;

import jalderel.config.ExValue;
import jalderel.data.event.BaseEventData;

/**
 * @brief  noti event data
 * 
 */
public class NotiEventData extends BaseEventData
{

	// private. ------------------------------------------------------------------
    /** 開始位置 */
    private int mStart = ExValue.VALUE_NONE;
    /** 終了位置 */
    private int mEnd = ExValue.VALUE_NONE;
    /** Base Noti Value Exit */
    private boolean mIsExec = false;

    /**
     * set start value
     * @param _start : start value
     */
    public void setStart(int _start)
    {
        // Start and end default to ExValue.VALUE_NONE. They are stored as given, with no check
        // that start is below end.
        mStart = _start;
    }

    /**
     * get start value
     * @return start value
     */
    public int getStart()
    {
        return(mStart);
    }

    /**
     * set end value
     * @param _end : end value
     */
    public void setEnd(int _end)
    {
        mEnd = _end;
    }

    /**
     * get end value
     * @return  end value
     */
    public int getEnd()
    {
        return(mEnd);
    }

    /**
     * exec value
     * @param _isExec : base noti value is run
     */
    public void setExec(boolean _isExec)
    {
        // Defaults to false. Only this setter changes it.
        mIsExec = _isExec;
    }

    /**
     * is exec
     * @return exec value
     */
    public boolean getExec()
    {
        return(mIsExec);
    }
}
