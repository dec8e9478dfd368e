package jalderel.data.eventaction;

import jalderel.config.ExValue;
import jalderel.config.ScrollEventConst;
import jalderel.data.event.BaseEventData;

/**
 * @brief  scroll event data
 *
 */
public class ScrollEventData extends BaseEventData
{
	// private.
	// ------------------------------------------------------------------
    /** Functions */
    private int mFunc = ExValue.VALUE_NONE;

    /**
     * set func
     * @param _func : function type
     */
    public void setFunc(String _func)
    {
        // There is no int overload, so mFunc stays ExValue.VALUE_NONE until this mapping is
        // called.
        mFunc = ScrollEventConst.getScrollEventType(_func);
    }

    /**
     * get func
     * @return func
     */
    public int getFunc()
    {
        return(mFunc);
    }
}
