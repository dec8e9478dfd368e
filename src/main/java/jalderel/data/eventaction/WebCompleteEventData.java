package jalderel.data.eventaction;

import jalderel.data.event.BaseEventData;

/**
 * @brief  web complete event data
 * 
 */
public class WebCompleteEventData extends BaseEventData
{
}
