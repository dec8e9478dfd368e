/*
 * Adds a click color to the shared event settings; ClickEventImpl fires an item when this color is
 * ExValue.VALUE_NONE or differs from the touched color.
 */
package jalderel.data.eventaction;

import jalderel.data.event.BaseEventData;

/**
 * @brief  click event data
 * 
 */
public class ClickEventData extends BaseEventData
{
	// private.
	// ------------------------------------------------------------------
    private int mClickColor = 0;

    public void setClickColor(int _clickcolor)
    {
        mClickColor = _clickcolor;
    }

    public int getClickColor()
    {
        return mClickColor;
    }

}
