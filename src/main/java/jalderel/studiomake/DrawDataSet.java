/*
 * Loads sprite-group data, turns it into runtime group objects and drives them frame by frame,
 * keeping the shared state that ties these steps together. setPreImageLoad must come first,
 * because DataSetImageLoad passes each group's sprites to that loader. DataSetImageLoad also
 * builds the optional physics world and lazily enables the shake, tilt, battery and phone-signal
 * listeners that the data asks for. Create then fills the caller's DataSetImpl list. After that,
 * each frame calls Action to advance groups, fire event chains and remove dead groups, and then
 * Draw to render them and step the physics world. pause and resume restart a black fade overlay
 * drawn at the end of Draw, and Destory unregisters the system listeners.
 */
package jalderel.studiomake;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.ArrayList;

import jalderel.config.ClickConst;
import jalderel.config.ControlEventConst;
import jalderel.config.ExValue;
import jalderel.config.LicenseConst;
import jalderel.config.MoveEventConst;
import jalderel.config.SoundConst;
import jalderel.config.SpriteGroupConst;
import jalderel.config.SpriteTypeConst;
import jalderel.data.eventaction.impl.CollisionEventImpl;
import jalderel.data.item.DataSet;
import jalderel.data.item.PhysicsData;
import jalderel.data.item.SpriteData;
import jalderel.data.item.SpriteGroupData;
import jalderel.data.object.PreImageLoad;
import jalderel.data.object.SpriteGroupObject;
import jalderel.data.object.SpriteObject;
import jalderel.data.object.makeObject;
import jalderel.sersor.PhysicalSensor;
import jalderel.sersor.ShakeSensor;
import jalderel.util.physics.CustomContactPoint;
import jalderel.util.physics.PhysicsWorld;
import jalderel.util.search.SearchForID;

import util.control.BatteryStatus;
import util.control.PhoneSignal;
import util.control.TimeAndDateChange;

public class DrawDataSet {
	private final String TAG = "DrawDataSet";
	private Paint mPaint = new Paint();;
	private boolean mIsWakeUp = false;
	private boolean mIsVisible = false;

	/**
	 * Screen size is set by DataSetImageLoad and sizes the overlays, the text layout and the
	 * horizontal-mode rotation pivot.
	 */
	private int mScreenWidth = ExValue.VALUE_NONE;
	private int mScreenHeight = ExValue.VALUE_NONE;

	/**
	 * Stays VALUE_NONE until DataSetImageLoad copies it from the first sprite of the first plain
	 * sprite group; it scales every font size and offset in the text helpers.
	 */
	private float mDownScale = ExValue.VALUE_NONE;

	/**
	 * Public bounds of the error button, rewritten by drawBlackButton on every draw so that a
	 * caller can hit-test a touch against the last drawn button.
	 */
	public int mErrButtonX = ExValue.VALUE_NONE;
	public int mErrButtonY = ExValue.VALUE_NONE;
	public int mErrButtonW = ExValue.VALUE_NONE;
	public int mErrButtonH = ExValue.VALUE_NONE;
	
	/**
	 * Each of these listeners is created at most once, by its enable method; mTel and
	 * mBatteryContext keep the objects used to register, so Destory can unregister with the same
	 * ones.
	 */
	private ShakeSensor mShakeSensor = null;
	private BatteryStatus mBatteryStatus = null;
	private Context mBatteryContext = null;
	private PhoneSignal mPhoneSignal = null;
	private TelephonyManager mTel = null;
	private TimeAndDateChange mTimeAndDate = null;
	private TouchEvents mTouchEvent = new TouchEvents();
	private ScrollEvent mScrollEvent = null;

	private BaseAction mObjectAction = new BaseAction();
	private PhysicsWorld mWorld = null;
	private PhysicsData mPhysicsData = null;
	private PhysicalSensor mPhysicalSensor = null;
	private TouchPhysicsEvent mTouchPhysicsEvent = null;

	/**
	 * Holds the list most recently passed to Action or Draw; ActionPhysics hands it to collision
	 * evaluation, which has no list parameter of its own.
	 */
	private ArrayList<DataSetImpl> mDataSetImpl = null;
	private PreImageLoad mPreImage = null;
	private boolean mIsPreviewMode = false;
	private boolean mExceptionDevice = false;
	private boolean mLowMemory = false;
	private long mPreviousTime = ExValue.VALUE_NONE;
	private boolean mFirstHorMode = false;
	/**
	 * Fade state: the overlay alpha moves by mAlphaStep per drawn frame until it reaches a bound,
	 * and then mScreenFlashOff stops the overlay.
	 */
	private int mAlphaStep = 25; // default alpha step
	private int mRotateAlpha = 0;
	private boolean mScreenFlashOff = false;
	private boolean mIsStatusPause = false;
	/**
	 * VALUE_MIN_1000 means no background X has been recorded yet; Create resets it so that scroll
	 * weight starts again for a fresh set of objects.
	 */
	private float mPreBackgroundX = ExValue.VALUE_MIN_1000;
	private float mScrollWeight = 0;
	/**
	 * Pre-data from the last collision that produced one; Action drops it at the start of every
	 * frame.
	 */
	private ArrayList<PreDataProp> mCollisionPreData = null;
	public DrawDataSet() {
	}

	public void setExceptionDevice(boolean exceptiondevice) {
		mExceptionDevice = exceptiondevice;
	}
	/**
	 * The flag is forwarded to the touch handler at once; the image loader only picks it up when
	 * setPreImageLoad runs, so call this first for the loader to see it.
	 */
	public void setLowMemory(boolean lowMemory) {
		mLowMemory = lowMemory;
		mTouchEvent.setLowMemory(lowMemory);
	}
	public PhysicsWorld getPhysicsWorld() {
		return mWorld;
	}

	/**
	 * Must be called before DataSetImageLoad, Destory and any touch handling, since all of them
	 * use mPreImage without a null check.
	 */
	public void setPreImageLoad(PreImageLoad preimage) {
		mPreImage = preimage;
		mPreImage.setLowMemory(mLowMemory);
		mTouchEvent.setPreImageLoad(preimage);
	}
	
