/*
 * Holds one drawable item's settings and runtime state: position ranges, size, alignment, ids, a
 * display time window, optional physics and extra-data objects, and the frame bitmaps in
 * mSpriteAni. Setters fill the configuration first. MakeSprite(context) then resolves a random
 * position and loads frames, either all at once through a type-specific loader or one frame at a
 * time for the each-load type. Draw is called every frame with crop, offset and scroll values. It
 * reloads the current frame when needed, computes the screen position mCalcPosX/mCalcPosY from a
 * physics body or from mPosX/mPosY, and marks the item dead when its time window closes. Destory
 * and TempRemove release bitmaps and a temporary video file.
 */
package jalderel.data.object;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.Fixture;

import jalderel.config.AlignConst;
import jalderel.config.ControlEventConst;
import jalderel.config.EventPositionConst;
import jalderel.config.ExValue;
import jalderel.config.ImageLoadConst;
import jalderel.config.ScreenPosConst;
import jalderel.config.SpriteTypeConst;
import jalderel.data.item.ClockExtraData;
import jalderel.data.item.CountExtraData;
import jalderel.data.item.SpriteData;
import jalderel.util.ExTime.ExTime;
import jalderel.util.ImageLoad.ImageHandle;
import jalderel.util.String.ExString;
import jalderel.util.calc.RandomCalc;
import jalderel.util.physics.PhysicsWorld;

/**
 * Base for sprite-like items. When a physics world is set, Draw casts this object to SpriteObject,
 * so any instance used with a world must be a SpriteObject.
 */
@SuppressWarnings("unused")
public class BaseItemObject {

	private static String TAG = "BaseItemObject";
	
	protected Context mContext;

	/**
	 * 画面の表示タイプ(Static・Scroll)
	 */
	protected int mScreenPosition;
	/**
	 * Selects which loader loadFullImage runs. TYPE_VIDEO skips bitmap loading in MakeSprite and
	 * in Draw.
	 */
	protected int mObjectType = ExValue.VALUE_NONE;
	
	/**
	 * A two-element [start, end] range that calcPos resolves through RandomCalc.randomRange.
	 * setPosition overwrites only element 0.
	 */
	protected float[] mPosRandX = new float[] { ExValue.VALUE_NONE, ExValue.VALUE_NONE };
	protected float[] mPosRandY = new float[] { ExValue.VALUE_NONE, ExValue.VALUE_NONE };
	
	/**
	 * Snapshot of the resolved position taken by calcPos; it is kept while mPosX later follows
	 * physics or a scroll rebase.
	 */
	protected float mInitPosX = ExValue.VALUE_NONE;
	protected float mInitPosY = ExValue.VALUE_NONE;
	
	/**
	 * position of pixel
	 */
	protected float mPosX = ExValue.VALUE_NONE;
	protected float mPosY = ExValue.VALUE_NONE;
	
	/**
	 * position of pixel, not change
	 */
	protected float mPurePosX = ExValue.VALUE_NONE;
	protected float mPurePosY = ExValue.VALUE_NONE;
	
	/**
	 * Offset added to the computed draw position in the non-physics branch of Draw, only when both
	 * X and Y differ from VALUE_NONE.
	 */
	protected float mSubordinateX = ExValue.VALUE_NONE;
	protected float mSubordinateY = ExValue.VALUE_NONE;
	
	/**
	 * size of pixel
	 */
	protected int mWidth = ExValue.VALUE_NONE;
	protected int mHeight = ExValue.VALUE_NONE;
	
	/**
	 * size of pixel, total frames No.
	 */
	protected int mTotalWidth = ExValue.VALUE_NONE;
	/**
	 * Length of mSpriteAni for full loads. LoadClock and LoadCount overwrite it with 10 plus their
	 * extra count.
	 */
	protected int mTotalFrames = 1;

	/**
	 * image path
	 */
	protected String mImagePath = "";
	
	/**
	 * background color
	 */
	protected String mBackgroundColor = "";
	/**
	 * Set by setBackgroundColor. When mSpriteAni is null, getCurrentBitmap and getClickPixel pass
	 * mBackgroundColor to Color.parseColor, so it must then hold a string that method accepts.
	 */
	protected boolean mEnableBackgroundColor = false;
	
	/**
	 * position
	 */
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
	protected float mResizePercent = 0;
	protected float[] mRelativePeercent = new float[] { ExValue.VALUE_NONE, ExValue.VALUE_NONE };
	
	/**
	 * FULL loads every frame up front. EACH keeps a one-element array whose slot 0 is re-decoded
	 * whenever mCurImageNum changes.
	 */
	protected int mLoadType = ImageLoadConst.SPRITE_LOADTYPE_EACH_I;
	protected boolean mIsCenterPos = false;
	protected float mDownScale = ExValue.VALUE_NONE;
	protected float[] mScalePos = new float[] { ExValue.VALUE_NONE, ExValue.VALUE_NONE, };

	/**
	 * Display window. Draw checks start and end through ExTime.checkTime. When only the end is
	 * set, Draw compares mEndTime against System.currentTimeMillis instead.
	 */
	private int mStartTime = ExValue.VALUE_NONE;
	private int mStartMin = ExValue.VALUE_NONE;
	private int mEndTime = ExValue.VALUE_NONE;
	private int mEndMin = ExValue.VALUE_NONE;
	private boolean mMakeTime = false;

	/**
	 * When non-null, Draw takes position and rotation from this world's body for the item instead
	 * of from mPosX/mPosY.
	 */
	protected PhysicsWorld mWorld = null;
	protected float mPhysicsRotation = ExValue.VALUE_NONE;
	
	protected boolean mIsPreviewMode = false;
	
