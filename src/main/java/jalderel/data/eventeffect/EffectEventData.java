/*
 * Holds the settings of one effect event and turns text names into integer codes through the
 * config lookups for event type, effect kind, move option and act. Start, end and speed are kept
 * as floats. Setters fill the fields as a definition is read. calcEffect is then called once to
 * rescale percentage values for the scale and vertical-flip kinds, and the getters return the
 * converted numbers.
 */
package jalderel.data.eventeffect;

import jalderel.config.ActConst;
import jalderel.config.EffectEventConst;
import jalderel.config.EventConst;
import jalderel.config.ExValue;
import jalderel.config.MoveOptionConst;

/**
 * 이펙트에 대한 이벤트 데이터
 */
public class EffectEventData
{
	private int mEventType = ExValue.VALUE_NONE;
	private int mEffectKind = ExValue.VALUE_NONE;
	private float mStart = 0.0f;
	private float mEnd = 0.0f;
	private float mSpeed = 0.0f;
	private int mEffectOpt = ExValue.VALUE_NONE;
	private int mAct = ExValue.VALUE_NONE;
	private int mActId = ExValue.VALUE_NONE;
	private String mStrActId = "";
	private boolean mEndEvent = false; // 종료시점 이벤트 판단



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
		// The string form maps a move-option name to the same integer codes that the int overload
		// stores directly.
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

	public void setEndEvent(boolean isEndEvent)
	{
		mEndEvent = isEndEvent;
	}
	
	public boolean getEndEvent()
	{
		return mEndEvent;
	}
	
	public void setAct(String act)
	{
		mAct = ActConst.getAct(act);
	}

	public void setActId(String actid)
	{
		mStrActId = actid;
	}
	
	public void setActIdInt(int actid)
	{
		mActId = actid;
	}

	/**
	 * Converts in place, so each call divides again: a scale start of 150 becomes 1.5 on the first
	 * call and 0.015 on a second. Effect kinds other than scale and vertical flip are left
	 * untouched.
	 */
	public void calcEffect()
	{
		if( mEffectKind == EffectEventConst.EFFECT_SCALE_I)
		{
			// 백분율 값을 비율로 변환한다. 0이면 최소값을 사용한다.
			mStart /= 100;
			// Only an exact zero is replaced, so a ratio of zero never reaches the effect; 0.5
			// becomes 0.005 and is kept.
			if( mStart == 0.0f)
				mStart = 0.01f;
			
			mEnd /= 100;
			if( mEnd == 0.0f)
				mEnd = 0.01f;
			
			mSpeed /= 100;
			if( mSpeed == 0.0f)
				mSpeed = 0.01f;
		}
		// For the vertical flip only the speed is a percentage; start and end keep the values they
		// were set with.
		if( mEffectKind == EffectEventConst.EFFECT_FLIPV_I )
		{
			mSpeed /= 100;
			if( mSpeed == 0.0f)
				mSpeed = 0.01f;
		}
	}	
}
