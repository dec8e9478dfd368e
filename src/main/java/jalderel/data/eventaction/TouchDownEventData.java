package jalderel.data.eventaction;

import jalderel.data.event.BaseEventData;

/**
 * @brief  touchdown event data
 * 
 */
public class TouchDownEventData extends BaseEventData
{
}