	protected AnalogClockExtraObject mAnalogClockExtraObject = null;
	protected ClockExtraObject mClockExtraObject = null;
	protected ControlExtraObject mControlExtraObject = null;
	protected DayExtraObject mDayExtraObject = null;
	protected TextExtraObject mTextExtraObject = null;
	protected CountExtraObject mCountExtraObject = null;
	protected VideoExtraObject mVideoExtraObject = null;
	
	protected int mEventShowPosition = EventPositionConst.EVENT_SELF_POSITION_I;
	protected boolean mTrail = false;
	protected boolean mIsAni = false;
	protected boolean mMakeAppearAll = false;
	
	protected float mScrollWeight = 0;
	protected float mPhysicsGravity = 1.0f;
	
	/**
	 * Picks the bitmap config: 8 gives RGB_565, 1 gives ALPHA_8, and 16 gives ARGB_4444 (in
	 * ImageLoad only). Other values give ARGB_8888 in loadEachImage and keep the scaled source's
	 * config in ImageLoad.
	 */
	private int mColorDepth = 32;

	protected float mScreenScale = 1;
	
	/**
	 * Set true by calcPos and never reset in this class.
	 */
	private boolean misCalcPos = false;
	/**
	 * Kept non-negative by setStepCount; setStepInit writes it directly.
	 */
	private int mStepperCount = 0;

	protected int mPreStepperCount = -1;

	public Bitmap mImgSprite = null;
	/**
	 * Frame bitmaps. Under FULL loading it is indexed by frame number; under EACH loading it has
	 * one slot holding the current frame.
	 */
	protected Bitmap[] mSpriteAni = null;
	protected boolean mIsDead = false;
	/**
	 * Frame index that loadEachImage last decoded. It starts at VALUE_NONE, so the first call
	 * decodes as long as mCurImageNum differs from it.
	 */
	protected int mPreImageNum = ExValue.VALUE_NONE;
	protected int mCurImageNum = 0;
	
	/**
	 * Screen-space draw position written by Draw; getClickPixel logs it.
	 */
	protected float mCalcPosX = 0f;
	protected float mCalcPosY = 0f;
	
	protected int mCropX = 0;
	protected int mCropY = 0;
	protected float mOffsetX = 0f;

	protected boolean mLowMemory = false;
	
	private SpriteData mSpData = null;
	private boolean mPhysicsDirectionUp = false;
	

	/**
	 * False until the first Draw pass with absolute positioning. It gates the scroll-weighted
	 * offset and the one-time mPosX rebase, and Destory resets it.
	 */
	private boolean mbScrollWeight = false;
	
	private Vec2 m_linearVelocity = null;
	
	private int mPreLoadCount = 1;

	public void setScreenScaleNum(float scale) {
		mScreenScale = scale;
	}

	public float getScreenScaleNum() {
		return mScreenScale;
	}

	public void setColorDepth(int depth) {
		mColorDepth = depth;
	}

	public int getColorDepth() {
		return mColorDepth;
	}

	/**
	 * Turning trail on also clears mIsAni. A trail item is also exempt from the bitmap recycling
	 * in Destory.
	 */
	public void setTrail(boolean trail) {
		mTrail = trail;
		mIsAni = false;
	}

	/**
	 * Takes effect only if the load type is already FULL at call time, so setLoadType must come
	 * first.
	 */
	public void setMakeAppearAll(boolean boolAppear) {
		if (mLoadType == ImageLoadConst.SPRITE_LOADTYPE_FULL_I) {
			mMakeAppearAll = boolAppear;
		}
	}

	public void setContext(Context context) {
		mContext = context;
	}

	public void setObjectType(int type) {
		mObjectType = type;
	}

	public int getObjectType() {
		return mObjectType;
	}
	
	public void setSubordinatePos(float posx, float posy) {
		mSubordinateX = posx;
		mSubordinateY = posy;
	}

	/**
	 * Parses a range string through RandomCalc into a fresh array. An empty string leaves both
	 * ends at VALUE_NONE. Arrays returned earlier by getRandPosX are not updated.
	 */
	public void setPosX(String rndPos) {
		float rndStart = ExValue.VALUE_NONE;
		float rndEnd = ExValue.VALUE_NONE;

		if (!rndPos.equals("")) {
			int nRandomType = RandomCalc.getRandomType(rndPos);
			rndStart = RandomCalc.getStartRandom(nRandomType, rndPos);
			rndEnd = RandomCalc.getEndRandom(nRandomType, rndPos);
		}
		mPosRandX = new float[] { rndStart, rndEnd };
	}

	public void setPosX(float posx) {
		mPosX = posx;
	}
	
	/**
	 * Stores the caller's array itself, so a later setPosition writes into that same array.
	 */
	public void setRandPosX(float[] randPosX) {
		mPosRandX = randPosX;
	}

	public void setPurePosX(float posx) {
		mPurePosX = posx;
	}
	
	public float[] getRandPosX() {
		return mPosRandX;
	}

	public float getPosX() {
		return mPosX;
	}
	
	public float getCalcPosX() {
		return mCalcPosX;
	}
	
	public float getInitPosX() {
		return mInitPosX;
	}

	public float getPurePosX() {
		return mPurePosX;
	}
	
	public void setPosY(String rndPos) {
		float rndStart = ExValue.VALUE_NONE;
		float rndEnd = ExValue.VALUE_NONE;

		if (!rndPos.equals("")) {
			int nRandomType = RandomCalc.getRandomType(rndPos);
			rndStart = RandomCalc.getStartRandom(nRandomType, rndPos);
			rndEnd = RandomCalc.getEndRandom(nRandomType, rndPos);
		}
		mPosRandY = new float[] { rndStart, rndEnd };
	}
	
