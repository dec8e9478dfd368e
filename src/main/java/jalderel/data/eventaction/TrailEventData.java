/*
 * Adds a target name, default empty, to the shared event settings, stored and returned unchanged.
 */
package jalderel.data.eventaction;

import jalderel.data.event.BaseEventData;

/**
 * @brief  trail event data
 * 
 */
public class TrailEventData extends BaseEventData
{
    private String mTarget = "";

	public void setTarget(String _target)
	{
		mTarget = _target;
	}

	public String getTarget()
	{
		return	mTarget;
	}
}