	/**
	 * Records the screen size and preview flag, then builds the physics world if physics data is
	 * given. Next it loads images for each data set and enables the listeners its groups and
	 * sprites refer to. It does not create runtime objects; Create does that.
	 */
	public void DataSetImageLoad(Context context,
			ArrayList<DataSet> dataSetList, PhysicsData physicsData, int screenWidth, int screenHeight, boolean isPreview) {
		if(ExValue.LOG_DISP) Log.e(TAG, "---> DataSetImageLoad <---");
		mPaint.setAntiAlias(true);
		mIsPreviewMode = isPreview;
		mScreenWidth = screenWidth;
		mScreenHeight = screenHeight;
		
		if (physicsData != null) {
			mTouchPhysicsEvent = new TouchPhysicsEvent();
			mPhysicsData = physicsData;
			int speed = physicsData.getSpeed();
			float friction = physicsData.getFriction();
			float gravity = physicsData.getGravity();
			boolean isSensor = physicsData.getSensorMove();
			mWorld = new PhysicsWorld();
			mWorld.createWorld(context, speed, friction, gravity, isSensor);
			// The collision box defaults to the full screen, and each of the four rect entries
			// overrides only its own field when it is not VALUE_NONE. For example, {NONE, 100,
			// NONE, NONE} on a 720x1280 screen gives a box of 0, 100, 720, 1280.
			int xBox = 0, yBox = 0 , wBox =  screenWidth, hBox = screenHeight;
			int[] aBox = physicsData.getCollisionRect();
			if(aBox[0] != ExValue.VALUE_NONE) {
				xBox = aBox[0];
			}
			if(aBox[1] != ExValue.VALUE_NONE) {
				yBox = aBox[1];
			}
			if(aBox[2] != ExValue.VALUE_NONE) {
				wBox = aBox[2];
			}
			if(aBox[3] != ExValue.VALUE_NONE) {
				hBox = aBox[3];
			}
			mWorld.makeGround(xBox, yBox, wBox, hBox, isSensor);
			if(ExValue.LOG_DISP) Log.v(TAG, "DataSetImageLoad physicsData : "+isSensor+":"+mWorld);
			// The tilt sensor is created after mWorld so that PhysicalSensor receives the new
			// world rather than null.
			if (isSensor) {
				PhysicalSensorEnable(context);
			}
		}
		// Only one group kind is handled per data set, checked in the order plain, click, time; a
		// set holding several kinds loads only the first one found.
		if (dataSetList != null) {
			for (int i = 0; i < dataSetList.size(); i++) {
				DataSet dataSet = (DataSet) dataSetList.get(i);
				if (dataSet != null) {
					if(ExValue.LOG_DISP) Log.v(TAG, "DataSetImageLoad : "+mWorld);
					if (dataSet.getSpriteGroupData() != null) {
						SpriteGroupData spGroup = dataSet.getSpriteGroupData();
						ArrayList<SpriteData> spList = spGroup.getDataSet();
						// Taken once, from index 0, so the first plain group needs at least one
						// sprite; click and time groups never set the scale.
						if(mDownScale == ExValue.VALUE_NONE) {
							mDownScale = spList.get(0).getDownScale();
						}
						// mWorld is null here when no physics data was given.
						mPreImage.sprite(context,spList,mWorld);
						SensorGroupCheck(context, spGroup);
						SensorSpriteCheck(context, spList);
						for (int n = 0; n < spList.size(); n++) {
							SpriteData spData = spList.get(n);
							spData.setPreviewMode(mIsPreviewMode);
				        }
					}
					
					else if (dataSet.getSpriteGroupClickData() != null) {
						SpriteGroupData spGroup = dataSet
								.getSpriteGroupClickData();
						ArrayList<SpriteData> spList = spGroup.getDataSet();
						mPreImage.sprite(context,spList,mWorld);
						SensorGroupCheck(context, spGroup);
						SensorSpriteCheck(context, spList);
						for (int n = 0; n < spList.size(); n++) {
							SpriteData spData = spList.get(n);
							spData.setPreviewMode(mIsPreviewMode);
				        }
					}
					
					else if (dataSet.getSpriteGroupTimeData() != null) {
						SpriteGroupData spGroup = dataSet
								.getSpriteGroupTimeData();
						ArrayList<SpriteData> spList = spGroup.getDataSet();
						mPreImage.sprite(context,spList,mWorld);
						SensorGroupCheck(context, spGroup);
						SensorSpriteCheck(context, spList);
						for (int n = 0; n < spList.size(); n++) {
							SpriteData spData = spList.get(n);
							spData.setPreviewMode(mIsPreviewMode);
				        }
					}
				}
			}
		}
	}

	/**
	 * Resets scroll tracking and turns each plain sprite group into a started SpriteGroupObject
	 * appended to dataSetImplList. A group whose extra function is the trail type instead goes to
	 * the touch handler and gets no list entry. Click and time groups are not turned into objects
	 * here.
	 */
	public void Create(Context context,ArrayList<DataSet> dataSetList,
			ArrayList<DataSetImpl> dataSetImplList,long currentTime) {
		mPreBackgroundX = ExValue.VALUE_MIN_1000;
		mScrollWeight = 0;
		if(ExValue.LOG_DISP) Log.v(TAG, "-------create------");
		if (dataSetList != null) {
			for (int i = 0; i < dataSetList.size(); i++) {
				DataSet tempGroup = (DataSet) dataSetList.get(i);
				if (tempGroup != null) {
					if (tempGroup.getSpriteGroupData() != null) {
						SpriteGroupData spGroup = tempGroup.getSpriteGroupData();
						if (spGroup.getExtraFunc() != SpriteGroupConst.EXTRAFUNC_TRAIL_I) {
							ArrayList<SpriteData> spList = spGroup.getDataSet();
							if(ExValue.LOG_DISP) Log.v(TAG, "create : " + spList);
							SpriteGroupObject spGroupObject = makeObject.makeGroup(spGroup,spList);
							spGroupObject.setExceptionDevice(mExceptionDevice);
							spGroupObject.MakeSprite(context,currentTime);
							float[] sensorValue = { ExValue.VALUE_NONE, ExValue.VALUE_NONE };
							if (mPhysicalSensor != null) {
								sensorValue = getPhysicalSensorValue();
							}
							// APPEAR_ALL starts every sprite in the group and other modes start
							// one; for example, a three-sprite APPEAR_ALL group gets three
							// startAction calls.
							int loopCnt = 1;
							if (spGroup.getAppear() == SpriteGroupConst.APPEAR_ALL_I) {
								loopCnt = spGroup.getDataSet().size();
							}
							for (int n = 0; n < loopCnt; n++) {
								SpriteObject spObject = spGroupObject.startAction(context,
										ExValue.VALUE_NONE, ExValue.VALUE_NONE, sensorValue[0],
										sensorValue[1], currentTime);
								if(ExValue.LOG_DISP) Log.v(TAG, "Create : "+spObject.getStringObjectId()+","+loopCnt);
							}
							DataSetImpl dataImpl = new DataSetImpl();
							dataImpl.setSpriteGroupObject(spGroupObject);
							dataSetImplList.add(dataImpl);
						} else {
							mTouchEvent.setTrailSpriteGroupObject(context, spGroup);
						}
					} 

				}
			}

		}
	}

