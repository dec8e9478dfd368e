/*
 * Adds an integer speed, default 0, to the shared event settings, with a plain setter and getter.
 */
package jalderel.data.eventaction;

import jalderel.data.event.BaseEventData;

/**
 * @brief  shake event data
 * 
 */
public class ShakeEventData extends BaseEventData
{
    private int mSpeed = 0;

	public void setSpeed(int _speed)
	{
		mSpeed = _speed;
	}

	public int getSpeed()
	{
		return	mSpeed;
	}
}
