package jalderel.data.eventaction;

import jalderel.data.event.BaseEventData;

/**
 * @brief  end event data
 *
 */
public class EndEventData extends BaseEventData
{
}