	public void setPurePosY(float posy) {
		mPurePosY = posy;
	}

	public void setPosY(float posy) {
		mPosY = posy;
	}

	public void setRandPosY(float[] randPosY) {
		mPosRandY = randPosY;
	}
	
	public float[] getRandPosY() {
		return mPosRandY;
	}
	
	public float getPosY() {
		return mPosY;
	}
	
	public float getCalcPosY() {
		return mCalcPosY;
	}
	
	public float getInitPosY() {
		return mInitPosY;
	}
	
	public float getPurePosY() {
		return mPurePosY;
	}
	
	public float[] getInitPos() {
		return new float[] { mInitPosX, mInitPosY };
	}

	/**
	 * Draws mPosX/mPosY from the stored ranges and records them as the initial position.
	 * MakeSprite runs this on every call, so each call re-picks the position.
	 */
	public void calcPos() {
		mPosX = RandomCalc.randomRange(mPosRandX[0], mPosRandX[1]);
		mPosY = RandomCalc.randomRange(mPosRandY[0], mPosRandY[1]);
		mInitPosX = mPosX;
		mInitPosY = mPosY;
		if (ExValue.LOG_DISP) {
			Log.v(TAG, "calcPos : " + mPosX + ":" + mPosY + ":"
					+ mPosRandX[0] + ":" + mPosRandY[0]);
		}
		misCalcPos = true;
	}
	
	public boolean IsCalcPos() {
		return misCalcPos;
	}
	
	/**
	 * Writes only the range starts, into the existing arrays, and leaves the range ends alone.
	 * getPosition returns these starts, not the resolved mPosX/mPosY.
	 */
	public void setPosition(float[] pos) {
		mPosRandX[0] = (float) pos[0];
		mPosRandY[0] = (float) pos[1];
	}

	public float[] getPosition() {
		return new float[] { mPosRandX[0], mPosRandY[0] };
	}

	public float[] getCalcPos() {
		return new float[] { mCalcPosX, mCalcPosY };
	}

	public void setSize(int width, int height) {
		mWidth = width;
		mHeight = height;
	}

