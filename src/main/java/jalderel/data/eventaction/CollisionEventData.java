package jalderel.data.eventaction;

import jalderel.data.event.BaseEventData;

/**
 * @brief  CollisionEvent event data
 * 
 */
public class CollisionEventData extends BaseEventData
{

	// private.
	// ------------------------------------------------------------------
    /** 衝突値 */
    private float mStrength = 0;

	/**
	 * set strength
	 * @param _strength : strength : 衝突値
	 */
	public void setStrength( float _strength )
	{
		// CollisionEventImpl.run fires this entry only when the passed strength is strictly
		// greater than this value. The default is 0.
		mStrength = _strength;
	}
	
	/**
	 * get strength : 衝突値
	 * @return strength
	 */
	public float getStrength()
	{
		return( mStrength );
	}

}
