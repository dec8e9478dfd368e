/*
 * Holds the layout, timing and animation settings of one displayed item, such as a sprite, clock,
 * counter, text, control or video, and loads that item's frame bitmaps. String setters parse raw
 * values and multiply positions and sizes by mScreenScale at the moment they are called, so
 * setScreenScaleNum must come first. ScreenCalc then rescales the size for the chosen orientation
 * and moves both ends of the position ranges in place. calcPos draws the actual position from
 * those ranges, so it only sees the moved values if it runs after ScreenCalc. MakeSprite picks a
 * load strategy and fills mSpriteAni through the type-specific loaders, which all funnel into
 * ImageLoad using the shared mContext, and Destory recycles those bitmaps.
 */
package jalderel.data.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import java.util.ArrayList;

import jalderel.config.AlignConst;
import jalderel.config.ClockConst;
import jalderel.config.ControlEventConst;
import jalderel.config.ExValue;
import jalderel.config.ImageLoadConst;
import jalderel.config.ScreenPosConst;
import jalderel.config.SpriteTypeConst;
import jalderel.util.ImageLoad.ImageHandle;
import jalderel.util.String.ExString;
import jalderel.util.calc.RandomCalc;
import jalderel.util.calc.ScreenRotateCalc;
import jalderel.util.file.CacheFile;

public class BaseItemData {
	
	private static String TAG = "BaseItemData";
	
	/**
	 * Applied only when a position or size is set; changing it later does not rescale values
	 * already stored.
	 */
	private float mScreenScale = 1f;
	
	protected int mObjectType = ExValue.VALUE_NONE;
	
	/**
	 * Each range is a {start, end} pair; end stays VALUE_NONE when the input gives only a single
	 * value. ScreenCalc rewrites both entries in place.
	 */
	protected float[] mPosRandX = {ExValue.VALUE_NONE, ExValue.VALUE_NONE};
	protected float[] mPosRandY = {ExValue.VALUE_NONE, ExValue.VALUE_NONE};

	/**
	 * Written only by calcPos, on the call that first draws the position.
	 */
	protected float mInitPosX = ExValue.VALUE_NONE;
	protected float mInitPosY = ExValue.VALUE_NONE;
	protected float mPosX = ExValue.VALUE_NONE;
	protected float mPosY = ExValue.VALUE_NONE;
	/**
	 * The scaled range start as parsed, kept unchanged when ScreenCalc later moves mPosRandX.
	 */
	protected float mPurePosX = ExValue.VALUE_NONE;
	protected float mPurePosY = ExValue.VALUE_NONE;
	
	protected int mWidth = ExValue.VALUE_NONE;
	protected int mHeight = ExValue.VALUE_NONE;
	/**
	 * Filled only for clock items by ScreenCalc, where it becomes the width used to align the
	 * whole clock.
	 */
	protected int mTotalWidth = ExValue.VALUE_NONE;
	
	/**
	 * LoadClock and LoadCount overwrite this with ten digit frames plus their extra images.
	 */
	protected int mTotalFrames = 1;
	
	/**
	 * Base path without a leading slash or its last "_suffix"; each loader appends its own
	 * "_N.png".
	 */
	protected String mImagePath = "";
	protected String mBackgroundColor = "";
	
	protected int mAlignPosX = ExValue.VALUE_NONE;
	protected int mAlignPosY = ExValue.VALUE_NONE;
	
	protected String mStrObjectId = "";
	protected int mObjectId = ExValue.VALUE_NONE;
	protected String mStrSubordinateId = "";
	protected int mSubordinateId = ExValue.VALUE_NONE;
	protected String[] mStrMaskIdArr = null;
	protected int[] mMaskIdArr = null;
	
	protected int mFrameSpeed = 0;
	protected int mLoop = 0;
	
	protected float mResizePercent = 0f;
	protected float[] mRelativePeercent = {ExValue.VALUE_NONE, ExValue.VALUE_NONE};
	
	/**
	 * Only the full load type makes MakeSprite load any bitmaps.
	 */
	private int mLoadType = ImageLoadConst.SPRITE_LOADTYPE_FULL_I;
	
	protected boolean mIsCenterPos = false;
	
	protected int mScreenPosition;
	/**
	 * Both stay unset until ScreenCalc copies them from the orientation data.
	 */
	protected float mDownScale = ExValue.VALUE_NONE;
	protected float[] mScalePos = null;
	
	private int mStartTime = ExValue.VALUE_NONE;
	private int mEndTime = ExValue.VALUE_NONE;
	
	private int[] mFrameRange = null;
	private boolean mIsPreviewMode = false;
	
	private float mScrollWeight = 0;
	private float mPhysicsGravity = 1f;
	
	protected AnalogClockExtraData mAnalogClockExtraData = null;
	protected ClockExtraData mClockExtraData = null;
	protected CountExtraData mCountExtraData = null;
	protected TextExtraData mTextExtraData = null;
	protected ControlExtraData mControlExtraData = null;
	protected DayExtraData mDayExtraData = null;
	
	protected int mColorDepth = 32;//1:AlphaFormat,8:RGBFormat,32:ARGBFormat
	
