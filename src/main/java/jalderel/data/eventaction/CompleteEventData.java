package jalderel.data.eventaction;

import jalderel.data.event.BaseEventData;

/**
 * @brief  complete event data
 *
 */
public class CompleteEventData extends BaseEventData
{
}
