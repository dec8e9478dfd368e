package jalderel.data.eventaction;

import jalderel.data.event.BaseEventData;

/**
 * @brief  drag event data
 * 
 */
public class DragEventData extends BaseEventData
{

}