	protected boolean mMakeTrail = false;
	protected boolean mMakeAppearAll = false;
	
	/**
	 * Shared by setStepCount, which adds to it, and setStepInit, which replaces it.
	 */
	private int mStepperCount = 0;
	
	private boolean mLowMemory = false;
	
	/**
	 * One bitmap per frame; the slot index is the frame index used by the loaders.
	 */
	private Bitmap[] mSpriteAni = null;
	protected Context mContext;
	
	public void setTrail(boolean istrail) {
		mMakeTrail = istrail;
	}
	public boolean getTrail() {
		return mMakeTrail;
	}
	
	public void setMakeAppearAll(boolean appear) {
		mMakeAppearAll = appear;
	}
	public boolean getMakeAppearAll() {
		return mMakeAppearAll;
	}
	
	public BaseItemData() {

	}
	
	public void setContext(Context context) {
		mContext = context;
	}
	
	public void setScreenScaleNum(float scale) {
		mScreenScale = scale;
	}
	public float getScreenScaleNum() {
		return mScreenScale;	
	}
	
	public void setObjectType(int type) {
		mObjectType = type;
	}
	public int getObjectType() {
		return mObjectType;
	}
	
	/**
	 * Parses a single value or a range through RandomCalc. For example, a parsed start of 100 and
	 * end of 200 with scale 1.5 gives {150, 300}, and mPurePosX becomes 150. An empty string
	 * stores {VALUE_NONE, VALUE_NONE}.
	 */
	public void setPosX(String rndPos) {
		float rndStart = ExValue.VALUE_NONE;
		float rndEnd = ExValue.VALUE_NONE;
		if(!rndPos.equals("")) {
			int nRandomType = RandomCalc.getRandomType(rndPos);
			rndStart = RandomCalc.getStartRandom(nRandomType, rndPos) * mScreenScale;
			rndEnd = RandomCalc.getEndRandom(nRandomType, rndPos);
			// Keeps the "no end" sentinel from being scaled into a value that looks like a real
			// coordinate.
			if(rndEnd != ExValue.VALUE_NONE)
				rndEnd = rndEnd * mScreenScale;
		}
		// Replaces the array, so anything written earlier through setPosition is discarded.
		mPosRandX = new float[] {rndStart, rndEnd};
		mPurePosX = rndStart;
	}
	
	public void setPosX(float posx) {
		mPosX = posx;
	}
	public float[] getRandPosX() {
		return mPosRandX;
	}
	public float getPosX() {
		return mPosX;
	}
	public float getInitPosX() {
		return mInitPosX;
	}
	public float getPurePosX() {
		return mPurePosX;
	}
	
	/**
	 * Same parsing and scaling as setPosX(String), applied to the vertical range.
	 */
	public void setPosY(String rndPos) {
		float rndStart = ExValue.VALUE_NONE;
		float rndEnd = ExValue.VALUE_NONE;
		if(!rndPos.equals("")) {
			int nRandomType = RandomCalc.getRandomType(rndPos);
			rndStart = RandomCalc.getStartRandom(nRandomType, rndPos) * mScreenScale;
			rndEnd = RandomCalc.getEndRandom(nRandomType, rndPos);
			if(rndEnd != ExValue.VALUE_NONE)
				rndEnd = rndEnd * mScreenScale;
		}
		mPosRandY = new float[] {rndStart, rndEnd};
		mPurePosY = rndStart;
	}
	public void setPosY(float posy) {
		mPosY = posy;
	}
	public float[] getRandPosY() {
		return mPosRandY;
	}
	public float getPosY() {
		return mPosY;
	}
	public float getPurePosY() {
		return mPurePosY;
	}
	public float getInitPosY() {
		return mInitPosY;
	}
	public float[] getInitPos() {
		return new float[] {mInitPosX, mInitPosY};
	}

	/**
	 * Draws a new position only while either axis is unset, and then redraws both axes. If only
	 * mPosX was set directly, that value is overwritten. Once both are set, later calls keep them.
	 */
	public void calcPos() {
		if( mPosX == ExValue.VALUE_NONE  || mPosY == ExValue.VALUE_NONE) {
			mPosX = RandomCalc.randomRange(mPosRandX[0], mPosRandX[1]);
			mPosY = RandomCalc.randomRange(mPosRandY[0], mPosRandY[1]);
			mInitPosX = mPosX;
			mInitPosY = mPosY;
		}
	}
	
	/**
	 * Writes only the range starts into the current arrays; pos needs at least two elements.
	 */
	public void setPosition(float[] pos) {
		mPosRandX[0] = pos[0];
		mPosRandY[0] = pos[1];
	}
	public float[] getPosition() {
		return new float[] {mPosRandX[0], mPosRandY[0]};
	}
	
	/**
	 * Scales and then truncates; for example, 33 at scale 1.5 gives 49.5 and stores 49.
	 */
	public void setSize(int width, int height) {
		mWidth = (int) (width * mScreenScale);
		mHeight = (int) (height * mScreenScale);
	}
	public int[] getSize() {
		return new int[] {mWidth, mHeight};
	}
	public int getWidth() {
		return mWidth;
	}
	public int getHeight() {
		return mHeight;
	}
	public int getTotalWidth() {
		return mTotalWidth;
	}
	
