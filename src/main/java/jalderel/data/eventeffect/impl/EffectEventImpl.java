/*
 * Steps one effect value frame by frame. setStart places the current value at the start, and
 * setSpeed fixes the direction from the sign of the speed. Each Draw call adds the speed, then
 * wraps, bounces or stops according to the move option. getCurrentNum gives the value for the
 * frame, getLoopCount the finished loops, and getComplete whether a one-shot run has reached its
 * end. setStart and setSpeed must be called before Draw, since Draw works from the mCurrent and
 * mDirect they leave.
 */
package jalderel.data.eventeffect.impl;

import jalderel.config.EffectEventConst;
import jalderel.config.ExValue;
import jalderel.config.MoveOptionConst;

public class EffectEventImpl
{
	private int mEventType = ExValue.VALUE_NONE;
	private int mEffectKind = ExValue.VALUE_NONE;
	private float mStart = 0.0f;
	private float mEnd = 0.0f;
	private float mSpeed = 0.0f;
	private int mEffectOpt = ExValue.VALUE_NONE;
	private boolean mEndEvent = false; // 종료시점 이벤트 판단
	
	private int mLoopCount = 0;
	private boolean calLoopEnd = false;
	private float mCurrent = 0;
	/**
	 * Set only by setSpeed; the two-way bounce flips the sign of mSpeed but leaves this flag at
	 * the initial direction.
	 */
	private boolean mDirect = true; // 초기 방향은 정방향
	
	public void setEventType(int eventName)
	{
		mEventType = eventName;
	}
	
	public int getEventType()
	{
		return mEventType;
	}
	
	public void setEffectKind(int effectname)
	{
		mEffectKind = effectname;
	}
	
	public int getEffectKind()
	{
		return mEffectKind;
	}

	public void setEffectOpt(int opt)
	{
		mEffectOpt = opt;
	}
	
	public int getEffectOpt()
	{
		return mEffectOpt;
	}
	
	public boolean getEndEvent()
	{
		return mEndEvent;
	}
	
	public void setEndEvent(boolean isEndEvent)
	{
		mEndEvent = isEndEvent;
	}

	public void setStart(float st)
	{
		mStart = st;
		mCurrent = mStart;
	}
	public float getStart()
	{
		return mStart;
	}

	public void setEnd(float end)
	{
		mEnd = end;
	}
	public float getEnd()
	{
		return mEnd;
	}

	public void setSpeed(float speed)
	{
		mSpeed = speed;
		
		// A speed of zero counts as reverse.
		if( mSpeed > 0.0f)
			mDirect = true; // 정방향
		else
			mDirect = false; // 역방향
	}
	
	public float getSpeed()
	{
		return mSpeed;
	}
	
	public void Draw()
	{
		float start_pt = 0.0f;
		float end_pt = 0.0f;
		
		/* 이벤트가 종료되지 않았으면 */
		if( !calLoopEnd )
		{
			// Once calLoopEnd is set this whole block is skipped, so later calls leave the value
			// frozen; initLoopCount resets only the count, not this flag.
			mCurrent += mSpeed;

			/* oneway */
			if( mEffectOpt == MoveOptionConst.MOVE_OPT_ONEWAY_I )
			{
				/** 정방향 일때 */
				if( mDirect )
				{
					// in 방향 loop
					start_pt = mStart;
					end_pt = mEnd;
					
					if(mCurrent > end_pt)
					{
						mCurrent = start_pt;
						mLoopCount++;
					}
				}
				/** 역방향 일때 */
				else
				{
					// out 방향 loop
					start_pt = mStart;
					end_pt = mEnd;
					
					// In reverse the value falls, so it wraps back to mStart once it drops below
					// mEnd, and each wrap counts one loop.
					if(mCurrent < end_pt)
					{
						mCurrent = start_pt;
						mLoopCount++;
					}
				}
			}
			else
			{
				if( mEffectOpt == MoveOptionConst.MOVE_OPT_TWOWAY_I )
				{
					/** 정방향 일때 */
					if( mDirect )
					{
						// Example with start 0, end 1 and speed 0.5: calls give 0.5, then 1.0,
						// then 1.5 is clamped to 1 and speed becomes -0.5. Next come 0.5 and 0,
						// then -0.5 is clamped to 0, speed returns to 0.5 and the loop count
						// becomes 1.
						if(mCurrent > mEnd) // 정방향 처음 설정값만큼 넘어감
						{
							mCurrent = mEnd;
							mSpeed *= -1; // 방향 전환 
						}
						if(mCurrent < mStart) // 다시 원래값으로 돌아옴
						{
							mCurrent = mStart;
							mSpeed *= -1; // 방향 전환
							mLoopCount++;
							// 설정값만큼 나아갔다가 돌아오는 한번에 1루프가 계산됨
						}
					}
					/** 역방향 일때 */
					else
					{
						// Mirrors the forward case: the value first falls to mEnd and bounces, and
						// a loop is counted when it climbs back past mStart.
						if(mCurrent > mStart) // 다시 원래값으로 돌아옴
						{
							mCurrent = mStart;
							mSpeed *= -1; // 방향 전환 
							mLoopCount++;
						}
						

						if(mCurrent < mEnd) // 역방향 설정값만큼 넘어감
						{
							mCurrent = mEnd;
							mSpeed *= -1; // 방향 전환 
						}						
					}
				}
				else // 설정값에 도달하면 한 번으로 종료
				{
					// Any other option runs once toward mEnd; comparing start and end decides
					// which side counts as passing it.
					if( mStart > mEnd)
					{
						if( mCurrent < mEnd)
						{
							// Only the alpha, rotate and scale kinds are clamped to mEnd; other
							// kinds keep the overshoot value but are still marked complete.
							if( mEffectKind == EffectEventConst.EFFECT_ALPHA_I)
							{
								mCurrent = mEnd;
							}
							else if( mEffectKind == EffectEventConst.EFFECT_ROTATE_I)
							{
								mCurrent = mEnd;
							}
							else if( mEffectKind == EffectEventConst.EFFECT_SCALE_I)
							{
								mCurrent = mEnd;
							}
							calLoopEnd = true;
							mLoopCount++;
						}
					}
					else
					{
						if( mCurrent > mEnd)
						{
							if( mEffectKind == EffectEventConst.EFFECT_ALPHA_I)
							{
								mCurrent = mEnd;
							}
							else if( mEffectKind == EffectEventConst.EFFECT_ROTATE_I)
							{
								mCurrent = mEnd;
							}
							else if( mEffectKind == EffectEventConst.EFFECT_SCALE_I)
							{
								mCurrent = mEnd;
							}
							calLoopEnd = true;
							mLoopCount++;
						}
					}
				}
			}
		}
	}
	
	public float getCurrentNum()
	{
		return mCurrent;
	}
	
	public int getLoopCount()
	{
		return mLoopCount;
	}
	
	public void initLoopCount()
	{
		mLoopCount = 0;
	}
	
	public boolean getComplete()
	{
		return calLoopEnd;
	}
}
