/*
 * Holds a text effect event's type, kind, move option, show value and start, end and speed. String
 * setters resolve names through the same config lookups as the non-text effect data. After all
 * setters have run, calcEffect rescales the percentage values for the text-mask and vertical-flip
 * kinds.
 */
package jalderel.data.eventeffect;

import jalderel.config.EffectEventConst;
import jalderel.config.EventConst;
import jalderel.config.ExValue;
import jalderel.config.MoveOptionConst;

/**
 * 텍스트 이펙트에 대한 이벤트 데이터
 */
public class TextEffectEventData
{
	private int mEventType = ExValue.VALUE_NONE;
	private int mEffectKind = ExValue.VALUE_NONE;
	private float mStart = 0.0f;
	private float mEnd = 0.0f;
	private float mSpeed = 0.0f;
	/**
	 * Passed through unchanged; it stays 0 until setShow is called.
	 */
	private int mShow = 0;
	private int mEffectOpt = ExValue.VALUE_NONE;

	public void setEventType(String eventName)
	{
		mEventType = EventConst.getEventType(eventName);
	}
	
	public int getEventType()
	{
		return mEventType;
	}
	

	public void setEffectKind(String effectName)
	{
		mEffectKind = EffectEventConst.getEffectEvent(effectName);
	}

	public void setEffectKind(int effectname)
	{
		mEffectKind = effectname;
	}
	
	public int getEffectKind()
	{
		return mEffectKind;
	}
	
	public void setEffectOpt(String opt)
	{
		mEffectOpt = MoveOptionConst.getMoveOpt(opt);
	}
	
	public void setEffectOpt(int opt)
	{
		mEffectOpt = opt;
	}
	
	public int getEffectOpt()
	{
		return mEffectOpt;
	}

	public void setStart(float st)
	{
		mStart = st;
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
	}
	
	public float getSpeed()
	{
		return mSpeed;
	}

	public void setShow(int show)
	{
		mShow = show;
	}
	
	public int getShow()
	{
		return mShow;
	}
	
	/**
	 * Divides in place, so it must run exactly once per setting. A text-mask end of 100 becomes
	 * 1.0, and a zero start becomes 0.01 so that no ratio is zero.
	 */
	public void calcEffect()
	{
		if( mEffectKind == EffectEventConst.EFFECT_TEXT_MASK_I)
		{
			// 백분율 값을 비율로 변환한다. 0이면 최소값을 사용한다.
			mStart /= 100;
			if( mStart == 0.0f)
				mStart = 0.01f;
			
			mEnd /= 100;
			if( mEnd == 0.0f)
				mEnd = 0.01f;
			
			mSpeed /= 100;
			if( mSpeed == 0.0f)
				mSpeed = 0.01f;
		}
		// For the vertical flip only the speed is converted; start and end stay as set.
		if( mEffectKind == EffectEventConst.EFFECT_FLIPV_I )
		{
			mSpeed /= 100;
			if( mSpeed == 0.0f)
				mSpeed = 0.01f;
		}
	}	
}