	public void setTotalFrames(int frames) {
		mTotalFrames = frames;
		
	}
	public int getTotalFrames() {
		return mTotalFrames;
	}
	
	
	/**
	 * For example, "/img/star_1.png" loses its leading slash and then everything from the last
	 * underscore, leaving "img/star". An empty path leaves the previous value in place.
	 */
	public void setImgPath(String path) {
		if(!path.equals("")) {
			boolean chk = path.startsWith("/");
			if(chk) {
				path = path.substring(1, path.length());
			}
			int index = path.lastIndexOf("_");
			// Requiring index > 0 means an underscore in the first position is not treated as a
			// suffix.
			if(index > 0) {
				path = path.substring(0,index);
			}
			if(ExValue.LOG_DISP)
				Log.v(TAG,"setImagePath:"+index+":"+path);
			mImagePath = path;
		}
		

	}
	public String getImgPath() {
		return mImagePath;
	}
	
	public void setBackgroundColor(String bgColor) {
		mBackgroundColor = bgColor;
	}
	public String getBackgroundColor() {
		return mBackgroundColor;
	}
	
	public void setStringObjectId(String objId) {
		mStrObjectId = objId;
	}
	public String getStringObjectId() {
		return mStrObjectId;
	}
	
	public void setObjectId(int objId) {
		mObjectId = objId;
	}
	public int getObjectId() {
		return mObjectId;
	}
	
	public void setStringSubordinateId(String subid) {
		mStrSubordinateId = subid;
	}
	public String getStringSubordinateId() {
		return mStrSubordinateId;
	}
	
	public void setSubordinateId(int subid) {
		mSubordinateId = subid;
	}
	public int getSubordinateId() {
		return mSubordinateId;
	}
	
	/**
	 * Splits a comma-separated list into the string mask ids.
	 */
	public void setStrMaskIds(String maskid) {
		ExString exStr = new ExString();
		mStrMaskIdArr = exStr.StringToArray(maskid, ",");
	}
	public void setStrMaskIdArr(String[] maskid) {
		mStrMaskIdArr = maskid;
	}
	public String[] getStrMaskIds() {
		return mStrMaskIdArr;
	}
	
	public void setMaskIds(int[] maskid) {
		mMaskIdArr = maskid;
	}
	public int[] getMaskIds() {
		return mMaskIdArr;
	}
	
    public void setScreenPos(String screenPos) {
    	mScreenPosition = ScreenPosConst.getScreenDisp(screenPos);
    }
    public void setScreenPos(int screenPos) {
    	mScreenPosition = screenPos;
    }
    public int getScreenPos() {
    	return mScreenPosition;
    }

	/**
	 * An empty value falls back to "CM". The first character selects the horizontal alignment and
	 * the second the vertical one, so a one-character string throws
	 * StringIndexOutOfBoundsException.
	 */
	public void setAlignPos(String alignxy) {
		if(alignxy.equals(""))
			alignxy = "CM";
		
		String alignX = alignxy.substring(0,1);
		String alignY = alignxy.substring(1,2);
		
		mAlignPosX = AlignConst.getAlignX(alignX);
		mAlignPosY = AlignConst.getAlignY(alignY);
	}
	public void setAlignPos(int alignx, int aligny) {
		mAlignPosX = alignx;
		mAlignPosY = aligny;
	}
	/**
	 * The array needs at least two elements, x first.
	 */
	public void setAlignPos(int[] alignxy) {
		mAlignPosX = alignxy[0];
		mAlignPosY = alignxy[1];
	}
	public int[] getAlignPos() {
		return new int[] {mAlignPosX, mAlignPosY};
	}
	
	public void setFrameSpeed(int speed) {
		mFrameSpeed = speed;
	}
	public int getFrameSpeed() {
		return mFrameSpeed;
	}
	
	public void setLoadType(String loadtype) {
		mLoadType = ImageLoadConst.getLoadType(loadtype);
	}
	public int getLoadType() {
		return mLoadType;
	}
	
	public void setLoop(int loop) {
		mLoop = loop;
	}
	public int getLoop() {
		return mLoop;
	}
	
	public void setCenterPos(boolean iscenter) {
		mIsCenterPos = iscenter;
	}
	public boolean getCenterPos() {
		return mIsCenterPos;
	}
	
	public void setResizePercent(float percent) {
		mResizePercent = percent;
	}
	public float getResizePercent() {
		return mResizePercent;
	}
	
	public void setRelativePercent(float percentX, float percentY) {
		mRelativePeercent = new float[] {percentX, percentY};
	}
	public float[] getRelativePercent() {
		return mRelativePeercent;
	}

	public float getDownScale() {
		return mDownScale;
	}

	public float[] getScalePos() {
		return mScalePos;
	}
	
	public void setStartTime(int time) {
		mStartTime = time;
	}
	
	public void setEndTime(int time) {
		mEndTime = time;
	}