	/**
	 * Per-frame logic pass. Each group starts its sprites, runs their event actions and fires end,
	 * time, timer, shake, web and completion chains. Dead sprites leave the physics world, and
	 * dead groups are destroyed and removed. Physics contacts are then turned into collision
	 * events, and the one-shot wake-up and visible flags are cleared.
	 */
	public void Action(Context context,
			ArrayList<DataSet> dataSetList,
			ArrayList<DataSetImpl> dataSetImplList,
			int cropx, int cropy, int offsetx, long currentTime) 
	{
		long time = System.currentTimeMillis();
        if(mPreviousTime != ExValue.VALUE_NONE)
        {
            if(Math.abs(time - mPreviousTime) > ExValue.MILISEC_ONEMIN) {
            }
        }
        // The wall-clock time of every call is kept for comparison on the next call.
        mPreviousTime = time;
        mDataSetImpl = dataSetImplList;
        
        if (mCollisionPreData != null) {
        	mCollisionPreData.clear();
        	mCollisionPreData = null;
        }
        
        // Set when any group consumes a completed shake; the completion flag is cleared only after
        // the loop, so every group with a shake event sees the same shake in this frame.
        boolean isShakeEvent = false;
        
        // Walks backward because a dead group is removed from dataSetImplList inside the loop;
        // removing the current entry leaves the lower indices still to visit unchanged.
        for (int i = dataSetImplList.size() - 1; i >= 0; i--) {
			DataSetImpl currentDataSetImpl = (DataSetImpl) dataSetImplList.get(i);
			if (currentDataSetImpl.getSpriteGroupObject() != null) {
				SpriteGroupObject spGroup = currentDataSetImpl.getSpriteGroupObject();
				spGroup.setExceptionDevice(mExceptionDevice);
				int loopCnt = 1;
				if (spGroup.getAppear() == SpriteGroupConst.APPEAR_ALL_I) {
					loopCnt = spGroup.getDataSet().size();
					// The same reset precedes the per-sprite loop in Draw whenever all sprites are
					// shown.
					spGroup.setShowAllToIndexInit();
				}
				SpriteObject spObject = null;
				float[] sensorxy = new float[2];
				sensorxy[0] = ExValue.VALUE_NONE;
				sensorxy[1] = ExValue.VALUE_NONE;
				if (mPhysicalSensor != null) {
					sensorxy = getPhysicalSensorValue();
				}
				for (int n = 0; n < loopCnt; n++) {
					spObject = spGroup.startAction(context,ExValue.VALUE_NONE, ExValue.VALUE_NONE, sensorxy[0],sensorxy[1], currentTime);
					// spObject keeps the result of the last startAction call, so if that one is
					// null the whole group-level handling below is skipped for this frame.
					if(spObject == null) {
						Log.e(TAG, "Action : spObject is null");
						continue;
					}
					// The battery and signal listeners are handed to every sprite with a control
					// extra object on every frame, so sprites created later still receive them.
					if (mBatteryStatus != null) {
						if (spObject.getControlExtraObject() != null) {
							spObject.getControlExtraObject().setBatteryStatus(mBatteryStatus);
						}
					}
					if (mPhoneSignal != null) {
						if (spObject.getControlExtraObject() != null) {
							spObject.getControlExtraObject().setPhoneSignal(mPhoneSignal);
						}
					}

					// spObject contents event action
					mObjectAction.Action(context,spObject, dataSetList,dataSetImplList,currentDataSetImpl,
							cropx, cropy, offsetx,mShakeSensor,mIsWakeUp, mIsVisible,
							sensorxy[0],sensorxy[1],mPreImage,currentTime);
					

					// The wake-up completion flag is cleared right after the action pass that
					// could react to it.
					if (spObject.getWakeUpComplete()) {
						spObject.setWakeUpComplete(false);
					}

					// ---------------- Effect End -------------------------------
					
					if (spObject.getEffectEndEvent()) {
						// A one-sprite group takes its end event from the group, and a larger
						// group from the current sprite; initEffectEndEvent then clears the
						// trigger in both cases, so each end event fires once per trigger.
						int spCount = spGroup.getDataSet().size();
						if (spCount == 1) {
							if (spGroup.getEndEventObj() != null) {
								spGroup.ActionEnd(dataSetImplList, cropx, cropy, offsetx);
								ArrayList<PreDataProp> preData = spGroup.getEndPreData();
								if (preData != null) {
									boolean isGroup = false;
									ActionDeadShowEvent.action(context,
											ExValue.VALUE_NONE,
											ExValue.VALUE_NONE, preData,
											dataSetList, spObject,
											dataSetImplList,
											currentDataSetImpl,
											spGroup, isGroup, cropx,cropy,
											mPreImage, 
											currentTime);
								}
							}
						} else {
							if (spObject.getEndEventObj() != null) {
								spObject.ActionEnd(dataSetImplList, cropx, cropy, offsetx);
								ArrayList<PreDataProp> preData = spObject.getEndPreData();
								if (preData != null) {
									boolean isGroup = false;
									ActionDeadShowEvent.action(context,
											ExValue.VALUE_NONE,
											ExValue.VALUE_NONE, preData,
											dataSetList, spObject,
											dataSetImplList,
											currentDataSetImpl,
											spGroup, isGroup, cropx, cropy,
											mPreImage, 
											currentTime);
								}
							}
						}
						spObject.initEffectEndEvent();
					}
				}
				if (spObject == null) {
					continue;
				}
				// copy the last sprite object's position and size to the group
				spGroup.setPosX(spObject.getPosX());
				spGroup.setPosY(spObject.getPosY());
				spGroup.setSize(spObject.getWidth(),spObject.getHeight());
				spGroup.setAlignPos(spObject.getAlignPos());
				spGroup.setCenterPos(spObject.getCenterPos());

				// ---------------- Group Action: Time Or TimerEvent Or ShakeEvent Or WebEvent -------------------------------
				if (!spGroup.getGroupDead()) {
					boolean isGroup = true;
					spGroup.Action(dataSetImplList,cropx, cropy, offsetx,sensorxy[0],sensorxy[1]);
					if (spGroup.getTimeEventObj() != null) {
						ArrayList<PreDataProp> preData = spGroup.getTimePreData();
						if (preData != null) {
							ActionDeadShowEvent.action(context, ExValue.VALUE_NONE, ExValue.VALUE_NONE, preData,
									dataSetList, spObject, dataSetImplList, currentDataSetImpl,
									spGroup, isGroup, cropx, cropy, mPreImage, currentTime);
							// Only the time event marks the group dead after its chain runs; the
							// timer, shake and web chains leave the group alive.
							spGroup.setDead(true);
						}
					}

					if (spGroup.getTimerEventDataObj() != null) {
						ArrayList<PreDataProp> preData = spGroup.getTimerPreData();
						if (preData != null) {
							ActionDeadShowEvent.action(context,ExValue.VALUE_NONE,
									ExValue.VALUE_NONE, preData,
									dataSetList, spObject,
									dataSetImplList, currentDataSetImpl,
									spGroup, isGroup, cropx, cropy,
									mPreImage, 
									currentTime);
						}
					}

					// Fires only when the shake sensor reports a completed shake, and the measured
					// speed is passed to the group before its chain runs.
					if (spGroup.getShakeEventDataObj() != null) {
						if (mShakeSensor != null) {
							if(mShakeSensor.getComplete()) {
								isShakeEvent = true;
								float speed = mShakeSensor.getSpeed();
								spGroup.setShakeSpeed(speed);
								ArrayList<PreDataProp> preData = spGroup.getShakePreData();
								if (preData != null) {
									ActionDeadShowEvent.action(
											context,
											ExValue.VALUE_NONE,
											ExValue.VALUE_NONE, preData,
											dataSetList, spObject,
											dataSetImplList,
											currentDataSetImpl, spGroup,
											isGroup, cropx, cropy,
											mPreImage, 
											currentTime);
								}
							}
						}
					}
			
		
					// The web-complete chain needs both the link event and the complete event on
					// the group.
					if (spGroup.getWebLinkEventObj() != null) {
						if (spGroup.getWebCompleteEventObj() != null) {
							ArrayList<PreDataProp> preData = spGroup.getWebCompletePreData();
							if (preData != null) {
								ActionDeadShowEvent.action(context, ExValue.VALUE_NONE, ExValue.VALUE_NONE, preData,
										dataSetList, spObject, dataSetImplList, currentDataSetImpl, spGroup, isGroup, cropx, cropy,
										mPreImage, 
										currentTime);
							}
						}
					}
				}

				// ------------------- group_dead_remove ---------------------------------------------------------
				if (spObject.getDead()) {
					if (spObject.getCompleteEventObj() != null) {
						spObject.ActionComplete(dataSetImplList, cropx, cropy, offsetx);
						ArrayList<PreDataProp> preData = spObject.getCompletePreData();
						if (preData != null) {
							boolean isGroup = false;
							ActionDeadShowEvent.action(context,ExValue.VALUE_NONE,
									ExValue.VALUE_NONE, preData,
									dataSetList, spObject,
									dataSetImplList,
									currentDataSetImpl, spGroup, isGroup,
									cropx,cropy, 
									mPreImage,
									currentTime);
						}
					}
					if(mWorld != null) {
						mWorld.destoryBodyObject(spObject);
					}
					int spCount = spGroup.getDataSet().size();
					if (spCount == 1)
						spGroup.setGroupDead(true);
				}
				
				// For a dead group, its completion chain runs, the shake speed returns to 0 and
				// both objects are destroyed. The entry is removed from the list last, after its
				// chains have had a chance to read it.
				if (spGroup.getGroupDead()) {
					if (spGroup.getCompleteEventObj() != null) {
						spGroup.ActionComplete(dataSetImplList, cropx, cropy, offsetx);
						ArrayList<PreDataProp> preData = spGroup.getCompletePreData();
						if (preData != null) {
							boolean isGroup = true;
							ActionDeadShowEvent.action(context,ExValue.VALUE_NONE,
									ExValue.VALUE_NONE, preData,
									dataSetList, spObject,
									dataSetImplList,
									currentDataSetImpl, spGroup, isGroup,
									cropx, cropy, 
									mPreImage, 
									currentTime);
						}
					}
					if (mShakeSensor != null)
						mShakeSensor.setSpeed(0);

					spObject.Destory();
					spGroup.Destory();
					dataSetImplList.remove(currentDataSetImpl);
				}
			}
		}
       
		// Collisions are processed after all groups, so they see this frame's deaths and removals.
		ActionPhysics(context, dataSetList,dataSetImplList, cropx, cropy, currentTime);
		if (mShakeSensor != null) {
			if(isShakeEvent) mShakeSensor.setComplete(false);
		}
		// Both flags are set by resume and last for exactly one Action call.
		if (mIsWakeUp) {
			mIsWakeUp = false;
		}
		if(mIsVisible) {
			mIsVisible = false;
		}
	}

