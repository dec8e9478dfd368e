package jalderel.data.eventaction;

import jalderel.data.event.BaseEventData;

/**
 * @brief  wake up event data
 * 
 */
public class WakeUpEventData extends BaseEventData
{

}