	/**
	 * When RandomCalc reports no range type, both ends stay VALUE_NONE. The array is non-null
	 * after any call.
	 */
	public void setFrameRange(String range) {
		int nType = RandomCalc.getRandomType(range);
		
		int start = ExValue.VALUE_NONE;
		int end = ExValue.VALUE_NONE;
		
		//범위지정
		if(nType != ExValue.VALUE_NONE) {
			start = RandomCalc.getStartRandom(nType, range);
			end = RandomCalc.getEndRandom(nType, range);
		}
		mFrameRange = new int[] {start, end};
	}
	public int[] getFrameRange() {
		return mFrameRange;
	}
	
	public void setPreviewMode(boolean isPreview) {
		mIsPreviewMode = isPreview;
	}
	public boolean getPreviewMode() {
		return mIsPreviewMode;
	}
	
	public void setScrollWeight(float weight) {
		mScrollWeight = weight;
	}
	public float getScrollWeight() {
		return mScrollWeight;
	}
	
	public void setPhysicsGravity(float gravity) {
		mPhysicsGravity = gravity;
	}
	public float getPhysicsGravity() {
		return mPhysicsGravity;
	}

	public void setAnalogClockExtraData(AnalogClockExtraData analogClockExtraData) {
		mAnalogClockExtraData = analogClockExtraData;
	}
	public AnalogClockExtraData getAnalogClockExtraData() {
		return mAnalogClockExtraData;
	}
	
	public void setClockExtraData(ClockExtraData clockExtraData) {
		mClockExtraData = clockExtraData;
	}
	public ClockExtraData getClockExtraData() {
		return mClockExtraData;
	}

	public void setCountExtraData(CountExtraData countExtraData) {
		mCountExtraData = countExtraData;
	}
	public CountExtraData getCountExtraData() {
		return mCountExtraData;
	}
	
	public void setTextExtraData(TextExtraData textExtraData) {
		mTextExtraData = textExtraData;
	}
	public TextExtraData getTextExtraData() {
		return mTextExtraData;
	}
	
	public void setControlExtraData(ControlExtraData controlExtraData) {
		mControlExtraData = controlExtraData;
	}
	public ControlExtraData getControlExtraData() {
		return mControlExtraData;
	}
	
	public void setDayExtraData(DayExtraData dayExtraData) {
		mDayExtraData = dayExtraData;
	}
	public DayExtraData getDayExtraData() {
		return mDayExtraData;
	}
	
	public void setColorDepth(int depth) {
		mColorDepth = depth;
	}
	public int getColorDepth() {
		return mColorDepth;
	}
	
	/**
	 * Adds to the counter rather than assigning it; use setStepInit to set an absolute value.
	 */
	public void setStepCount(int count) {
		mStepperCount += count;
	}
	public int getStepCount() {
		return mStepperCount;
	}
	public void setStepInit(int value) {
		mStepperCount = value;
	}
	/**
	 * Returns the same counter as getStepCount.
	 */
	public int getStepInit() {
		return mStepperCount;
	}
	