	/**
	 * Renders every live group's sprites, rotating the canvas for horizontal mode. It keeps the
	 * background scroll weight current and fires completion chains for dead sprites whose
	 * getMakeTime is false. Then it draws the fade overlay, restores the canvas and steps the
	 * physics world once.
	 */
	public void Draw(Canvas canvas,Context context,
			ArrayList<DataSet> dataSetList,
			ArrayList<DataSetImpl> dataSetImplList, int cropx,int cropy, int offsetx,boolean isHor, int horDiff, long currentTime) 
	{
		mDataSetImpl = dataSetImplList;
        // The save/restore pair undoes the rotation, so later drawing on the same canvas is not
        // rotated.
        canvas.save();
		if(isHor) {
			Rect rect = new Rect();
			canvas.getClipBounds(rect);
			int rotate = -90;
			if(ExValue.LOG_DISP) {
				Log.v(TAG, "hor canvas size : "+canvas.getWidth()+":"+canvas.getHeight());
				Log.v(TAG, "hor rect size : "+rect.centerX()*2+":"+rect.centerY()*2);
				Log.v(TAG, "hor screen size : "+mScreenHeight+":"+mScreenWidth);	
			}
			// Pivot example: with a canvas width of 1280, mScreenHeight 1200, a clip centre x of
			// 640 and horDiff 0, px = 640 - (1280 - 1200) / 2 = 600; the integer division drops
			// any half pixel.
			float px = -horDiff+rect.centerX()-((canvas.getWidth()-mScreenHeight)/2);
			float py = rect.centerY();
			canvas.rotate(rotate, px, py);
		} 
		for (int i = 0; i < dataSetImplList.size(); i++) {
			DataSetImpl currentDataSetImpl = (DataSetImpl) dataSetImplList.get(i);
			if (currentDataSetImpl.getSpriteGroupObject() != null) {
				SpriteGroupObject spGroup = currentDataSetImpl.getSpriteGroupObject();
				if (spGroup != null || !spGroup.getGroupDead()) {

					float[] sensorxy = new float[2];
					sensorxy[0] = ExValue.VALUE_NONE;
					sensorxy[1] = ExValue.VALUE_NONE;
					if (mPhysicalSensor != null) {
						sensorxy = getPhysicalSensorValue();
					}

					int loopCnt = 1;
					if (spGroup.getAppear() == SpriteGroupConst.APPEAR_ALL_I) {
						loopCnt = spGroup.getDataSet().size();
						spGroup.setShowAllToIndexInit();
					}

					// getCurrentSpriteObject is called loopCnt times, after the show-all index
					// reset when all sprites are shown.
					for (int n = 0; n < loopCnt; n++) {
						SpriteObject spObject = spGroup.getCurrentSpriteObject();
						if (spObject == null) {
							Log.e(TAG, "DRAW sp is Null");
							continue;
						}
						if (!spGroup.getGroupDead()) {
							if (!spObject.getDead()) {
								// 종속관계 처리(상대적인 좌표를 가지고 와서, 상대좌표에 그림.)
								int nSubordinateId = spObject.getSubordinateId();
								if(nSubordinateId != ExValue.VALUE_NONE) {
									// searchPosition returns x, y and a screen position in indices
									// 0 to 2; they are applied only when both x and y are found.
									float[] posArr = SearchForID.searchPosition(nSubordinateId,dataSetImplList);
				        			if ((posArr[0] != ExValue.VALUE_NONE) && (posArr[1] != ExValue.VALUE_NONE)) {
				        				Log.v(TAG, "subord : "+posArr[0]+":"+posArr[1]);
				        				spObject.setSubordinatePos(posArr[0], posArr[1]);
				        				spObject.setScreenPos((int)posArr[2]);
				        			}
								}
								mObjectAction.Draw(context,canvas, spObject,
										dataSetImplList, cropx, cropy, offsetx,
										sensorxy[0],sensorxy[1],mPaint,mScrollWeight);
								// get background X Position
								if (spObject.getObjectType() == SpriteTypeConst.TYPE_BACKGROUND) {
									if(mPreBackgroundX != ExValue.VALUE_MIN_1000) {
										float x = spObject.getCalcPosX();
										mScrollWeight = x - mPreBackgroundX;
									} else {
										if(mPreBackgroundX == ExValue.VALUE_MIN_1000) {
											mPreBackgroundX = spObject.getCalcPosX();
										}
									}
								}
							}
						
							if (spObject.getDead() && !spObject.getMakeTime()) {
								if (spObject.getCompleteEventObj() != null) {
									spObject.ActionComplete(dataSetImplList, cropx, cropy, offsetx);
									ArrayList<PreDataProp> preData = spObject.getCompletePreData();
									if (preData != null) {
										boolean isGroup = false;
										ActionDeadShowEvent.action(
												context,
												ExValue.VALUE_NONE,
												ExValue.VALUE_NONE, preData,
												dataSetList, spObject,
												dataSetImplList,
												currentDataSetImpl,
												spGroup, isGroup, cropx,
												cropy, mPreImage,
												currentTime);
									}
								}
							}
						}
					}
				}
			}
		}
		// The overlay is drawn before restore, so in horizontal mode it uses the rotated canvas.
		if(!mScreenFlashOff) {
			DrawScreenFlashAlpha(canvas,isHor);
		}
		canvas.restore();
		// Physics advances once per Draw call, after rendering, so the next Action sees the new
		// contact points.
		if(mWorld != null) {
			mWorld.update();
		}
	}


