/*
 * Drives a live-wallpaper scene. startRendering reads an XML scene description, fits it to the
 * screen and builds sprite instances through DrawDataSet; after that, callers use Action to update
 * each frame and Run to draw it. Touches, wallpaper offset changes and flings arrive through
 * onTouchEvent, offsetChanged and OnFling, which share swipe and fling fields so that a finished
 * swipe becomes one left or right scroll event for DrawDataSet. A license check starts on the
 * first non-preview Action when license data exists, and while its status is not OK, RunLicense
 * overlays an error panel and touches are not forwarded to the scene. pause, resume, stop,
 * setSurfaceSize and Destory pass lifecycle changes on, and Destory releases sprites, data and the
 * screen on/off receiver.
 */
package jalderel.studiomake;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.util.ArrayList;

import jalderel.config.BanadroidConst;
import jalderel.config.ClickConst;
import jalderel.config.ExValue;
import jalderel.config.LicenseConst;
import jalderel.config.ScrollEventConst;
import jalderel.data.item.DataSet;
import jalderel.data.item.PhysicsData;
import jalderel.data.item.ScreenHorRotateData;
import jalderel.data.item.ScreenVerRotateData;
import jalderel.data.license.LicenseData;
import jalderel.data.object.PreImageLoad;
import jalderel.data.object.SpriteObject;
import jalderel.data.options.OptionsData;
import jalderel.gestureEvent.CustomGestureListener;
import jalderel.license.ManageLicense;
import jalderel.sersor.ScreenReceiver;
import jalderel.util.String.ExString;
import jalderel.util.calc.ScreenRotateDataCalc;
import jalderel.util.clickEventCheck.CheckClick;
import jalderel.util.memory.UsageMemory;
import jalderel.util.network.exHttpClient;
import jalderel.util.physics.PhysicsWorld;
import jalderel.util.xml.XmlLoad;
import jalderel.util.xml.XmlSizeAndObjectIdToInt;

/**
 * Declared as a broadcast receiver, but onReceive only logs the action; the screen on/off
 * broadcasts go to a separate ScreenReceiver registered in onCreateScreenOnOff.
 */
public class Rendering extends BroadcastReceiver {
	private final String TAG = "Rendering";

	private boolean wait = false;
	private boolean canRun = true;

	private SurfaceHolder mHolder;
	public Context mContext;

	
	private int mScreenWidth;
	private int mScreenHeight;

	private int mSurfaceChangeWidth = ExValue.VALUE_NONE;

	ArrayList<DataSet> mDataSet;
	/**
	 * Crop offsets from ScreenRotateDataCalc, fixed in startRendering and passed to every
	 * DrawDataSet action, draw, touch and scroll call.
	 */
	private int mCropX = 0;
	private int mCropY = 0;
	/**
	 * Horizontal scroll shift in pixels computed by offsetChanged; it is 0 when the options
	 * disable scrolling.
	 */
	private int mOffsetX = 0;
	private boolean mIsPreviewMode = false;
	private float mScreenScale = 1;
	/**
	 * Live sprite instances that DrawDataSet.Create builds from mDataSet; InitWallpaper rebuilds
	 * them and Destory sets the list to null.
	 */
	ArrayList<DataSetImpl> mDataSetImpl = new ArrayList<DataSetImpl>();
	DrawDataSet mDrawDataSet = new DrawDataSet();
	Paint mPaint = new Paint();

	private PhysicsWorld mWorld = null;

	private Display mDisplay = null;

	private float mDensity = 0;

	private int mSdkVersion = ExValue.VALUE_NONE;
	/**
	 * True only for the device matched in otherDeviceException. It then keeps the hard-coded
	 * screen size through surface changes, scales touches down by 1.5 and inverts the aspect ratio
	 * used for scrolling.
	 */
	private boolean mExceptionSize = false;
	/**
	 * Divisor handed to ScreenRotateDataCalc; it stays 2 unless otherDeviceException changes it.
	 */
	private float mExceptionDiv = 2f;

	private GestureDetector mDoubleTapDetector;
	private OptionsData _mOptionsData = null;
	private BroadcastReceiver mScreenReceiver = null;
	/**
	 * Context the screen receiver was registered on, kept so that unregisterScreenOnOff
	 * unregisters from the same one.
	 */
	private Context mScreenReceiverContext = null;