	/**
	 * Uses the vertical data when it is non-null and otherwise reads dataH, which must then be
	 * non-null. The size is scaled by downScale and both range ends are moved by
	 * ScreenRotateCalc.PositionCalc. Each call rescales the already scaled size and positions
	 * again and adds to mTotalWidth again.
	 */
	public void ScreenCalc(ScreenVerRotateData dataV, ScreenHorRotateData dataH, float density) {

		//화면 비율에 대한 리사이징
		float downScale = ExValue.VALUE_NONE;
		float[] scalePos = {ExValue.VALUE_NONE, ExValue.VALUE_NONE};
		
		if(dataV != null) {
			downScale = dataV.mDownScale;
			scalePos[0] = dataV.mScalePosX;
			scalePos[1] = dataV.mScalePosY;
			
		} else {
			downScale = dataH.mDownScale;
			scalePos[0] = dataH.mScalePosX;
			scalePos[1] = dataH.mScalePosY;
			
		}
		mDownScale = downScale;
		mScalePos = scalePos;
		
		int[] size = ScreenRotateCalc.SizeCalc(mWidth, mHeight, downScale);
		if(ExValue.LOG_DISP)
			Log.v(TAG,"size : "+mWidth+":"+mHeight+":"+downScale+":"+mPosRandX[0]+":"+mPosRandY[0]);
		mWidth = size[0];
		mHeight = size[1];
		// Bitmap creation rejects a width or height of zero or less, so a size scaled down below
		// one pixel is kept at one.
		if(mWidth <= 0) mWidth = 1;
		if(mHeight <= 0) mHeight = 1;
		
		// Non-clock items, and clocks without extra data, are positioned by their own width.
		int tempWidth = mWidth;
		
		//시간 0까지 0000처럼 표시한다.
		if(mObjectType == SpriteTypeConst.TYPE_CLOCK) {
			
			if(mClockExtraData != null) {
				int[] formats = mClockExtraData.getFormatList();
				ArrayList<ClockExtraData.Extra> extraList = mClockExtraData.getExtra();
				for(int i = 0;i < formats.length;i++) {
					
					// Format codes of 10 or more are numeric fields: the year takes four digit
					// widths and the others take two. For example, with mWidth 20, an hour field,
					// a separator (extra index 0, width 8) and a minute field add 40 + 8 + 40 =
					// 88.
					if(formats[i] >= 10) {
						 if(formats[i] == ClockConst.CLOCK_YEAR)
							 mTotalWidth += (mWidth*4);
						 else
							 mTotalWidth += (mWidth*2);
					} else {
						
						if(extraList != null) {
						
							// Lower format codes are used directly as indexes into the extra list
							// to get a separator's own width.
							ClockExtraData.Extra extra = extraList.get(formats[i]);
							mTotalWidth += extra.width;
						} else
							mTotalWidth += mWidth;
					}
				}
				// Positioning then treats the whole clock as one block of this combined width.
				tempWidth = mTotalWidth;
			}
		}

		if(ExValue.LOG_DISP)
			Log.v(TAG,"ScreenCalc : "+mSubordinateId+":"+downScale+":"+scalePos[0]+":"+scalePos[1]);
		// Items with a subordinate id use the plain downScale on both axes instead of the per-axis
		// scale positions.
		if(!mStrSubordinateId.equals("")) {
			scalePos[0] = downScale;
			scalePos[1] = downScale;
		}
		
		// Only the start is shown with tempWidth in the log above; the same width and alignment
		// are applied to the end below, so the whole range is moved consistently.
		float[] startPos = ScreenRotateCalc.PositionCalc(mPosRandX[0], mPosRandY[0], tempWidth, mHeight, mScreenPosition, new int[]{mAlignPosX,mAlignPosY}, downScale, scalePos);
		mPosRandX[0] = startPos[0];
		mPosRandY[0] = startPos[1];

		if(ExValue.LOG_DISP)
			Log.v(TAG,"pos : "+mWidth+":"+mHeight+":"+mPosRandX[0]+":"+mPosRandY[0]);
		
		
		float[] endPos = ScreenRotateCalc.PositionCalc(mPosRandX[1], mPosRandY[1], tempWidth, mHeight, mScreenPosition, new int[]{mAlignPosX,mAlignPosY}, downScale, scalePos);
		mPosRandX[1] = endPos[0];
		mPosRandY[1] = endPos[1];
		
		// Text extra data receives the same orientation data plus density for its own rescaling.
		if(mTextExtraData != null)
			mTextExtraData.ScreenCalc(dataV, dataH, density);

	}
	
	/**
	 * Does nothing when no clock extra data is set; CalcFormatToInt runs only after the extra data
	 * has been rescaled.
	 */
	public void ScreenClockExtraCalc(ScreenVerRotateData dataV, ScreenHorRotateData dataH) {
		
		if(mClockExtraData != null) {
			//clockExtra가 width,height의 값을 가지고 있는데 해상도 변경에 따라 값도 수정해줘야 에러가 안생김
			mClockExtraData.ScreenCalc(dataV, dataH);
			mClockExtraData.CalcFormatToInt();
		}
		
	}
	
	public void ScreenCountExtraCalc(ScreenVerRotateData dataV, ScreenHorRotateData dataH) {
		
	}
	
	public Bitmap[] getBitmap() {
		return mSpriteAni;
	}
	public void setBitamp(Bitmap[] bitmaps) {
		mSpriteAni = bitmaps;
	}
	
	/**
	 * Stores the context because ImageLoad reads mContext rather than a parameter. Full loading is
	 * forced when memory is not low, for video items, or when a trail is drawn. Otherwise the
	 * parsed load type stays, and any type other than full loads nothing here.
	 */
	public void MakeSprite(Context context, boolean lowMemory) {
		mContext = context;
		mLowMemory = lowMemory;
		
		if(!mLowMemory || mObjectType == SpriteTypeConst.TYPE_VIDEO)
			mLoadType = ImageLoadConst.SPRITE_LOADTYPE_FULL_I;
		
		if(mMakeTrail)
			mLoadType = ImageLoadConst.SPRITE_LOADTYPE_FULL_I;

		if(mLoadType == ImageLoadConst.SPRITE_LOADTYPE_FULL_I)
			loadFullImage(context);

	}
	
	/**
	 * Entered for analog clocks even without an image path; every other type needs a non-empty
	 * path.
	 */
	private void loadFullImage(Context context) {

		if(mObjectType == SpriteTypeConst.TYPE_ANALOGCLOCK || !mImagePath.equals("") ) {
			if(mObjectType == SpriteTypeConst.TYPE_SPRITE || mObjectType == SpriteTypeConst.TYPE_MASK)
				LoadBasic(context);
			
			else if (mObjectType == SpriteTypeConst.TYPE_DAY)
				LoadDay();
			
			else if(mObjectType == SpriteTypeConst.TYPE_ANALOGCLOCK) {
				LoadAnalog();				
			}			

			else if(mObjectType == SpriteTypeConst.TYPE_CLOCK) {
				LoadClock();				
			}
			else if(mObjectType == SpriteTypeConst.TYPE_CONTROL) {
				// Only the battery and signal control types load images; other control types, or
				// missing control data, leave mSpriteAni untouched.
				int nControlType = ExValue.VALUE_NONE;
				if(mControlExtraData != null) {
					nControlType = mControlExtraData.getControlType();
					if(nControlType == ControlEventConst.CONTROL_BATTERY_I) 
						LoadBattery();			
					else if(nControlType == ControlEventConst.CONTROL_SIGNAL_I) 
						LoadSignal();			
				}
				
			}
			else if(mObjectType == SpriteTypeConst.TYPE_COUNT) {
				LoadCount();				
			}
			
			else if(mObjectType == SpriteTypeConst.TYPE_TEXT) {
				LoadText();
			}
			
			else if(mObjectType == SpriteTypeConst.TYPE_BACKGROUND) {
				LoadBasic(context);
			}
			
			else if(mObjectType == SpriteTypeConst.TYPE_VIDEO) {
				LoadVideo();
			}
			
			else if(mObjectType == SpriteTypeConst.TYPE_STEPPER) {
				LoadStepper();
			}
			
		}

		return;
	}
	