	/**
	 * Scans the contact points from the listener, using the body user data of shape1 or, if that
	 * is null, of shape2 as the sprite. It runs that sprite's collision event and fires its chain
	 * for the first contact that yields pre-data, then stops. All contact points are cleared
	 * afterwards, so any contacts left unscanned are dropped rather than kept for the next frame.
	 */
	public void ActionPhysics(Context context,ArrayList<DataSet> dataSetList,
			ArrayList<DataSetImpl> dataSetImplList, int cropx, int cropy, long currentTime) {
		if (mWorld != null) {
			CustomContactPoint custPoint = null;
			int i = 0;
			// nSize is read once, and the i bound inside the loop keeps the scan within that
			// count.
			int nSize = mWorld.myContactListener.getContactPoint().size();
			if (nSize > 0) {

				while (mWorld.myContactListener.getContactPoint().get(0) != null ) {
					
					if (i > nSize-1) {
						break;
					}
					custPoint = (CustomContactPoint) mWorld.myContactListener.getContactPoint().get(i);
					SpriteObject spObject = (SpriteObject)custPoint.shape1.getBody().m_userData;
					if(spObject == null) {
						spObject = (SpriteObject)custPoint.shape2.getBody().m_userData;
					}
					if (mCollisionPreData != null) {
						mCollisionPreData = null;
					}
					if (spObject != null) {
						// The separation and mDataSetImpl, the list from the latest Action or
						// Draw, go to the collision evaluation along with the sprite's geometry.
						mCollisionPreData = CollisionEventImpl.run(
								spObject.getCollisionEventDataObj(),true, 
								spObject.getPosX(),spObject.getPosY(),spObject.getWidth(),spObject.getHeight(), spObject.getAlignPos()[0], spObject.getAlignPos()[1], 
								spObject.getCenterPos(),mDataSetImpl,custPoint.separation,spObject.getObjectId());
						if (mCollisionPreData != null) {
							ActionDeadShowEvent.action(
									context,
									ExValue.VALUE_NONE,
									ExValue.VALUE_NONE, mCollisionPreData,
									dataSetList, spObject,
									dataSetImplList, null, null, false,
									cropx, cropy, mPreImage, 
									currentTime);
							
							break;
						}
					}
					i ++;
				}
			}

			mWorld.myContactListener.setClearContactPoint();
		}
	}