	private LicenseData mLicense = null;
	/**
	 * License status as last read from ManageLicense in RunLicense; it starts as OK, so touches
	 * are forwarded before any check has run.
	 */
	private int mGoodLicense = LicenseConst.OK;
	private boolean mNetworkStatus = false;
	private int mMarketName = ExValue.VALUE_NONE;
	private ManageLicense mManageLicense = null;
	private boolean mBanadroidCheck = false;
	private PhysicsData mPhysicsData = null;
	/**
	 * True while the screen is wider than tall; initSetting sets it from the start metrics and
	 * setSurfaceSize updates it.
	 */
	private boolean mIsHorMode = false;
	/**
	 * Horizontal shift passed to Draw in landscape. setSurfaceSize computes it as half the width
	 * minus half the height, and offsetChanged gives it a fixed default when it is still unset and
	 * the options disallow landscape mode.
	 */
	private int mHorDiff = ExValue.VALUE_NONE;
	private ScreenVerRotateData mVerRotateData = null;
	private ScreenHorRotateData mHorRotateData = null;
	private PreImageLoad mPreLoad = new PreImageLoad();

	private boolean mLicenseButtonClick = false;
	private boolean mXmlLoadComplete = false;
	private boolean misInitIng = false;

	/**
	 * Set by CheckLicense so that Action starts the check only once; after that, only a touch on
	 * the error button runs it again.
	 */
	private boolean mbCheckLicense = false;

	/**
	 * Set by a text-link touch so that the next OnFling is dropped instead of becoming a scroll.
	 */
	private boolean misCommandEvent = false;

	/**
	 * Direction of the last fling, used by offsetChanged at the ends of the offset range and by
	 * Run when no offset change followed; reset to VALUE_NONE once consumed or on ACTION_DOWN.
	 */
	private int mFlingEvent = ExValue.VALUE_NONE;
	private boolean mIsSwip = false;
	private int mSwipCount = 0;
	/**
	 * The first three offset values reported after release, which offsetChanged compares to find
	 * the swipe direction.
	 */
	private float mSwipOffset1 = ExValue.VALUE_NONE;
	private float mSwipOffset2 = ExValue.VALUE_NONE;
	private float mSwipOffset3 = ExValue.VALUE_NONE;

	/**
	 * Set by every offsetChanged call and cleared on ACTION_DOWN; Run fires a pending fling only
	 * while it is false.
	 */
	private boolean misOffsetChange = false;
	private float mOrgXOffset = ExValue.VALUE_NONE;
	private float mPreXOffset = ExValue.VALUE_NONE;

	/**
	 * Stops Run from firing the same fling twice within one touch sequence.
	 */
	private boolean misOffsetComplete = false;
	private ArrayList<String> mDebugStr = null;
	/**
	 * Short side of the surface from setSurfaceSize, used to rotate touch coordinates in
	 * landscape.
	 */
	private int mChangeRotateWidth = 0;
	/**
	 * Preview flag from the last MotionEvent; onScrollEvent does nothing while it is true.
	 */
	private boolean mModePreview = false;

	/**
	 * ライセンス獲得時のクリック
	 */
	boolean misClickLicense = false;
	/**
	 * Time of the last onScrollEvent call, used to drop scroll events that come faster than
	 * ExValue.TOUCH_DELAY.
	 */
	private long mScrollTime = ExValue.VALUE_NONE;