	/**
	 * Loads frames numbered from 1 and scales them directly, so mColorDepth has no effect on this
	 * path.
	 */
	private void LoadBackground(Context context) {
		try {
			if(!mImagePath.equals("")) {
				if(mSpriteAni == null)
					mSpriteAni = new Bitmap[mTotalFrames];
				
				BitmapDrawable drawable;
				ImageHandle imgHandle = new ImageHandle();

				String imgPath;				
				for(int i = 0; i < mTotalFrames;i++) {
					imgPath = mImagePath+"_"+(i+1)+".png";

					drawable = imgHandle.Load(context, imgPath);
					// A frame that fails to load leaves its slot null instead of stopping the
					// loop.
					if(drawable != null) {

						mSpriteAni[i] =  drawable.getBitmap();
						mSpriteAni[i] = Bitmap.createScaledBitmap(mSpriteAni[i], mWidth, mHeight, true);

						drawable.setCallback(null);
						drawable = null;
					}
				}	
			}
		} catch (Exception e) {
			Log.e(TAG,"LoadBasic loadFullImage : "+e.getMessage());
		}
	}
	
	/**
	 * Frames are numbered from 1. For example, "img/star" with three frames loads star_1.png to
	 * star_3.png into slots 0 to 2. An existing array is reused, so a second call overwrites its
	 * slots.
	 */
	private void LoadBasic(Context context) {
		try {
			if(!mImagePath.equals("")) {
				if(mSpriteAni == null)
					mSpriteAni = new Bitmap[mTotalFrames];
				
				ImageHandle imgHandle = new ImageHandle();

				String imgPath;				
				for(int i = 0; i < mTotalFrames;i++) {
					imgPath = mImagePath+"_"+(i+1)+".png";

					ImageLoad(imgHandle, imgPath, i, mWidth, mHeight);
				}	
			}
		} catch (Exception e) {
			Log.e(TAG,"LoadBasic loadFullImage : "+e.getMessage());
		}
	}
	
	/**
	 * Packs the non-empty paths in the order base, hour, minute, second into consecutive slots,
	 * and each slot loads that path's "_1.png". With all four present and mTotalFrames set to 4,
	 * slots 0 to 3 hold base, hour, minute and second. The hour, minute and second paths must be
	 * non-null because equals is called on them.
	 */
	private void LoadAnalog() {
		if(mAnalogClockExtraData != null) {
			//시,분,초가 연결되어있을 때
			String[] analogImagePath = new String[mTotalFrames];
			String hourPath = mAnalogClockExtraData.getHourPath();
			String minPath = mAnalogClockExtraData.getMinPath();
			String secPath = mAnalogClockExtraData.getSecPath();
			if(ExValue.LOG_DISP)
				Log.v(TAG,"LoadAnalog Path : "+hourPath+":"+minPath+":"+secPath);
			int idx = 0;
			if(!mImagePath.equals("")) {
				analogImagePath[idx] = mImagePath;
				idx++;
			}

			if(!hourPath.equals("")) {
				analogImagePath[idx] = hourPath;
				idx++;
			}
			if(!minPath.equals("")) {
				analogImagePath[idx] = minPath;
				idx++;
			}
			if(!secPath.equals("")) {
				analogImagePath[idx] = secPath;			
			}
			try {
				if(mSpriteAni == null)
					mSpriteAni = new Bitmap[mTotalFrames];
				
				ImageHandle imgHandle = new ImageHandle();

				String imgPath;				
				for(int i = 0; i < mTotalFrames;i++) {
					imgPath = analogImagePath[i]+"_"+1+".png";
					if(ExValue.LOG_DISP)
						Log.v(TAG,"LoadAnlog : "+imgPath);
					ImageLoad(imgHandle, imgPath, i, mWidth, mHeight);

				}	
			} catch (Exception e) {
				Log.e(TAG,"LoadAnalog loadFullImage : "+e.getMessage());
			}
			
		}
	}
	
	
	/**
	 * Day frames are numbered from 0, unlike LoadBasic.
	 */
	private void LoadDay() {
		try {
			if(!mImagePath.equals("")) {
				if(mSpriteAni == null)
					mSpriteAni = new Bitmap[mTotalFrames];	
				ImageHandle imgHandle = new ImageHandle();

				String imgPath;				
				for(int i = 0; i < mTotalFrames;i++) {
					imgPath = mImagePath+"_"+i+".png";
					ImageLoad(imgHandle, imgPath, i, mWidth, mHeight);
				}	
			}
		} catch (Exception e) {
			Log.e(TAG,"LoadBasic loadFullImage : "+e.getMessage());
		}
	}
	
