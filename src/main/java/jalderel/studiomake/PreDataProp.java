/*
 * Holds one action entry read by ActionDeadShowEvent. mAct picks the action, mActId the target
 * data-set index, mLoop the instance limit for show and mStepCount the step size. The constructor
 * marks nearly every field unset with ExValue.VALUE_NONE. As a result, mActId stays VALUE_NONE
 * unless filled in, which makes dead, up and down act on the current object.
 */
package jalderel.studiomake;

import jalderel.config.ExValue;
import jalderel.config.ScreenPosConst;

public class PreDataProp {
	public float mPosX; 
	public float mPosY;
	public int mWidth;
	public int mHeight;
	public int mAlignX;
	public int mAlignY;
	public int mEventPosition;
	public float mPrePosX;
	public float mPrePosY;
	public int mAct;
	public int mActId;
	public String mActStringId;
	public boolean mIsCenterPos;
	public int mPreActId;
	public long mStartTime;
	public int mStartMin;
	public long mEndTime;
	public int mEndMin;
	public int mCropX;
	public int mCropY;
	public float mOffsetX;
	public int mLoop;
	public int mCurrentLoop;
	
	/*
	 * アクションイベント用
	 */
	public int mScreenPos;
	public int mStepCount;
	
	public PreDataProp(){
		mPosX = ExValue.VALUE_NONE; 
		mPosY = ExValue.VALUE_NONE;
		mWidth = ExValue.VALUE_NONE;
		mHeight = ExValue.VALUE_NONE;
		mAlignX = ExValue.VALUE_NONE;
		mAlignY = ExValue.VALUE_NONE;
		mEventPosition = ExValue.VALUE_NONE;
		mPrePosX = ExValue.VALUE_NONE;
		mPrePosY = ExValue.VALUE_NONE;
		mAct = ExValue.VALUE_NONE;
		mActId = ExValue.VALUE_NONE;
		mActStringId = "";
		mIsCenterPos = false;
		mPreActId = ExValue.VALUE_NONE;
		mStartTime = ExValue.VALUE_NONE;
		mStartMin = ExValue.VALUE_NONE;
		mEndTime = ExValue.VALUE_NONE;
		mEndMin = ExValue.VALUE_NONE;
		mCropX = ExValue.VALUE_NONE;
		mCropY = ExValue.VALUE_NONE;
		mOffsetX = ExValue.VALUE_NONE;
		// mLoop 0 means show places no limit on instances, and mStepCount 1 gives a step of one in
		// either direction.
		mLoop = 0;
		mCurrentLoop = ExValue.VALUE_NONE;
		
		mScreenPos = ScreenPosConst.POSITION_RELATIVE_I;
		mStepCount = 1;
	}
}