	public Rendering(SurfaceHolder holder, Context context,
			boolean ispreview, String xmlstr) {
		// The whole scene is built here, so XML parsing and image loading run inside the
		// constructor.
		startRendering(holder, context, ispreview, xmlstr);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_DATE_CHANGED)) {
			if (ExValue.LOG_DISP) {
				Log.v(TAG, "------ACTION_DATE_CHANGED received-------");
			}
		}

		if (ExValue.LOG_DISP) {
			Log.v(TAG, "------" + intent.getAction() + "-------");
		}
	}

	/**
	 * Overrides the metric screen size, the rotate divisor and the exception flag for one specific
	 * manufacturer and model; on any other device nothing changes.
	 */
	private void otherDeviceException() {
		if (Build.MANUFACTURER.equals("LGE") && Build.MODEL.equals("L-01D")) {
			mScreenWidth = 480;
			mScreenHeight = 854;
			mExceptionDiv = 2.5f;
			mExceptionSize = true;
		}

		/*
		 * ここにその他の例外処理を入れる
		 */
	}

	/**
	 * Frame delay from the parsed options, or 40 when there are no options.
	 */
	public int getDelay() {
		int ret = 40;
		if (_mOptionsData != null) {
			ret = _mOptionsData.getDelay();
		}
		return ret;
	}

	public LicenseData getLicenceData() {
		return mLicense;
	}

	/**
	 * デストラクタ
	 */
	@Override
	public void finalize() throws Throwable {
		if (ExValue.LOG_DISP) {
			Log.v(TAG, "~~~finalize~~~~~~~");
		}
	}

	/**
	 * 初期化
	 * 
	 * @param holder
	 * @param context
	 * @param ispreview
	 * @param xmlstr
	 */
	public void startRendering(SurfaceHolder holder, Context context,
			boolean ispreview, String xmlstr) {
		// Destory leaves this list null, so it is recreated before Create fills it.
		if (mDataSetImpl == null) {
			mDataSetImpl = new ArrayList<DataSetImpl>();
		}

		// mContext must be set before initSetting, which reads display metrics through it when it
		// swaps width and height.
		mContext = context;
		mIsPreviewMode = ispreview;

		// initSetting reads the metrics again and repeats this call, so the size set there is the
		// one the rest of setup uses.
		otherDeviceException();

		// *********receiver
		onCreateScreenOnOff(context);

		// Fills the screen size, landscape flag and density that the rotate calculation below
		// needs.
		initSetting(context);

		XmlLoad xml = new XmlLoad();
		// A first pass over the XML gets only object ids and the screen position, because the
		// rotate data must exist before the full parse.
		xml.XmlSizeAndIdParsing(context, xmlstr);
		ArrayList<XmlSizeAndObjectIdToInt.ObjectID> objectlist = xml.getObjectIdList();
		xml.getBackgroundSize();
		int screenPos = xml.getScreenPos();
		ScreenRotateDataCalc calc = new ScreenRotateDataCalc();
		calc.Calc(screenPos, mScreenWidth, mScreenHeight,
				mIsHorMode, mExceptionDiv, mExceptionSize);
		
		mVerRotateData = calc.getScreenVerRotateData();
		if (mVerRotateData != null) {
			mVerRotateData.mDensity = mDensity;
		}
		mHorRotateData = calc.getScreenHorRotateData();
		if (mHorRotateData != null) {
			mHorRotateData.mDensity = mDensity;
		}
		mCropX = calc.getCropX();
		mCropY = calc.getCropY();
		
		// Second, full parse, which uses the rotate data to produce the data sets, license,
		// options and physics settings.
		xml.xmlParsing(context, objectlist, mVerRotateData, mHorRotateData,
				xmlstr);
		mDataSet = xml.getDataSetList();
		mLicense = xml.getLicenceData();
		_mOptionsData = xml.getOptionData();
		mPhysicsData = xml.getPhysicsData();

		// Checks the memory figure from the XML against the device and passes the result to
		// DrawDataSet as its low-memory flag.
		long memory = xml.getMemory();
		boolean low = UsageMemory.getMemory(context, memory);
		if (ExValue.LOG_DISP)
			Log.e(TAG, "~~~~~~~~~~LowMemory : " + low);
		mDrawDataSet.setLowMemory(low);
		mDrawDataSet.setExceptionDevice(mExceptionSize);

		// Created only once, so a repeated startRendering keeps the existing detector; its
		// listener is given this instance.
		if (mDoubleTapDetector == null) {
			mDoubleTapDetector = new GestureDetector(
					new CustomGestureListener(this));
		}

		mDrawDataSet.setPreImageLoad(mPreLoad);
		// Images must be loaded before Create builds sprite instances from the same data sets.
		mDrawDataSet.DataSetImageLoad(context, mDataSet, mPhysicsData,
				mScreenWidth, mScreenHeight, mIsPreviewMode);
		long time = System.currentTimeMillis();
		mDrawDataSet
				.Create(context, mDataSet, mDataSetImpl, time);
		mXmlLoadComplete = true;
	}

	public boolean getXmlLoadComplete() {
		return mXmlLoadComplete;
	}

	/**
	 * ランタイムの初期化
	 */
	public void InitWallpaper(Context context) {
		// misInitIng stays true while the sprites are torn down and rebuilt.
		misInitIng = true;
		if (ExValue.LOG_DISP) {
			Log.v(TAG, "~~~InitWallpaper~~~");
		}
		PhysicsWorld world = mDrawDataSet.getPhysicsWorld();

		if (mDataSetImpl != null) {
			int size = mDataSetImpl.size();
			// Walks from the end so that remove(i) never shifts an index still to be visited; each
			// sprite's physics body is removed before the sprite is destroyed.
			for (int i = size - 1; i >= 0; --i) {
				SpriteObject obj = mDataSetImpl.get(i)
						.getSpriteGroupObject().getCurrentSpriteObject();
				if (world != null) {
					world.destoryBodyObject(obj);
				}
				obj.Destory();
				mDataSetImpl.remove(i);
			}
			mDataSetImpl.clear();
			mDataSetImpl = null;
		}
		// Rebuilds the instances from the kept mDataSet, so the scene restarts without reading the
		// XML again.
		mDataSetImpl = new ArrayList<DataSetImpl>();
		long time = System.currentTimeMillis();
		mDrawDataSet
				.Create(context, mDataSet, mDataSetImpl, time);
		misInitIng = false;

	}

	/**
	 * 描画できるかどうか
	 * 
	 * @param holder
	 * @return
	 */
	public boolean ReadyDraw(SurfaceHolder holder) {
		return true;
	}

	/**
	 * Records network state and market for RunLicense's messages, creates ManageLicense on first
	 * use and starts a run on every call; mLicense must be non-null here.
	 */
	private void CheckLicense(Context context) {
		if (ExValue.LOG_DISP)
			Log.v(TAG, "checkicense : " + mbCheckLicense);
		exHttpClient http = new exHttpClient();
		mNetworkStatus = http.networkEnable(context);
		mMarketName = mLicense.getMarketName();

		if (mManageLicense == null) {
			mManageLicense = new ManageLicense(context, mLicense);
		}
		if (mManageLicense != null) {
			mManageLicense.Run();
		}
		mbCheckLicense = true;
	}

	private void initSetting(Context context) {
		mPaint.setDither(true);
		mPaint.setAntiAlias(true);

		// Build.VERSION.SDK holds the API level as a string, so it is parsed to an int.
		mSdkVersion = Integer.parseInt(Build.VERSION.SDK);

		mDisplay = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();

		mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
		mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;

		otherDeviceException();

		// Keeps the width as the short side: metrics of 1280 by 720 become 720 and 1280, and
		// landscape mode is recorded. The exception device keeps its fixed size.
		if (mExceptionSize == false) {
			if (mScreenWidth > mScreenHeight) {
				mScreenWidth = mContext.getResources().getDisplayMetrics().heightPixels;
				mScreenHeight = mContext.getResources().getDisplayMetrics().widthPixels;

				mIsHorMode = true;
			}
		}
		if (ExValue.LOG_DISP)
			Log.v(TAG, "init : " + mScreenWidth + "," + mScreenHeight);

		// Density is copied into the rotate data during startRendering.
		DisplayMetrics metrics = new DisplayMetrics();
		mDisplay.getMetrics(metrics);
		mDensity = metrics.density;
	}

	/**
	 * 壁紙が停止された時に呼ばれる
	 */
	public void Destory() {
		if (ExValue.LOG_DISP) {
			Log.e(TAG, "---------Destory-------");
		}
		PhysicsWorld world = mDrawDataSet.getPhysicsWorld();

		int size = mDataSetImpl.size();

		// Stops each sprite and its events and frees its physics body and resources, working from
		// the end so indices stay valid.
		for (int i = size - 1; i >= 0; --i) {
			SpriteObject obj = mDataSetImpl.get(i)
					.getSpriteGroupObject().getCurrentSpriteObject();
			if (world != null) {
				world.destoryBodyObject(obj);
			}
			obj.Stop();
			obj.DestoryEvent();
			obj.Destory();
			obj.TempRemove();
			mDataSetImpl.remove(i);
		}
		mDataSetImpl = null;

		// DrawDataSet releases its own resources for the data sets before the list is cleared.
		mDrawDataSet.Destory(mDataSet);

		for (int i = mDataSet.size() - 1; i >= 0; --i) {
			mDataSet.remove(i);
		}
		mDataSet = null;

		// Unregisters the screen receiver so the context no longer holds it after teardown.
		unregisterScreenOnOff();

	}

	public void OnFling(int event) {
		if (ExValue.LOG_DISP)
			Log.v(TAG, "OnFling : " + misCommandEvent + "," + event);

		// A fling that follows a text-link touch is dropped, and the flag is cleared so that only
		// one fling is affected.
		if (misCommandEvent == false)
			mFlingEvent = event;
		else
			mFlingEvent = ExValue.VALUE_NONE;

		misCommandEvent = false;
	}

	/**
	 * スマフォのスクロール時に呼び出される。
	 * 
	 * @param context
	 * @param xPixel
	 * @param yPixel
	 * @param xOffset
	 * @param downOffset
	 * @param upFirstValue
	 * @param upSecondValue
	 * @param lastOffsetValue
	 * @param isUp
	 * @param time
	 */
	public void offsetChanged(Context context, int xPixel,
			int yPixel, float xOffset, float downOffset,
			float upFirstValue, float upSecondValue,
			float lastOffsetValue, boolean isUp, long time) {
		// Any offset change marks the touch sequence, so Run no longer fires the fling on its own.
		mOrgXOffset = xOffset;
		misOffsetChange = true;

		// While the finger is down, swipe tracking is reset so that only values after release
		// count.
		if (isUp == false) {
			mIsSwip = false;
			mSwipOffset1 = ExValue.VALUE_NONE;
			mSwipOffset2 = ExValue.VALUE_NONE;
			mSwipOffset3 = ExValue.VALUE_NONE;
			mSwipCount = 0;
		}

		if (xOffset != 0)
			Math.abs(xPixel / xOffset);

		// Recomputes the pixel shift from the offset fraction: offset 0.5 on a 720-wide screen
		// gives -360.
		if (mExceptionSize == false) {
			xPixel = (int) (-xOffset * mScreenWidth);
		}

		if (_mOptionsData != null) {
			if (_mOptionsData.getScroll() == true) {
				mOffsetX = xPixel;
				// In landscape the shift is divided by the aspect ratio; with a 1280 by 720 screen
				// the ratio is about 1.78, and a shift of -360 becomes -202 after truncation.
				if (mIsHorMode) {
					float asp = (float) (1.0 * mScreenWidth / mScreenHeight);
					if (mExceptionSize)
						asp = (float) (1.0 * mScreenHeight / mScreenWidth);
					mOffsetX = (int) ((int) (xPixel / asp));
				}
			} else {
				// Scrolling disabled in the options keeps the scene still.
				mOffsetX = 0;
			}
		} else {
			mOffsetX = xPixel;
		}

		if (mIsHorMode && _mOptionsData != null && (!_mOptionsData.getHorMode())) {
			if (mHorDiff == ExValue.VALUE_NONE) {
				mHorDiff = -160;
			}
		}

		// After release, the first reported offset is taken, then the next one that differs from
		// it, then any third one; the third sets the count to 5, which starts the evaluation
		// below.
		if (isUp) {
			if (mSwipCount == 0) {
				mSwipOffset1 = lastOffsetValue;
				mSwipCount++;
			} else if (mSwipOffset2 == ExValue.VALUE_NONE) {
				if (lastOffsetValue != mSwipOffset1) {
					mSwipOffset2 = lastOffsetValue;
				}
			} else if (mSwipOffset3 == ExValue.VALUE_NONE) {
				mSwipOffset3 = lastOffsetValue;
				mSwipCount = 5;
			}
		}

		int direct = ExValue.VALUE_NONE;
		if ((isUp == true) && (mSwipCount == 5)) {

			if (ExValue.LOG_DISP)
				Log.v(TAG, "offset : " + mSwipOffset1 + "," + mSwipOffset2
						+ "," + mSwipOffset3 + "-->" + mFlingEvent);
			boolean chk = false;
			// At either end of the offset range the offset cannot move further, so the direction
			// comes from the last fling instead of the offsets.
			if (mSwipOffset1 > 0.999 && mSwipOffset1 <= 1.0
					&& mSwipOffset2 != -1 && mSwipOffset3 != -1) {
				direct = mFlingEvent;
				chk = true;
			}
			if (mSwipOffset1 < 0.001 && mSwipOffset1 >= 0 && mSwipOffset2 != -1
					&& mSwipOffset3 != -1) {
				direct = mFlingEvent;
				chk = true;
			}
			// Otherwise the direction follows the trend: 0.2, 0.3, 0.4 gives SCROLL_LEFT and 0.6,
			// 0.5, 0.4 gives SCROLL_RIGHT; values that do not move one way give no event.
			if (!chk) {
				if (mSwipOffset1 < mSwipOffset2) {
					if (mSwipOffset2 < mSwipOffset3) {
						if (mSwipOffset1 == 1.0f) {
							direct = ExValue.SCROLL_RIGHT;
						} else {
							direct = ExValue.SCROLL_LEFT;
						}
					}
				} else if (mSwipOffset1 > mSwipOffset2) {
					if (mSwipOffset2 > mSwipOffset3) {
						if (mSwipOffset1 == 0) {
							direct = ExValue.SCROLL_LEFT;
						} else {
							direct = ExValue.SCROLL_RIGHT;
						}
					}
				}
			}

			if (direct == ExValue.SCROLL_LEFT) {
				if (ExValue.LOG_DISP)
					Log.e("offsetChanged", "swip left");
				onScrollEvent(context,
						ScrollEventConst.SCROLL_LEFT_I, time);
			} else if (direct == ExValue.SCROLL_RIGHT) {
				if (ExValue.LOG_DISP)
					Log.e("offsetChanged", "swip right");
				onScrollEvent(context,
						ScrollEventConst.SCROLL_RIGHT_I, time);
			}
			// The count goes past 5, so later calls neither fill offsets nor evaluate again until
			// ACTION_DOWN or a call with isUp false resets them.
			mIsSwip = true;
			mSwipCount++;
			mFlingEvent = ExValue.VALUE_NONE;
		}
	}

	/**
	 * 物理演算、更新
	 * 
	 * @param context
	 * @param current
	 * @param ispreview
	 */
	public void Action(Context context, long current, boolean ispreview) {
		// Updates sprites and physics with the current crop and scroll shift.
		mDrawDataSet
				.Action(context, mDataSet, mDataSetImpl, mCropX,
						mCropY, mOffsetX, current);

		// The license check starts at most once here, never in preview, and only if the XML
		// carried license data.
		if (mbCheckLicense == false && ispreview == false && mLicense != null) {
			CheckLicense(context);
		}
	}

	/**
	 * 描画
	 * 
	 * @param context
	 * @param wcanvas
	 * @param current
	 * @param ispreview
	 */
	public void Run(Context context, Canvas wcanvas,
			long current, boolean ispreview) {
		// A fling with no offset change after it becomes a scroll event here, at most once per
		// touch sequence.
		if (misOffsetChange == false)
			if (misOffsetComplete == false)
				if (mFlingEvent != ExValue.VALUE_NONE) {
					if (mFlingEvent == ExValue.SCROLL_LEFT) {
						if (ExValue.LOG_DISP)
							Log.e("Run", "swip left");
						onScrollEvent(context,
								ScrollEventConst.SCROLL_LEFT_I, current);
					} else if (mFlingEvent == ExValue.SCROLL_RIGHT) {
						if (ExValue.LOG_DISP)
							Log.e("Run", "swip right");
						onScrollEvent(context,
								ScrollEventConst.SCROLL_RIGHT_I, current);
					}
					mFlingEvent = ExValue.VALUE_NONE;
					misOffsetComplete = true;
				}

		mDrawDataSet.Draw(wcanvas, context, mDataSet, mDataSetImpl,
				mCropX, mCropY, mOffsetX, mIsHorMode, mHorDiff, current);
		// The license overlay is drawn after the scene so that it covers it.
		RunLicense(context, wcanvas, false);
	}

	public void setMessage(ArrayList<String> str) {
		mDebugStr = str;
	}

	public void DrawFPS(Canvas canvas, String str) {
		mDrawDataSet.DrawFPS(canvas, str);
	}

	public void DrawScreenFlashOff(Canvas canvas) {
		mDrawDataSet.DrawScreenFlashOff(canvas);
	}

	public void setGoodLicense(int status) {
		mGoodLicense = status;
	}

	public void RunLicense(Context context, Canvas canvas, boolean ispreview) {
		// Does nothing until CheckLicense has created the license manager.
		if (mManageLicense != null) {
			// For these three markets, the result is polled every frame until the manager reports
			// completion.
			if (mMarketName == LicenseConst.MARKET_SANRIO_I
					|| mMarketName == LicenseConst.MARKET_BANADROID_I
					|| mMarketName == LicenseConst.MARKET_SAMSUNG_I) {
				if (!mManageLicense.Complete()) {
					mManageLicense.Check();
				}
			}
			mGoodLicense = mManageLicense.Status();

			String title = "";
			String message1 = "";
			String message2 = "";
			String message3 = "";
			boolean reenable = true;

			// Each market gets its own title and message lines; when the status is OK, none of
			// these branches apply.
			if (mGoodLicense != LicenseConst.OK
					&& mMarketName == LicenseConst.MARKET_LVL_I) {
				if (!mNetworkStatus) {
					title = LicenseConst.LVL_MSG_NETWORK_FAIL_TITLE;
					message1 = LicenseConst.LVL_MSG_NETWORK_DISCONNECT1;
					reenable = true;
				} else {
					title = LicenseConst.LVL_MSG_FAIL_TITLE;
					message1 = LicenseConst.LVL_MSG_FAIL1;
					reenable = true;
				}
			} else if (mGoodLicense != LicenseConst.OK
					&& mMarketName == LicenseConst.MARKET_SANRIO_I) {
				if (!mNetworkStatus) {
					title = LicenseConst.LICENCE_MSG_FAIL_TITLE;
					message1 = LicenseConst.LICENCE_MSG_NETWORK_DISCONNECT1;
					message2 = LicenseConst.LICENCE_MSG_NETWORK_DISCONNECT2;
					reenable = true;
				} else {
					title = LicenseConst.LICENCE_MSG_FAIL_TITLE;
					message1 = LicenseConst.LICENCE_MSG_FAIL1;
					message2 = LicenseConst.LICENCE_MSG_FAIL2;
					reenable = true;
				}
			} else if (mGoodLicense != LicenseConst.OK
					&& mMarketName == LicenseConst.MARKET_BANADROID_I) {
				int error = mManageLicense.getResultCode();
				String strerr = BanadroidConst.getMessage(error);
				// This market's error text uses &n& as a line separator, and the first two pieces
				// become message lines.
				if (!strerr.equals("")) {
					String[] st = new ExString().StringToArray(strerr,
							"&n&");
					if (st != null) {
						if (st.length >= 2) {
							message1 = st[0];
							message2 = st[1];
						} else {
							message1 = st[0];
						}
					}
				}
				reenable = true;
			} else if (mGoodLicense != LicenseConst.OK
					&& mMarketName == LicenseConst.MARKET_SAMSUNG_I) {
				title = mManageLicense.getSamsungErrorTitle();
				String dispError = mManageLicense.getSamsungErrorMessage();
				// The error text is split on '*' into up to three message lines.
				String[] st = new ExString().StringToArray(dispError,
						"*");

				if (ExValue.LOG_DISP)
					Log.v(TAG, "samsung Error : " + dispError);
				if (st != null) {
					if (st[0] != null)
						message1 = st[0];
					if (st[1] != null)
						message2 = st[1];
					if (st[2] != null)
						message3 = st[2];
				}
				reenable = true;
			}

			// While the status is not OK, a black panel with the messages is drawn; the click flag
			// is passed to it and then cleared, so a single click reaches DrawBlackRect only once.
			if (mGoodLicense != LicenseConst.OK) {
				mDrawDataSet.DrawBlackRect(context, canvas, title,
						message1, message2, message3, reenable,
						mLicenseButtonClick, mMarketName);

				mLicenseButtonClick = false;
			}
		}

	}

	/**
	 * ポーズ処理
	 */
	public void pause(boolean surfaceChanged) {
		wait = true;
		if (ExValue.LOG_DISP)
			Log.e(TAG, "Screen pause : " + ScreenReceiver.wasScreenOn);

		// Sets wait and hands the sprite list to DrawDataSet to pause.
		mDrawDataSet.pause(mDataSetImpl, surfaceChanged);
	}

	/**
	 * レジューム処理
	 */
	public void resume(boolean surfaceChanged, boolean isLock) {
		wait = false;
		if (ExValue.LOG_DISP)
			Log.e(TAG, "Screen resume : " + ScreenReceiver.wasScreenOn);

		mDrawDataSet.resume(mDataSetImpl, surfaceChanged, isLock);
	}

	public void stop() {
		canRun = false;
		// Stops the sprites and, if a license check was created, the license manager.
		mDrawDataSet.stop(mDataSetImpl);
		if (mManageLicense != null)
			mManageLicense.Stop();
	}

	/**
	 * サイズ変更
	 * 
	 * @param width
	 * @param height
	 */
	public void setSurfaceSize(int width, int height) {
		canRun = true;
		if (ExValue.LOG_DISP)
			Log.v(TAG, "setSurfaceSize");

		// Resets rotation alpha in DrawDataSet before the new size is applied.
		if (mDrawDataSet != null)
			mDrawDataSet.RotateAlphaInit(true);

		if (mExceptionSize == false) {
			mScreenWidth = width;
			mScreenHeight = height;
		}

		// A 1280 by 720 surface gives landscape, mHorDiff 640 - 360 = 280 and mChangeRotateWidth
		// 720; in portrait the width is the short side.
		if (width > height) {
			mIsHorMode = true;
			mHorDiff = width / 2 - height / 2;

			mChangeRotateWidth = height;

		} else {
			mIsHorMode = false;
			mChangeRotateWidth = width;
		}

		if (_mOptionsData != null) {
			if (_mOptionsData.getHorMode() == false) {

			}
		}
	}

	public void DeviceInfo() {
		// These logs use error level and ignore LOG_DISP.
		Log.e("BOARD", Build.BOARD);
		Log.e("BRAND", Build.BRAND);
		Log.e("CPU_ABI", Build.CPU_ABI);
		Log.e("DEVICE", Build.DEVICE);
		Log.e("DISPLAY", Build.DISPLAY);
		Log.e("FINGERPRINT", Build.FINGERPRINT);
		Log.e("HOST", Build.HOST);
		Log.e("ID", Build.ID);
		Log.e("MANUFACTURER", Build.MANUFACTURER);
		Log.e("MODEL", Build.MODEL);
		Log.e("PRODUCT", Build.PRODUCT);
		Log.e("TAGS", Build.TAGS);
		Log.e("TYPE", Build.TYPE);
		Log.e("USER", Build.USER);
	}

	public void onTouchEvent(MotionEvent motionevent, boolean preview) {
		// The preview flag is stored for onScrollEvent, which ignores scrolls in preview.
		mModePreview = preview;

		if (mDoubleTapDetector != null) {
			mDoubleTapDetector.onTouchEvent(motionevent);
		}
	}

	public void setClickLicense(boolean clickLicense) {
		misClickLicense = clickLicense;
	}

	public boolean getClickLicense() {
		return misClickLicense;
	}
	
	/**
	 * タッチイベント
	 * 
	 */
	public void onTouchEvent(Context context, int action, float mousex,
			float mousey, int type, long time) {
		// The exception device's coordinates are divided by 1.5: 300 becomes 200.
		if (mExceptionSize) {
			mousex = (float) (mousex / 1.5);
			mousey = (float) (mousey / 1.5);
		}

		// When landscape is not allowed, touches are mapped into the portrait layout: with a short
		// side of 720, (100, 200) becomes (520, 100).
		if (mIsHorMode && _mOptionsData != null && (!_mOptionsData.getHorMode())) {
			float orgx = mousex;
			float orgy = mousey;

			mousex = mChangeRotateWidth - orgy;
			mousey = orgx;
		}

		// A wallpaper tap inside the error button's rectangle from DrawDataSet retries the license
		// check and marks the click for the next RunLicense.
		if (mManageLicense != null
				&& type == ClickConst.WALLPAPERTAB) { // ライセンスタッチ
			float sposx = mDrawDataSet.mErrButtonX;
			float sposy = mDrawDataSet.mErrButtonY;
			float swidth = sposx + mDrawDataSet.mErrButtonW;
			float sheight = sposy + mDrawDataSet.mErrButtonH;

			misClickLicense = CheckClick.click(mousex,
					mousey, sposx, sposy, swidth, sheight);
			Log.v(TAG, "LicenseCheckTouch2 : " + misClickLicense);
			if (misClickLicense) {
				mLicenseButtonClick = true;
				CheckLicense(mContext);
			}
		}

		// A new touch clears swipe tracking and fling state, so offsetChanged and Run start over.
		if (action == android.view.MotionEvent.ACTION_DOWN) {
			mSwipCount = 0;
			mSwipOffset1 = ExValue.VALUE_NONE;
			mSwipOffset2 = ExValue.VALUE_NONE;
			mSwipOffset3 = ExValue.VALUE_NONE;
			misOffsetChange = false;
			misOffsetComplete = false;
			mFlingEvent = ExValue.VALUE_NONE;
		}

		// A text-link tap sets the flag that makes OnFling drop the next fling; any move clears
		// it.
		if (type == ClickConst.TEXTLINK) {
			misCommandEvent = true;
		}
		if (action == android.view.MotionEvent.ACTION_MOVE) {
			misCommandEvent = false;
		}

		// Scene touches are forwarded only while the license status is OK.
		if (mGoodLicense == LicenseConst.OK) {
			mDrawDataSet.onTouchEvent(mContext, action, mousex,
					mousey, mDataSet, mDataSetImpl, mCropX, mCropY,
					mOffsetX, type, time);
		}
	}

	/**
	 * スクロールイベント
	 * 
	 * @param context
	 * @param scroll
	 * @param time
	 */
	public void onScrollEvent(Context context, int scroll,
			long time) {
		if (mModePreview == false) {
			if (ExValue.LOG_DISP)
				Log.e("Rendering", "OnFling : " + mOrgXOffset + ":"
						+ mPreXOffset);

			boolean chkRun = true;
			long checkTime = System.currentTimeMillis();
			// The first scroll always runs; later ones run only if at least ExValue.TOUCH_DELAY ms
			// have passed since the previous call.
			if (mScrollTime == ExValue.VALUE_NONE) {
				mScrollTime = checkTime;
			} else {
				int diff = (int) (checkTime - mScrollTime);
				if (diff < ExValue.TOUCH_DELAY)
					chkRun = false;
			}

			if (chkRun) {
				mDrawDataSet.onScrollEvent(context, mDataSet,
						mDataSetImpl, scroll, mCropX, mCropY, time);
			}

			// The time is updated even for a dropped event, so a steady stream of close scrolls
			// stays suppressed: with a 500 ms delay, of events at 0, 300 and 600 ms only the first
			// runs.
			mScrollTime = checkTime;
			mPreXOffset = mOrgXOffset;
		}
	}
	/**
	 * スクリーンオン、オフ用のレシーバ
	 * 
	 * @param context
	 */
	public void onCreateScreenOnOff(Context context) {
		// Only screen on and screen off are delivered. A new receiver is registered on the given
		// context on each call, replacing the previous one.
		unregisterScreenOnOff();
		IntentFilter intent = new IntentFilter(Intent.ACTION_SCREEN_ON);
		intent.addAction(Intent.ACTION_SCREEN_OFF);
		BroadcastReceiver receive = new ScreenReceiver();
		context.registerReceiver(receive, intent);
		mScreenReceiver = receive;
		mScreenReceiverContext = context;
	}

	/**
	 * Unregisters from the context used at registration and clears both fields, so a second call
	 * does nothing.
	 */
	private void unregisterScreenOnOff() {
		if (mScreenReceiver != null) {
			mScreenReceiverContext.unregisterReceiver(mScreenReceiver);
			mScreenReceiver = null;
			mScreenReceiverContext = null;
		}
	}

}