	/**
	 * Slots 0 to 9 hold the digit images. Extra images are named by their format and loaded at
	 * their own size from slot 10 on; for example, with two extras, mTotalFrames becomes 12 and
	 * extra 1 goes to slot 11. An extra with an empty format leaves its slot null.
	 */
	private void LoadClock() {
		ArrayList<ClockExtraData.Extra> extraList;
		int n;
		String imgPath;
		int nExtraCount = 0;
		
		if(mClockExtraData != null) {
			extraList = mClockExtraData.getExtra();
			if(extraList != null) {
				nExtraCount = extraList.size();
			}
		}
		mTotalFrames = 10 + nExtraCount;
		try {
			if(mSpriteAni == null)
				mSpriteAni = new Bitmap[mTotalFrames];

			ImageHandle imgHandle = new ImageHandle();		

			for(int i = 0; i < 10;i++) {

				imgPath = mImagePath+"_"+i+".png";
				ImageLoad(imgHandle, imgPath, i, mWidth, mHeight);

			}	
			
			if(mClockExtraData != null) {
				extraList = mClockExtraData.getExtra();				
				
				if(extraList != null) {
					for(int i = 0; i < nExtraCount; i++) {
						ClockExtraData.Extra extra = extraList.get(i);
						
						if(!extra.mFormat.equals("")) {

							imgPath = mImagePath+"_"+extra.mFormat+".png";
							// extra images follow the ten digit frames
							n = i + 10;
							ImageLoad(imgHandle, imgPath, n, extra.width, extra.height);
						}
						
					}
				}
			}
			n = SpriteTypeConst.TYPE_CLOCK;

		} catch (Exception e) {
			Log.e(TAG,"LoadClock loadFullImage : "+e.getMessage());
		}
	}
	
	/**
	 * Works like LoadClock but returns early without a path or count data, and loads every extra
	 * whatever its format string.
	 */
	private void LoadCount() {
		ArrayList<CountExtraData.ExtraCount> extraList;
		int n;
		String imgPath;
		int nExtraCount = 0;
		if(ExValue.LOG_DISP)
			Log.v(TAG,"LoadCount : "+mCountExtraData);
		if(mImagePath.equals("")) return;
		if(mCountExtraData == null) return;
		
		extraList = mCountExtraData.getExtra();
		if(extraList != null) {
			nExtraCount = extraList.size();
		}
			
		mTotalFrames = 10 + nExtraCount;
		
		try {
			if(mSpriteAni == null)
				mSpriteAni = new Bitmap[mTotalFrames];

			ImageHandle imgHandle = new ImageHandle();		

			for(int i = 0; i < 10;i++) {
				
				imgPath = mImagePath+"_"+i+".png";
				ImageLoad(imgHandle, imgPath, i, mWidth, mHeight);

			}	
			
								
			if(extraList != null) {
				for(int i = 0; i < nExtraCount; i++) {
					CountExtraData.ExtraCount extra = extraList.get(i);
					
					imgPath = mImagePath+"_"+extra.mFormat+".png";
					n = i + 10;
					
					ImageLoad(imgHandle, imgPath, n, extra.width, extra.height);
				}
			}

		} catch (Exception e) {
			Log.e(TAG,"LoadCount loadFullImage : "+e.getMessage());
		}
	}

	/**
	 * Battery levels are numbered from 0 across all mTotalFrames slots.
	 */
	private void LoadBattery() {
		String imgPath;	
		try {
			if(mSpriteAni == null)
				mSpriteAni = new Bitmap[mTotalFrames];

			ImageHandle imgHandle = new ImageHandle();				
			
			for(int i = 0; i < mTotalFrames;i++) {
				imgPath = mImagePath+"_"+i+".png";
				ImageLoad(imgHandle, imgPath, i, mWidth, mHeight);
			}	

		} catch (Exception e) {
			Log.e(TAG,"LoadBattery loadFullImage : "+e.getMessage());
		}
	}
	
	/**
	 * The last slot holds the "_off.png" image. For example, with mTotalFrames 5, slots 0 to 3
	 * hold levels 0 to 3 and slot 4 holds the off image.
	 */
	private void LoadSignal() {
		String imgPath;				
		try {
			if(mSpriteAni == null)
				mSpriteAni = new Bitmap[mTotalFrames];
			ImageHandle imgHandle = new ImageHandle();						
			
			for(int i = 0; i < mTotalFrames-1;i++) {
				imgPath = mImagePath+"_"+i+".png";
				ImageLoad(imgHandle, imgPath, i, mWidth, mHeight);
			}			
			
			imgPath = mImagePath+"_"+"off"+".png";
			ImageLoad(imgHandle, imgPath, mTotalFrames-1, mWidth, mHeight);

		} catch (Exception e) {
			Log.e(TAG,"LoadSignal loadFullImage : "+e.getMessage());
		}
	}
	