	/**
	 * Dims the whole screen with black at alpha 178 of 255. It then centres a bold title and up to
	 * three message lines, drawing each message only if it is longer than three characters. Layout
	 * example at scale 1 on a 1280-high screen: the title baseline is (1280 - 76) / 2 - 50 = 552.
	 * msg1 goes 40 lower only if a title was drawn, and msg2 and msg3 each add 30. The optional
	 * button goes 20 below the last line.
	 */
	public void DrawBlackRect(Context context, Canvas canvas, String title, String msg1, String msg2, String msg3, boolean showButton,boolean isClick,int maketname) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setColor(Color.argb(178, 0, 0, 0));
		canvas.drawRect(new Rect(0, 0, mScreenWidth, mScreenHeight), paint);

		int fontsize = (int) (42 * mDownScale);
		paint.setTextSize(fontsize);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setColor(Color.WHITE);
		int startPosY = (int) (76 * mDownScale);
		int posx = 0;
		int posy = (mScreenHeight - startPosY) / 2 - 50;
		boolean btitle = false;
		// An empty title is not drawn, and msg1 then keeps the title's baseline.
		if (!title.equals("")) {
			posx = (mScreenWidth - (int) paint.measureText(title)) / 2;
			btitle = true;
			canvas.drawText(title, posx, posy, paint);
		}
		
		paint.setTextSize((int) (22 * mDownScale));

		if (msg1.length() > 3) {
			posx = (mScreenWidth - (int) paint.measureText(msg1)) / 2;
			if (btitle) posy += 40;
			canvas.drawText(msg1, posx, posy, paint);
		}
		if (msg2.length() > 3) {
			posx = (mScreenWidth - (int) paint.measureText(msg2)) / 2;
			posy += 30;
			canvas.drawText(msg2, posx, posy, paint);
		}
		if (msg3.length() > 3) {
			posx = (mScreenWidth - (int) paint.measureText(msg3)) / 2;
			posy += 30;
			canvas.drawText(msg3, posx, posy, paint);
		}
		