	public int[] getSize() {
		return new int[] { mWidth, mHeight };
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	/**
	 * パラパラアニメーション用 画像全体の大きさを数枚入っているサイズをセットします。
	 * 
	 * @param width
	 *            画像全体の幅
	 */
	public void setTotalWidth(int width) {
		mTotalWidth = width;
	}

	/**
	 * パラパラアニメーション用 画像全体の大きさを数枚入っているサイズをセットします。
	 * 
	 * @param frames
	 *            画像全体の枚数
	 */
	public void setTotalFrames(int frames) {
		mTotalFrames = frames;
	}

	public int getTotalFrames() {
		return mTotalFrames;
	}

	public void setImgPath(String path) {
		mImagePath = path;
	}

	public String getImgPath() {
		return mImagePath;
	}
	
	public void setBackgroundColor(String color) {
		mBackgroundColor = color;
		mEnableBackgroundColor = true;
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
	 * The first character selects the X alignment and the second the Y alignment. An empty string
	 * becomes "CM". A one-character string makes substring(1, 2) throw
	 * StringIndexOutOfBoundsException.
	 */
	public void setAlignPos(String alignxy) {
		// 未(null)設定
		if (alignxy.equals("")) {
			alignxy = "CM";
		}

		String AlignX = alignxy.substring(0, 1);
		String AlignY = alignxy.substring(1, 2);

		mAlignPosX = AlignConst.getAlignX(AlignX);
		mAlignPosY = AlignConst.getAlignY(AlignY);
	}
	
	public void setAlignPos(int alignx, int aligny) {
		mAlignPosX = alignx;
		mAlignPosY = aligny;
	}
	/**
	 * Reads indexes 0 and 1, so the array needs at least two elements.
	 */
	public void setAlignPos(int[] alignxy) {
		mAlignPosX = alignxy[0];
		mAlignPosY = alignxy[1];
	}

	public int[] getAlignPos() {
		return new int[] { mAlignPosX, mAlignPosY };
	}

	public void setEventShowPosition(int positioin) {
		mEventShowPosition = positioin;
	}

	public int getEventShowPosition() {
		return mEventShowPosition;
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

	public void setLoadType(int loadtype) {
		mLoadType = loadtype;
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
		mRelativePeercent = new float[] { percentX, percentY };
	}

	public float[] getRelativePercent() {
		return mRelativePeercent;
	}

	public void setDownScale(float downScale) {
		mDownScale = downScale;
	}

	public void setScalePos(float[] scalePos) {
		mScalePos = scalePos;
	}
	
	public void setStartTime(int time, int min) {
		mStartTime = time;
		mStartMin = min;
	}
	
	public void setEndTime(int time, int min) {
		mEndTime = time;
		mEndMin = min;
	}
	
	public void setMakeTime(boolean isTime) {
		mMakeTime = isTime;
	}
	
	public boolean getMakeTime() {
		return mMakeTime;
	}
	
	public void setPreviewMode(boolean isPreview) {
		mIsPreviewMode = isPreview;
	}
	
	public boolean getPreviewMode() {
		return mIsPreviewMode;
	}

	public void setAnalogClockExtraObject(AnalogClockExtraObject analogClockExtraObject) {
		mAnalogClockExtraObject = analogClockExtraObject;
	}
	
	public AnalogClockExtraObject getAnalogClockExtraObject() {
		return mAnalogClockExtraObject;
	}
	
	public void setClockExtraObject(ClockExtraObject clockExtraObject) {
		mClockExtraObject = clockExtraObject;
	}
	
	public ClockExtraObject getClockExtraObject() {
		return mClockExtraObject;
	}

	public void setControlExtraObject(ControlExtraObject controlExtraObject) {
		mControlExtraObject = controlExtraObject;
	}
	
	public ControlExtraObject getControlExtraObject() {
		return mControlExtraObject;
	}
	
	public void setDayExtraObject(DayExtraObject dayExtraObject) {
		mDayExtraObject = dayExtraObject;
	}
	
	public DayExtraObject getDayExtraObject() {
		return mDayExtraObject;
	}
	
	public void setTextExtraObject(TextExtraObject textExtraObject) {
		mTextExtraObject = textExtraObject;
	}
	
	public TextExtraObject getTextExtraObject() {
		return mTextExtraObject;
	}
	
	public void setCountExtraObject(CountExtraObject countExtraObject) {
		mCountExtraObject = countExtraObject;
	}
	
	public CountExtraObject getCountExtraObject() {
		return mCountExtraObject;
	}
	
	public void setVideoExtraObject(VideoExtraObject videoExtraObject) {
		mVideoExtraObject = videoExtraObject;
	}
	
	public VideoExtraObject getVideoExtraObject() {
		return mVideoExtraObject;
	}
	
	public void setPhysicsWorld(PhysicsWorld world) {
		mWorld = world;
	}
	
	public PhysicsWorld getPhysicsWorld() {
		return mWorld;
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
	
	/**
	 * Adds a delta rather than setting a value, and clamps at zero. For example, a count of 3
	 * followed by setStepCount(-5) leaves 0.
	 */
	public void setStepCount(int count) {
		mStepperCount += count;
		if (mStepperCount < 0) {
			mStepperCount =0;
		}
	}
	
	public int getStepCount() {
		return mStepperCount;
	}

	/**
	 * Sets the count directly, without the clamp that setStepCount applies.
	 */
	public void setStepInit(int value) {
		mStepperCount = value;
	}
	
	public void setSpriteData(SpriteData spData) {
		mSpData = spData;
	}

	public SpriteData getSpriteData() {
		return mSpData;
	}

	public void setLowMemory(boolean lowMemory) {
		mLowMemory = lowMemory;
	}
	

	public int getCropX() {
		return mCropX;
	}

	public int getCropY() {
		return mCropY;
	}

	/**
	 * Runs Destory when the garbage collector finalizes the object.
	 */
	@Override
	public void finalize() throws Throwable {
		Destory();
	}
	
	/**
	 * Recycles frame bitmaps only under the condition below; otherwise they are left to the
	 * garbage collector. Any exception is logged, not thrown.
	 */
	public void Destory() {
		try {
			mbScrollWeight = false;
			
			// Trail and appear-all items keep their frames, and recycling happens only in
			// low-memory mode. Slots are cleared from last to first, and the array is then
			// dropped.
			if (!mTrail && !mMakeAppearAll && mLowMemory) {
				if (mSpriteAni != null) {
					for (int i = mSpriteAni.length - 1; i >= 0; i--) {
						if (mSpriteAni[i] != null) {
							mSpriteAni[i].recycle();
							mSpriteAni[i] = null;
						}
					}
					
					mSpriteAni = null;
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "Error Destory : " + e.getMessage());
		}
	}
	
	/**
	 * ビデオ等のテンポラリーファイルの一応削除です。
	 */
	public void TempRemove() {
		// Acts only for video items. The isFile check makes a missing path or a directory a no-op.
		if (mObjectType == SpriteTypeConst.TYPE_VIDEO) {
			// ビデオをすぐ削除
			File tempFile = new File(mImagePath);
			if (tempFile.isFile()) {
				tempFile.delete();
			}
		}
	}

	public void setBitmap(Bitmap[] bitmap) {
		mSpriteAni = bitmap;
	}
	
	public Bitmap[] getBitmap() {
		return mSpriteAni;
	}

	/**
	 * With no frames, builds a new mWidth×mHeight ARGB_8888 bitmap filled with the background
	 * color on every call. With frames, returns one of the stored bitmaps.
	 */
	public Bitmap getCurrentBitmap() {
		if (ExValue.LOG_DISP) {
			Log.v(TAG, "getTargetImage : " + mStrObjectId + ":" + mCurImageNum + ":" + mTotalFrames + ":" + (mSpriteAni == null ? 0 : mSpriteAni.length) + ":" + mImagePath);
		}
			
		Bitmap bitmap;
		
		if (mSpriteAni == null) {
			RectF boxRect = new RectF();

			boxRect.set(0, 0, mWidth, mHeight);

			Paint paint = new Paint();
			paint.setColor(Color.parseColor(mBackgroundColor));

			bitmap = Bitmap.createBitmap(mWidth, mHeight, Config.ARGB_8888);
			Canvas canvasForMask = new Canvas(bitmap);
			canvasForMask.drawRect(boxRect, paint);
		} else {
			// A one-slot array is returned as is whatever mCurImageNum says. Under EACH loading,
			// slot 0 already holds the current frame.
			if (mSpriteAni.length == 1) {
				bitmap = mSpriteAni[0];
			} else {
				bitmap = mSpriteAni[mCurImageNum];
			}
		}

		return bitmap;
	}
	
	public boolean getDead() {
		return mIsDead;
	}

	public void setDead(boolean isDead) {
		mIsDead = isDead;
	}

	public void setPhysicsDirection(boolean isUp) {
		mPhysicsDirectionUp = isUp;
	}
	
	public boolean getPhysicsDirectionUp() {
		return mPhysicsDirectionUp;
	}
	
	/**
	 * Per-frame update. It reloads the current frame if needed, computes the draw position, and
	 * applies the time-window death check.
	 */
	public void Draw(int cropx, int cropy, int offsetx, float scrollweight) {
		
		// Only EACH loading needs work here; loadEachImage itself returns early when the frame
		// index has not changed.
		if (mSpriteAni != null) {
			// 必要な画像のみメモリロード
			if (mObjectType != SpriteTypeConst.TYPE_VIDEO) {
				if (mLoadType == ImageLoadConst.SPRITE_LOADTYPE_EACH_I) {
					loadEachImage();
				}
			}
		}

		mCropX = cropx;
		mCropY = cropy;
		mOffsetX = offsetx;
		
		// Once the first absolute pass has set mbScrollWeight, the offset becomes mScrollWeight ×
		// scrollweight. For example, 0.5 × 200 gives 100.
		if (mScrollWeight != 0) {
			if (mbScrollWeight) {
				mOffsetX = mScrollWeight * scrollweight;
			}
		}
		
		// Integer division runs before the float conversion, so a width of 101 gives xrad 50.
		float xrad = mWidth / 2;
		float yrad = mHeight / 2;
		
		if (mWorld != null) {
			// The body is looked up for the item on each call and is expected to exist. The cast
			// requires this object to be a SpriteObject.
			Body mBody = mWorld.getSpriteBody((SpriteObject) this);
			Fixture mShape = mBody.getFixtureList();
			
			// A body with no fixture, or a dead item, keeps the previous mCalcPosX/mCalcPosY and
			// rotation.
			if (mShape != null && !mIsDead) {
				Vec2 pos = mBody.getPosition();
				// Body coordinates are scaled by RATE into pixels. With a RATE of 30, a body x of
				// 2.5 gives 75.
				mCalcPosX = pos.x * mWorld.RATE;
				mCalcPosY = pos.y * mWorld.RATE;

				// 物理処理後の場合は本来の場所情報はフライングしすぎるのでほぼ自分に位置を設定します。
				boolean x = ExValue.LOG_DISP;
				{
					// mPosX/mPosY follow the body so that later reads see where the item actually
					// is.
					mPosX = mCalcPosX;
					mPosY = mCalcPosY;
				}
				
				if (mIsCenterPos) {
					mCalcPosX = mCalcPosX - xrad;
					mCalcPosY = mCalcPosY - yrad;	
				}
				
				// The body angle is in radians; it is stored in degrees.
				mPhysicsRotation = (float) Math.toDegrees(mBody.getAngle());
			}
		} else {
			// Absolute items scroll with the view. Screen x is world x plus offset minus crop, so
			// mPosX 300 with crop 100 and offset 0 gives 200.
			if (mScreenPosition == ScreenPosConst.POSITION_ABSOLUTE_I) {
				if (mIsCenterPos) {
					mCalcPosX = (float) (mPosX - xrad + mOffsetX - cropx);
					mCalcPosY = (float) (mPosY - yrad - cropy);
				} else {
					mCalcPosX = (float) (mPosX + mOffsetX - cropx);
					mCalcPosY = mPosY - cropy;
				}

				// On the first absolute pass of a scroll-weighted item, the incoming offset is
				// folded into mPosX. For example, 300 with offsetx 20 becomes 320. Later passes
				// use the weighted offset instead.
				if (!mbScrollWeight && mScrollWeight != 0) {
					mPosX = mCalcPosX + cropx;
				}
				
				// ２度目以降入らせないためのフラグ
				mbScrollWeight = true;
			} else {
				// スクロールムービーの中心情報のみ変更する。
				if (mIsCenterPos) {
					// Non-absolute items ignore crop and offset; only centring applies.
					mCalcPosX = mPosX - xrad;
					mCalcPosY = mPosY - yrad;
				} else {
					mCalcPosX = mPosX;
					mCalcPosY = mPosY;	
				}
			}
			
			if (mSubordinateX != ExValue.VALUE_NONE && mSubordinateY != ExValue.VALUE_NONE) {
				mCalcPosX += mSubordinateX;
				mCalcPosY += mSubordinateY;
			}
		}
		
		//削除判定処理
		if (mStartTime != ExValue.VALUE_NONE && mEndTime != ExValue.VALUE_NONE) {
			ExTime extime = new ExTime();
			boolean chkTime = extime.checkTime(mStartTime, mStartMin, mEndTime,mEndMin);
			if (!chkTime) {
				mStartTime = ExValue.VALUE_NONE;
				mEndTime = ExValue.VALUE_NONE;
				mIsDead = true;
			}
		}
		
		// An end-only item dies once the current epoch milliseconds reach mEndTime, and the end is
		// then cleared.
		if (mStartTime == ExValue.VALUE_NONE && mEndTime != ExValue.VALUE_NONE) {
			long time = System.currentTimeMillis();
			if (time >= mEndTime) {
				mStartTime = ExValue.VALUE_NONE;
				mEndTime = ExValue.VALUE_NONE;
				mIsDead = true;
			}
		}
	}

	/**
	 * 選択位置情報から現在位置のピクセル情報を取得します。
	 */
	public int getClickPixel(int clickx, int clicky) {
		if (ExValue.LOG_DISP) {
			Log.v(TAG, "getClickPixel : " + clickx + ":" + clicky
					+ ":" + mCalcPosX + ":" + mCalcPosY + ":" + mWidth + ":");
		}

		int color = 0;
		if (mSpriteAni != null) {
			if (mLoadType == ImageLoadConst.SPRITE_LOADTYPE_EACH_I) {
				color = mSpriteAni[0].getPixel(clickx, clicky);
			} else {
				for (int i = 0; i < mSpriteAni.length; i++) {
					Bitmap bitmap = mSpriteAni[i];
					color = mSpriteAni[mCurImageNum].getPixel(clickx, clicky);
				}
			}
		} else {
			color = Color.parseColor(mBackgroundColor);
		}
		
		return color;
	}

	public void setLinearVelocity(Vec2 initpos) {
		m_linearVelocity = initpos;
	}
	
	public Vec2 GetLinearVelocity() {
		return m_linearVelocity;
	}


	/**
	 * Stores the context the loaders need. Nothing happens when mObjectId is -1. Frames are loaded
	 * only if none exist yet and the item is not a video, so repeated calls only re-randomize the
	 * position.
	 */
	public void MakeSprite(Context context) {
		mContext = context;
		
		if (mObjectId != -1) {
			calcPos();
			
			if (mSpriteAni == null && mObjectType != SpriteTypeConst.TYPE_VIDEO) {
				if (mLoadType == ImageLoadConst.SPRITE_LOADTYPE_FULL_I) {
					loadFullImage();
				} else if (mLoadType == ImageLoadConst.SPRITE_LOADTYPE_EACH_I) {
					loadEachImage();
				}
			}
		}
	}

	/**
	 * ビットマップの画像ロード処理。
	 */
	private void loadFullImage() {
		if (mObjectType == SpriteTypeConst.TYPE_SPRITE ||
				mObjectType == SpriteTypeConst.TYPE_MASK) {
			LoadBasic();
		}
		else if (mObjectType == SpriteTypeConst.TYPE_DAY) {
			LoadDay();
		} else if (mObjectType == SpriteTypeConst.TYPE_ANALOGCLOCK) {
			LoadAnalog();
		} else if (mObjectType == SpriteTypeConst.TYPE_CLOCK) {
			LoadClock();
		} else if (mObjectType == SpriteTypeConst.TYPE_CONTROL) {
			if (mControlExtraObject != null) {
				int nControlType = mControlExtraObject.getControlExtraData()
						.getControlType();
				if (nControlType == ControlEventConst.CONTROL_BATTERY_I) {
					LoadBattery();
				} else if (nControlType == ControlEventConst.CONTROL_SIGNAL_I){
					LoadSignal();
				}
			}
		} else if (mObjectType == SpriteTypeConst.TYPE_COUNT) {
			LoadCount();
		} else if (mObjectType == SpriteTypeConst.TYPE_TEXT) {
			LoadText();
		} else if (mObjectType == SpriteTypeConst.TYPE_BACKGROUND) {
			LoadBasic();
		} else if (mObjectType == SpriteTypeConst.TYPE_VIDEO) {
			// なし。すぐスタートの場合のみ処理する。
		} else if (mObjectType == SpriteTypeConst.TYPE_STEPPER) {
			LoadStepper();
		}
	}

	/**
	 * ランダムビットマップの画像ロード処理。
	 */
	private void loadEachImage() {
		String imgPath = "";
		try {
			if (mObjectType == SpriteTypeConst.TYPE_ANALOGCLOCK || !mImagePath.equals("")) {
				boolean x = ExValue.LOG_DISP;
				if (mPreImageNum != mCurImageNum || mCurImageNum == ExValue.VALUE_NONE){
					if (mSpriteAni != null) {
						if (mSpriteAni[0] != null) {
							mSpriteAni[0].recycle();
							mSpriteAni[0] = null;
						}
						mSpriteAni = null;
					}

					if (mSpriteAni == null) {
						mSpriteAni = new Bitmap[1];
					}

					final ImageHandle imgHandle = new ImageHandle();
					if (mCurImageNum == ExValue.VALUE_NONE) {
						// File names are 1-based: index 2 loads "_3.png", and VALUE_NONE loads
						// "_1.png".
						imgPath = mImagePath + "_" + 1 + ".png";
					} else {
						imgPath = mImagePath + "_" + (mCurImageNum + 1) + ".png";
					}
					
					final BitmapDrawable drawable = imgHandle.Load(mContext, imgPath);
					
					Bitmap bitmap = null;
					if (mColorDepth == 8) {
						bitmap = Bitmap.createBitmap(mWidth, mHeight, Config.RGB_565);
					} else if (mColorDepth == 1) {
						bitmap = Bitmap.createBitmap(mWidth, mHeight, Config.ALPHA_8);
					} else {
						bitmap = Bitmap.createBitmap(mWidth, mHeight, Config.ARGB_8888);
					}
					
					// The drawable is drawn stretched into a scratch bitmap of mWidth×mHeight. The
					// stored frame is a copy, so recycling the scratch bitmap below is independent
					// of it.
					Canvas canvas = new Canvas(bitmap);
					drawable.setBounds(0, 0, mWidth, mHeight);
					drawable.draw(canvas);
					drawable.setDither(true);
					
					if (mColorDepth == 8) {
						mSpriteAni[0] = bitmap.copy(Config.RGB_565, true);
					} else if (mColorDepth == 1) {
						mSpriteAni[0] = bitmap.copy(Config.ALPHA_8, true);
					} else {
						mSpriteAni[0] = bitmap.copy(Config.ARGB_8888, true);
					}

					drawable.setCallback(null);
					bitmap.recycle();

					// Remembering the decoded index lets later Draw calls with the same frame skip
					// decoding.
					mPreImageNum = mCurImageNum;
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "Error loadEachImage : " + imgPath + ":" + mStrObjectId + ":" + mObjectId);
		}
	}

	/**
	 * ビットマップの画像ロード(共通)処理。
	 */
	private void LoadBasic() {
		try {
			if (!mImagePath.equals("")) {
				if (mSpriteAni != null) {
					for (int i = mSpriteAni.length - 1; i >= 0; i--) {
						if (mSpriteAni[i] != null) {
							mSpriteAni[i].recycle();
							mSpriteAni[i] = null;
						}
					}
					mSpriteAni = null;
				}
				if (mSpriteAni == null) {
					mSpriteAni = new Bitmap[mTotalFrames];

					String imgPath;
					final ImageHandle imgHandle = new ImageHandle();
					for (int i = 0; i < mTotalFrames; i++) {
						imgPath = mImagePath + "_" + (i + 1) + ".png";
						ImageLoad(imgHandle, imgPath, i, mWidth, mHeight);
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "LoadBasic loadFullImage : " + e.getMessage());
		}
	}

	/**
	 * アナログ時計搬送用
	 */
	private void LoadAnalog() {
		if (mAnalogClockExtraObject != null) {
			String[] analogImagePath = new String[mTotalFrames];
			
			String hourPath = mAnalogClockExtraObject.getAnalogClockExtraData().getHourPath();
			String minPath = mAnalogClockExtraObject.getAnalogClockExtraData().getMinPath();
			String secPath = mAnalogClockExtraObject.getAnalogClockExtraData().getSecPath();
	
			if (ExValue.LOG_DISP) {
				Log.v(TAG, "LoadAnalog Path : " + hourPath + ":" + minPath + ":" + secPath);
			}
			
			int idx = 0;
			if (!mImagePath.equals("")) {
				analogImagePath[idx] = mImagePath;
				idx++;
			}
			
			if (!hourPath.equals("")) {
				analogImagePath[idx] = hourPath;
				idx++;
			}
			
			if (!minPath.equals("")) {
				analogImagePath[idx] = minPath;
				idx++;
			}
	
			if (!secPath.equals("")) {
				analogImagePath[idx] = secPath;
			}
			
			String imgPath;
			
			try {
				if (mSpriteAni == null) {
					mSpriteAni = new Bitmap[mTotalFrames];
				}
		
				final ImageHandle imgHandle = new ImageHandle();
				for (int i = 0; i < mTotalFrames; i++) {
					imgPath = analogImagePath[i] + "_1" + ".png";
					
					ImageLoad(imgHandle, imgPath, i, mWidth, mHeight);
				}
			} catch (Exception e) {
				Log.e(TAG, "LoadAnalog loadFullImage : " + e.getMessage());
			}
		}
	}

	/**
	 * 日付時計搬送用(パラパラアニメのみ)
	 */
	private void LoadDay() {
		String imgPath = "";
		try {
			if (!mImagePath.equals("")) {
				if (mSpriteAni != null) {
					for (int i = mSpriteAni.length - 1; i >= 0; i--) {
						if (mSpriteAni[i] != null) {
							mSpriteAni[i].recycle();
							mSpriteAni[i] = null;
						}
					}
					mSpriteAni = null;
				}
				
				if (mSpriteAni == null) {
					mSpriteAni = new Bitmap[mTotalFrames];

					final ImageHandle imgHandle = new ImageHandle();
					
					for (int i = 0; i < mTotalFrames; i++) {
						imgPath = mImagePath + "_" + (i) + ".png";
						ImageLoad(imgHandle, imgPath, i, mWidth, mHeight);
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "LoadBasic loadFullImage : " + e.getMessage());
		}
	}

	/**
	 * 時計搬送用
	 */
	private void LoadClock() {
		String imgPath;
		int nExtraCount = 0;
		if (mClockExtraObject != null) {
			ArrayList<ClockExtraData.Extra> extraList = mClockExtraObject.getClockExtraData().getExtra();
			if (extraList != null) {
				nExtraCount = extraList.size();
			}		
		}

		mTotalFrames = nExtraCount + 10; // ０〜９
		if (mSpriteAni != null) {
			for (int i = mSpriteAni.length - 1; i >= 0; i--) {
				if (mSpriteAni[i] != null) {
					mSpriteAni[i].recycle();
					mSpriteAni[i] = null;
				}
			}
			
			mSpriteAni = null;
		}

		try {
			if (mSpriteAni == null) {
				mSpriteAni = new Bitmap[mTotalFrames];

				final ImageHandle imgHandle = new ImageHandle();

				for (int i = 0; i < 10; i++) { // ０〜９
					imgPath = mImagePath + "_" + i + ".png";
					ImageLoad(imgHandle, imgPath, i, mWidth, mHeight);
				}

				if (mClockExtraObject != null) {
					ArrayList<ClockExtraData.Extra> extraList = mClockExtraObject
							.getClockExtraData().getExtra();
					if (extraList != null) {
						ClockExtraData.Extra extra;
						for (int i = 0; i < nExtraCount; i++) {
							extra = extraList.get(i);
							if (!extra.mFormat.equals("")) {
								imgPath = mImagePath + "_" + extra.mFormat + ".png";
								ImageLoad(imgHandle, imgPath, (i + 10), extra.width, extra.height);
							}
						}
					}
				}
				
				// The digit frames were scaled to the per-digit mWidth before this point.
				// Afterwards the item reports the full clock width.
				if(mObjectType == SpriteTypeConst.TYPE_CLOCK) {
					mWidth = mTotalWidth;
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "LoadClock loadFullImage : " + e.getMessage());
		}
	}

	/**
	 * カウント用
	 */
	private void LoadCount() {
		String imgPath;
		
		if (ExValue.LOG_DISP) {
			Log.v(TAG, "LoadCount : " + mCountExtraObject + ":" + mImagePath);
		}
			
		if (!mImagePath.equals("")) {
			if (ExValue.LOG_DISP) {
				Log.v(TAG, "LoadCount2 : " + mCountExtraObject + ":" + mImagePath);
			}
				
			if (mCountExtraObject != null) {
				int nExtraCount = 0;
				ArrayList<CountExtraData.ExtraCount> extraList = mCountExtraObject.getCountExtraData().getExtra();
	
				if (extraList != null) {
					nExtraCount = extraList.size();
				}		
				
				mTotalFrames = nExtraCount + 10; // ０〜９
				try {
					if (mSpriteAni != null) {
						for (int i = 0; i < mSpriteAni.length; i++) {
							mSpriteAni[i].recycle();
						}
						
						mSpriteAni = null;
					}
	
					mSpriteAni = new Bitmap[mTotalFrames];
	
					final ImageHandle imgHandle = new ImageHandle();
					for (int i = 0; i < 10; i++) { // ０〜９
						imgPath = mImagePath + "_" + i + ".png";
						ImageLoad(imgHandle, imgPath, i, mWidth, mHeight);
					}
	
					if (extraList != null) {
						CountExtraData.ExtraCount extra;
						for (int i = 0; i < nExtraCount; i++) {
							extra = extraList.get(i);
							imgPath = mImagePath + "_" + extra.mFormat + ".png";
							ImageLoad(imgHandle, imgPath, (i + 10), extra.width, extra.height);
						}
					}
				} catch (Exception e) {
					Log.e(TAG, "LoadCount loadFullImage : " + e.getMessage());
				}
			}
		}
	}

	/**
	 * バッテリー用
	 */
	private void LoadBattery() {
		String imgPath;
		try {
			if (mSpriteAni == null) {
				mSpriteAni = new Bitmap[mTotalFrames];
			}

			final ImageHandle imgHandle = new ImageHandle();

			for (int i = 0; i < mTotalFrames; i++) {
				imgPath = mImagePath + "_" + i + ".png";
				ImageLoad(imgHandle, imgPath, i, mWidth, mHeight);
			}
		} catch (Exception e) {
			Log.e(TAG, "LoadBattery loadFullImage : " + e.getMessage());
		}
	}

	/**
	 * Loads levels into all slots but the last, then "_off.png" into the last slot. With
	 * mTotalFrames 5, that is "_0" to "_3" and then off at index 4.
	 */
	private void LoadSignal() {
		String imgPath;
		try {
			if (mSpriteAni == null) {
				mSpriteAni = new Bitmap[mTotalFrames];
			}

			final ImageHandle imgHandle = new ImageHandle();

			int i = 0;
			for (i = 0; i < mTotalFrames - 1; i++) {
				imgPath = mImagePath + "_" + i + ".png";
				ImageLoad(imgHandle, imgPath, i, mWidth, mHeight);
			}

			// offの場合
			imgPath = mImagePath + "_" + "off" + ".png";
			imgHandle.Load(mContext, imgPath);
			ImageLoad(imgHandle, imgPath, (mTotalFrames - 1), mWidth, mHeight);
		} catch (Exception e) {
			Log.e(TAG, "LoadSignal loadFullImage : " + e.getMessage());
		}
	}

	/**
	 * テキスト用
	 */
	private void LoadText() {
		String imgPath;
		if (mSpriteAni == null) {
			if (!mImagePath.equals("")) {
				try {
					mSpriteAni = new Bitmap[mTotalFrames];

					final ImageHandle imgHandle = new ImageHandle();

					for (int i = 0; i < mTotalFrames; i++) { // 行数分ロード
						imgPath = mImagePath + "_" + (i + 1) + ".png";

						ImageLoad(imgHandle, imgPath, i, mWidth, mHeight);
					}
				} catch (Exception e) {
					Log.e(TAG, "LoadText ImageLoad : " + e.getMessage());
				}
			}
		}
	}

	/**
	 * ステッパー用
	 */
	private void LoadStepper() {
	
		if (ExValue.LOG_DISP) {
			Log.v(TAG, "LoadStepper : ");
		}
		
		String imgPath;
		if (!mImagePath.equals("")) {
			try {
				if (mSpriteAni == null) {
					mSpriteAni = new Bitmap[mTotalFrames];
				}
		
				final ImageHandle imgHandle = new ImageHandle();
				for (int i = 0; i < 10; i++) { // １０種類
					imgPath = mImagePath + "_" + i + ".png";
					ImageLoad(imgHandle, imgPath, i, mWidth, mHeight);
				}
			} catch (Exception e) {
				Log.e(TAG, "LoadStepper loadFullImage : " + e.getMessage());
			}
		}
	}

	/**
	 * Decodes imgPath through ImageHandle, scales it to width×height with filtering, and stores a
	 * copy in slot i using the config for mColorDepth. The scaled intermediate is then recycled.
	 */
	private void ImageLoad(ImageHandle imgHandle, String imgPath, int i, int width, int height) {
		BitmapDrawable drawable = imgHandle.Load(mContext, imgPath);
		
		Bitmap bitmap;
		if (mColorDepth == 32) {
			bitmap = Bitmap.createScaledBitmap(drawable.getBitmap(), width, height, true);
			mSpriteAni[i] = bitmap.copy(bitmap.getConfig(), true);
		} else {
			bitmap = Bitmap.createScaledBitmap(drawable.getBitmap(), width, height, true); 			
			if (mColorDepth == 8) {
				mSpriteAni[i] = bitmap.copy(Config.RGB_565, true);
			} else if (mColorDepth == 1) {
				mSpriteAni[i] = bitmap.copy(Config.ALPHA_8, true);
			} else if (mColorDepth == 16) {
				mSpriteAni[i] = bitmap.copy(Config.ARGB_4444, true);
			} else {
				mSpriteAni[i] = bitmap.copy(bitmap.getConfig(), true);
			}
		}

		drawable.setCallback(null);
		bitmap.recycle();
	}
	
}