	/**
	 * Loads only when no bitmaps exist yet, so a repeated call keeps the current frames. Frames
	 * are numbered from 1.
	 */
	private void LoadText() {
		
		String  imgPath;				
		try {
			if(mSpriteAni == null) {
				if(!mImagePath.equals("")) {
					mSpriteAni = new Bitmap[mTotalFrames];
					ImageHandle imgHandle = new ImageHandle();							
					
					for(int i = 0; i < mTotalFrames;i++) {
						imgPath = mImagePath+"_"+(i+1)+".png";
						ImageLoad(imgHandle, imgPath, i, mWidth, mHeight);
					}	
				}
			}
		} catch (Exception e) {
			Log.e(TAG,"LoadText ImageLoad : "+e.getMessage());
		}


	}
	
	/**
	 * Always loads the ten digits 0 to 9. If the array was allocated here, mTotalFrames must be at
	 * least 10; otherwise the write past the end is caught and logged and the remaining digits are
	 * not loaded.
	 */
	private void LoadStepper() {
		
		if(ExValue.LOG_DISP)
			Log.v(TAG,"LoadStepper : ");

		if(mImagePath.equals("")) return;
		
		try {
			if(mSpriteAni == null)
				mSpriteAni = new Bitmap[mTotalFrames];

			ImageHandle imgHandle = new ImageHandle();		
			
			String imgPath;
			for(int i = 0; i < 10;i++) {
				imgPath = mImagePath+"_"+i+".png";
				ImageLoad(imgHandle, imgPath, i, mWidth, mHeight);
			}	

		} catch (Exception e) {
			Log.e(TAG,"LoadStepper loadFullImage : "+e.getMessage());
		}
	}
	
	/**
	 * Needs mContext set through setContext or MakeSprite. Any failure, such as a null drawable or
	 * an index outside the array, is caught and logged and leaves that slot unchanged.
	 */
	private void ImageLoad(ImageHandle imgHandle, String imgPath, int i, int width, int height) {
		try {
			BitmapDrawable drawable = imgHandle.Load(mContext, imgPath);
			
			// Depth 32 keeps the decoded bitmap and only scales it. Other depths draw it into a
			// new bitmap: 8 gives RGB_565, 1 gives ALPHA_8, 16 gives ARGB_4444, and any other
			// value gives ARGB_8888.
			if(mColorDepth == 32) { //ARGB타입(32비트)
				mSpriteAni[i] = drawable.getBitmap();
				mSpriteAni[i] = Bitmap.createScaledBitmap(mSpriteAni[i], width, height, true);
			} else {
			
				if(mColorDepth == 8)	//RGB타입
					mSpriteAni[i] = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
				else if(mColorDepth == 1)
					mSpriteAni[i] = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8); 
				else if(mColorDepth == 16)
					mSpriteAni[i] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
				else
					mSpriteAni[i] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				
				Canvas canvas = new Canvas(mSpriteAni[i]);

				// Without setting bounds, the drawable would draw at its previous bounds rather
				// than filling the target width and height.
				drawable.setBounds(0, 0, width, height);
				drawable.draw(canvas);
				drawable.setDither(true);

				
			}
			
			// Clears the callback so the drawable holds no reference back to a view.
			drawable.setCallback(null);
			drawable = null;
		} catch (Exception e) {
			Log.e(TAG,"error ImageLoad : "+e.getMessage());
		}
	}

	/**
	 * Uses the last "/" segment of the path as the cache file name and copies the source to that
	 * cache path through CacheFile. It then replaces mImagePath with the cache path, so later
	 * readers get the local copy. For example, "movies/intro" is cached under the name "intro".
	 */
	private void LoadVideo() {
		try {
			String outputPath;
			
			ExString exStr = new ExString();
			String[] pathArr = exStr.StringToArray(mImagePath, "/");
			
			int len = pathArr.length-1;
			outputPath = CacheFile.Path(mContext,pathArr[len]);
			
			if(ExValue.LOG_DISP)
				Log.v(TAG,"LoadVideo : "+mImagePath);
			CacheFile.Save(mContext, outputPath, mImagePath);
			
			mImagePath = outputPath;
			outputPath = null;
		} catch (Exception e) {
			Log.e(TAG,"LoadVideo loadFullImage : "+e.getMessage());
		}
	}
	
	/**
	 * Recycles any bitmaps still held when the object is finalized.
	 */
	@Override
	public void finalize() throws Throwable {
		Destory();
	}
	/**
	 * Recycles every non-null frame and drops the array, so getBitmap returns null afterwards and
	 * any array obtained from getBitmap earlier holds recycled bitmaps. A second call finds the
	 * array null and does nothing.
	 */
	public void Destory() {
		if(mSpriteAni != null) {
			for(int i=0;i<mSpriteAni.length; i++) {
				if(mSpriteAni[i] != null) {
					mSpriteAni[i].recycle();
					mSpriteAni[i] = null;
				}
			}	
			mSpriteAni = null;
		}

	}

}