		if(showButton) {
			drawBlackButton(context, canvas, posy, isClick, maketname);
		}
	}

	/**
	 * Picks one of four button drawables by pressed state and market constant, decoding it on
	 * every call. It centres the image horizontally at posY + 20 and stores its bounds in the
	 * public error-button fields before drawing.
	 */
	public void drawBlackButton(Context context,Canvas canvas,float posY,boolean isClick,int maketname) {
		Resources r = context.getResources();
		final Bitmap bitmap;
		if(isClick) {
			if(maketname == LicenseConst.MARKET_SAMSUNG_I) {
				bitmap = BitmapFactory.decodeResource(r, R.drawable.errorbutton_click_e);
			} else {
				bitmap = BitmapFactory.decodeResource(r, R.drawable.errorbutton_click);
			}
		} else {
			if(maketname == LicenseConst.MARKET_SAMSUNG_I) {
				bitmap = BitmapFactory.decodeResource(r, R.drawable.errorbutton_e);
			} else {
				bitmap = BitmapFactory.decodeResource(r, R.drawable.errorbutton);
			}
		}
		int posx = (mScreenWidth - bitmap.getWidth()) / 2;
		int posy = (int) (20+posY);

		mErrButtonX = posx;
		mErrButtonY = posy;
		mErrButtonW = bitmap.getWidth();
		mErrButtonH = bitmap.getHeight();
		
		canvas.drawBitmap(bitmap, posx, posy, null);
	}
	
	/**
	 * A group with shake event data enables the shake sensor, and its control type enables either
	 * the battery or the phone-signal listener, never both from one control entry.
	 */
	private void SensorGroupCheck(Context context,SpriteGroupData spGroup) {
		if (spGroup.getShakeEventDataObj() != null) {
			ShakeSensorEnable(context);
		}
		if(spGroup.getControlExtraData() != null) {
			if(spGroup.getControlExtraData().getControlType() == ControlEventConst.CONTROL_BATTERY_I) {
				BatteryStatusEnable(context);
			} else if(spGroup.getControlExtraData().getControlType() == ControlEventConst.CONTROL_SIGNAL_I) {
				PhoneSignalEnable(context);
			}
		}
	}

	private void SensorSpriteCheck(Context context,ArrayList<SpriteData> spList) {
		for (int i = 0; i < spList.size(); i++) {
			SpriteData spData = spList.get(i);
			if (spData.getShakeEventDataObj() != null) {
				ShakeSensorEnable(context);
			}
			
			if(spData.getControlExtraData() != null) {
				if(spData.getControlExtraData().getControlType() == ControlEventConst.CONTROL_BATTERY_I) {
					BatteryStatusEnable(context);
				} else if(spData.getControlExtraData().getControlType() == ControlEventConst.CONTROL_SIGNAL_I) {
					PhoneSignalEnable(context);
				}
			}
			// Called for every sprite, so the scroll handler exists once any group with a sprite
			// is loaded; onScrollEvent uses it without a null check.
			ScrollEventEnable();
			// The tilt sensor is needed only by sprites that move with the sensor move function.
			if((spData.getMoveEventObj() != null) && (spData.getMoveEventObj().getMoveFunc() == MoveEventConst.MOVE_SENSOR_I)) {
				PhysicalSensorEnable(context);
			}
		}
	}

	private void ShakeSensorEnable(Context context) {
		if (mShakeSensor == null) {
			mShakeSensor = new ShakeSensor(context);
		}
	}
	
	/**
	 * Listens for signal strength and service state changes; the phone type is set on the listener
	 * before listening starts.
	 */
	private void PhoneSignalEnable(Context context) {
		if (mPhoneSignal == null) {
			mPhoneSignal = new PhoneSignal();
			TelephonyManager Tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			int phoneType = Tel.getPhoneType(); 
			mPhoneSignal.setPhoneType(phoneType);
			Tel.listen(mPhoneSignal, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS|PhoneStateListener.LISTEN_SERVICE_STATE);
			mTel = Tel;
		}
	}
	
	/**
	 * Registers one receiver for the battery-changed, battery-low, power-connected and
	 * power-disconnected broadcasts; the context is kept because the unregister call must use it.
	 */
	private void BatteryStatusEnable(Context context) {
		if (mBatteryStatus == null) {
			mBatteryStatus = new BatteryStatus();
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_BATTERY_CHANGED);
			filter.addAction(Intent.ACTION_BATTERY_LOW);
			filter.addAction(Intent.ACTION_POWER_CONNECTED);
			filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
			context.registerReceiver(mBatteryStatus, filter);
			mBatteryContext = context;
		}
	}
	
	private void PhysicalSensorEnable(Context context) {
		if (mPhysicalSensor == null) {
			// Receives whatever mWorld holds at that moment, which is null when no physics data
			// was loaded.
			mPhysicalSensor = new PhysicalSensor(context,mWorld);
		}
	}

	/**
	 * Returns a VALUE_NONE pair when no tilt sensor exists, which matches the defaults the callers
	 * set themselves.
	 */
	private float[] getPhysicalSensorValue() {
		float[] sensorxy = new float[2];
		sensorxy[0] = ExValue.VALUE_NONE;
		sensorxy[1] = ExValue.VALUE_NONE;
		if (mPhysicalSensor != null) {
			sensorxy[0] = mPhysicalSensor.getSensorX();
	        sensorxy[1] = mPhysicalSensor.getSensorY();
		}
		return sensorxy;
	}

	private void ScrollEventEnable() {
		if (mScrollEvent == null) {
			mScrollEvent = new ScrollEvent();
		}
	}
	
	/**
	 * With mIsStatusPause set first, RotateAlphaInit starts the overlay at alpha 0 so that it
	 * darkens toward black. A surface change skips that reset. Sensors, sounds and each group's
	 * current sprite are then stopped.
	 */
	public void pause(ArrayList<DataSetImpl> dataSetImpl, boolean isSurfaceChange) {
		mFirstHorMode = false;
		mIsStatusPause = true;
		if(!isSurfaceChange) RotateAlphaInit(isSurfaceChange);
		mIsVisible = false;
		if (mShakeSensor != null)
			mShakeSensor.pause();
		if (mPhysicalSensor != null)
			mPhysicalSensor.pause();
		SoundPlayEvent.sound(dataSetImpl, SoundConst.PAUSE);
		// 모든 객체 정지.
		
		for (int i = 0; i < dataSetImpl.size(); i++) {
			DataSetImpl dataSet = (DataSetImpl) dataSetImpl.get(i);
			SpriteGroupObject spGroup = dataSet.getSpriteGroupObject();
			SpriteObject spObject = spGroup.getCurrentSpriteObject();
			if (spObject != null) {
				spObject.Stop();
			}
		}
	}

	/**
	 * The overlay restarts at 255 and fades out, unless the surface changed. mIsWakeUp and
	 * mIsVisible are then read by the next Action call and cleared there.
	 */
	public void resume(ArrayList<DataSetImpl> dataSetImpl, boolean isSurfaceChange , boolean isWakeUp) {
		mIsStatusPause = false;
		if(!isSurfaceChange) RotateAlphaInit(isSurfaceChange);
		mIsWakeUp = isWakeUp;
		mIsVisible = true;
		if (mShakeSensor != null) {
			mShakeSensor.resume();
		}
		if (mPhysicalSensor != null) {
			mPhysicalSensor.resume();
		}
		SoundPlayEvent.sound(dataSetImpl, SoundConst.PLAY);
		for (int i = 0; i < dataSetImpl.size(); i++) {
			DataSetImpl dataSet = (DataSetImpl) dataSetImpl.get(i);
			SpriteGroupObject spGroup = dataSet.getSpriteGroupObject();
			SpriteObject spObject = spGroup.getCurrentSpriteObject();
			if (spObject != null) {
				spObject.Resume();
			}
		}
		
	}
	
	/**
	 * Stops sounds and each group's current sprite, leaving sensors, fade state and flags
	 * unchanged, unlike pause.
	 */
	public void stop(ArrayList<DataSetImpl> dataSetImplList) {
		SoundPlayEvent.sound(dataSetImplList, SoundConst.STOP);
		for (int i = 0; i < dataSetImplList.size(); i++) {
			DataSetImpl currentDataSetImpl = (DataSetImpl) dataSetImplList.get(i);
			if (currentDataSetImpl.getSpriteGroupObject() != null) {
				SpriteGroupObject spGroup = currentDataSetImpl.getSpriteGroupObject();
				SpriteObject spObject = spGroup.getCurrentSpriteObject();
				if (spObject != null) {
					spObject.Stop();
				}
			}
		}
	}

	/**
	 * Stops phone-state listening and unregisters the battery receiver with the same objects used
	 * to register them, nulling each so a repeated call skips it, and then destroys the preloaded
	 * images.
	 */
	public void Destory(ArrayList<DataSet> dataSetList) {
		if (mPhoneSignal != null && mTel != null) {
			mTel.listen(mPhoneSignal, PhoneStateListener.LISTEN_NONE);
			mPhoneSignal = null;
			mTel = null;
		}
		if (mBatteryStatus != null && mBatteryContext != null) {
			mBatteryContext.unregisterReceiver(mBatteryStatus);
			mBatteryStatus = null;
			mBatteryContext = null;
		}
		mPreImage.Destory();
		for (int i = dataSetList.size() - 1; i >= 0; i--) {
			DataSet dataSet = (DataSet) dataSetList.get(i);
			
			if (dataSet.getSpriteGroupData() != null) {
				SpriteGroupData spGroup = dataSet.getSpriteGroupData();
				ArrayList<SpriteData> spList = spGroup.getDataSet();
				ClearImage(spList);
			}
			
			else if (dataSet.getSpriteGroupClickData() != null) {
				SpriteGroupData spGroup = dataSet
						.getSpriteGroupClickData();
				ArrayList<SpriteData> spList = spGroup.getDataSet();
				ClearImage(spList);
			}
			
			else if (dataSet.getSpriteGroupTimeData() != null) {
				SpriteGroupData spGroup = dataSet
						.getSpriteGroupTimeData();
				ArrayList<SpriteData> spList = spGroup.getDataSet();
				ClearImage(spList);
			}
		}
	}
    public void Release(ArrayList<DataSetImpl> dataSetListImpl) {
		for (int i = 0; i < dataSetListImpl.size(); i++) {
			DataSetImpl dataSetImpl = (DataSetImpl) dataSetListImpl.get(i);
			SpriteGroupObject spGroup = dataSetImpl.getSpriteGroupObject();
			spGroup.getCurrentSpriteObject();
		}
	}
	private void ClearImage(ArrayList<SpriteData> spList) {
		for (int n = spList.size() - 1; n >= 0; n--) {
			SpriteData data = (SpriteData) spList.get(n);
		}
	}
	
	/**
	 * A touch reaches the physics handler only on TOUCHDOWN and only when physics data was loaded.
	 * Every touch then goes to the general touch handler along with the current tilt values.
	 */
	public void onTouchEvent(Context context,int action, float mousex, float mousey, 
			ArrayList<DataSet> dataSetList,ArrayList<DataSetImpl> dataSetImpl, 
			int cropx, int cropy, int offsetx, int clicktype,long currentTime) {
		if (mPhysicsData != null) {
			if (mTouchPhysicsEvent != null) {
				if(clicktype == ClickConst.TOUCHDOWN) {
					mTouchPhysicsEvent.onTouchEvent(context,action, mousex,mousey, dataSetImpl, mWorld,mPhysicsData);
				}
				
			}
		}
		float[] sensorValue = new float[2];
		sensorValue[0] = ExValue.VALUE_NONE;
		sensorValue[1] = ExValue.VALUE_NONE;
		if (mPhysicalSensor != null) {
			sensorValue = getPhysicalSensorValue();
		}
		mTouchEvent.onTouchEvent(context,action, mousex, mousey, dataSetImpl,dataSetList,
				cropx, cropy, offsetx, sensorValue[0],sensorValue[1],clicktype,currentTime);
	}
	
	
	public void onScrollEvent(Context context,ArrayList<DataSet> dataSetList,
			ArrayList<DataSetImpl> dataSetImpl, int scrollDirection, int cropx, int cropy, long currentTime) {
		mScrollEvent.onScroll(context,dataSetImpl, dataSetList,scrollDirection, cropx, cropy, currentTime);
	}
	
	/**
	 * A surface change turns the overlay off at once. Otherwise the start alpha depends on the
	 * pause state: 0 when paused so it rises, and 255 when running so it falls.
	 */
	public void RotateAlphaInit(boolean isSurfaceChange) {
		mScreenFlashOff = false;
		if(isSurfaceChange) mScreenFlashOff = true;
		if(mIsStatusPause) {
			mRotateAlpha = 0;
		} else {
			mRotateAlpha = 255;
		}
	}
	
	/**
	 * Fills from -width, -height to twice the screen size with opaque black, so the screen stays
	 * covered even when the canvas is rotated or offset.
	 */
	public void DrawScreenFlashOff(Canvas canvas) {
		Paint bgPaint = new Paint();
    	bgPaint.setColor(0xFF000000);
    	bgPaint.setAlpha(255);
    	canvas.drawRect(-mScreenWidth,-mScreenHeight,mScreenWidth*2,mScreenHeight*2, bgPaint);	
	}
	
	/**
	 * Draws only in portrait mode; in horizontal mode the alpha never changes and mScreenFlashOff
	 * stays false. With a step of 25, a fade draws alphas 255, 230 down to 5, or 0 up to 250,
	 * which is eleven frames, and then clamps and turns itself off.
	 */
	private void DrawScreenFlashAlpha(Canvas canvas, boolean isHor) {
		if(!isHor) {
			Paint bgPaint = new Paint();
	    	bgPaint.setColor(0xFF000000);
	    	bgPaint.setAlpha(mRotateAlpha);
	    	canvas.drawRect(-mScreenWidth,-mScreenHeight,mScreenWidth*2,mScreenHeight*2, bgPaint);	
	    	if(mIsStatusPause) {
	    		mRotateAlpha += mAlphaStep;
	    		if (mRotateAlpha > 255) {
	    			mRotateAlpha = 255;
	    			mScreenFlashOff = true;
	    		}
	    	} else {
	    		mRotateAlpha -= mAlphaStep;
		    	if (mRotateAlpha < 0) {
		    		mRotateAlpha = 0;
		    		mScreenFlashOff = true;
		    	}
	    	}
		}
	}
	
	/**
	 * Draws the string centred horizontally in black bold at 48 times the scale, on the same
	 * baseline formula as the DrawBlackRect title.
	 */
	public void DrawFPS(Canvas canvas, String fps) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		int fontsize = (int) (48 * mDownScale);
		paint.setTextSize(fontsize);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setColor(Color.BLACK);
		int startPosY = (int) (76 * mDownScale);
		int posx = 0;
		int posy = 0;
		posx = (mScreenWidth - (int) paint.measureText(fps)) / 2;
		posy = (mScreenHeight - startPosY) / 2 - 50;
		canvas.drawText(fps, posx, posy, paint);
	}
	
	/**
	 * Draws each string at x 100, starting at y 95 and moving 15 pixels down per line, in
	 * 30-times-scale bold black text.
	 */
	public void DrawLog(Canvas canvas, ArrayList<String> fps) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		int fontsize = (int) (30 * mDownScale);
		paint.setTextSize(fontsize);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setColor(Color.BLACK);
		int startPosY = (int) (76 * mDownScale);
		int posx = 100;
		int posy = 80;
		for(int i=0;i<fps.size();i++) {
			posy += 15;
			canvas.drawText(fps.get(i), posx, posy, paint);
		}
		
	}
	
}
