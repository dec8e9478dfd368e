/*
 * Picks which sprite of a group to show on each startAction call and sets up how it moves. It
 * chooses a data index from the appear mode: random, sequence, direct movement or show-all. It
 * then builds a new SpriteObject from that entry through makeObject, places it at the previous
 * sprite's position, and gives it a speed and a bounding box. Finally it copies the sprite's
 * geometry into the inherited position fields. The current sprite, the index, the previous sensor
 * prediction, the loop count and the group-dead flag all carry over between calls. setSpriteData
 * must come first, with a non-empty list.
 */
package jalderel.data.object;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

import jalderel.config.ActConst;
import jalderel.config.EffectEventConst;
import jalderel.config.EventPositionConst;
import jalderel.config.ExValue;
import jalderel.config.MoveEventConst;
import jalderel.config.SpriteGroupConst;
import jalderel.data.eventeffect.EffectEventData;
import jalderel.data.item.SpriteData;
import jalderel.studiomake.DataSetImpl;
import jalderel.util.calc.DirectCalc;
import jalderel.util.calc.RandomCalc;
import jalderel.util.rand.ExRandom;

import util.control.BatteryStatus;
import util.control.PhoneSignal;

/**
 * Sprite의 기본 액션을 위한 클래스. 
 */
public class SpriteGroupObject extends BaseEventItemObject {
	private final String TAG = "SpriteGroupObject";
	private ArrayList<SpriteData> mSpriteDataList = new ArrayList<SpriteData>();
	private int mAppear = ExValue.VALUE_NONE;	//등장동작
	private int mFunc = ExValue.VALUE_NONE;
	private int mOpt = ExValue.VALUE_NONE;
	private float mSpeedx = ExValue.SG_SPEED_NONE;
	private float mSpeedy = ExValue.SG_SPEED_NONE;
	private int mTime = 0;
	private int mTimeCount = 0;
	/**
	 * Counts how many times checkDead has found the current sprite dead; once it reaches mLoop
	 * (when mLoop > 0) the whole group is marked dead.
	 */
	private int mLoopCount = 0;
	private String mStrObjectId = "";
	private int mObjectId = ExValue.VALUE_NONE;
	private int mShow = ExValue.VALUE_NONE;
	private int mExtraFunc = ExValue.VALUE_NONE;
	private int mConflictBox = ExValue.VALUE_NONE;
	private int mXOffsetPixel = 0;
	private int mYOffsetPixel = 0;
	private int mTouch = 0;
	/**
	 * Min and max passed to RandomCalc.randomRange; a max other than VALUE_NONE also makes
	 * calcSpeed aim the X speed toward a target point.
	 */
	private int[] mRandSpeedX = new int[]{ExValue.VALUE_NONE, ExValue.VALUE_NONE};
	private int[] mRandSpeedY = new int[]{ExValue.VALUE_NONE, ExValue.VALUE_NONE};
	private int mStartTime =ExValue.VALUE_NONE;
	private int mEndTime = ExValue.VALUE_NONE;
	private int mLoop = 0;
	private boolean mClickRunAway = false;
	private boolean mIsGroupDead = false;
	/**
	 * VALUE_NONE means the screen has not been measured yet; startAction measures it once and
	 * keeps it.
	 */
	private int mScreenWidth = ExValue.VALUE_NONE;
	private int mScreenHeight = ExValue.VALUE_NONE;
	/**
	 * In sequence mode ACT_DOWN_I steps the index forward and ACT_UP_I steps it back; any other
	 * value leaves the index unchanged.
	 */
	private int m_nDirection = ActConst.ACT_DOWN_I;
	/**
	 * Sprite currently shown; startAction destroys it and replaces it whenever it builds a new
	 * one.
	 */
	private SpriteObject mSpObject = null;
	/**
	 * Show-all cache with one slot per data entry; it is filled on the first pass and reused once
	 * mLoopShowAll is set.
	 */
	private SpriteObject[] mShowAllSp = null;
	private boolean mLoopShowAll = false;
	private int mSpIndex = ExValue.VALUE_NONE;
	/**
	 * Direction index from the last accepted sensor step; getting the same index again keeps the
	 * existing sprite.
	 */
	private int mPreIndex = ExValue.VALUE_NONE;
	private BatteryStatus mBatteryStatus = null;
	private PhoneSignal mPhoneSignal = null;
	
	/**
	 * Predicted position (position plus speed) from the last accepted sensor step, used to ignore
	 * small shakes.
	 */
	private float mPreSensorX = ExValue.VALUE_NONE;
	private float mPreSensorY = ExValue.VALUE_NONE;
	/**
	 * When true, startAction divides the measured screen size by 1.5.
	 */
	private boolean mExceptionDevice = false;
	
	/**
	 * 스프라이트 데이타를 세팅한다. 
	 * @param data 스프라이트 데이타 
	 */
	public void setSpriteData(ArrayList<SpriteData> data) {
		// The list is stored by reference, and its first entry is read, so an empty list throws
		// IndexOutOfBoundsException.
		mSpriteDataList = data; 
		mStrObjectId = data.get(0).getStringObjectId();
	}
	
	public ArrayList<SpriteData> getDataSet() {
		return mSpriteDataList;
	}
	
	public void setAppear(int appear) {
		mAppear = appear;
	}
	public int getAppear() {
		return mAppear;
	}
	
	public void setMoveFunc(int func) {
		mFunc = func;
	}
	public int getMoveFunc() {
		return mFunc;
	}
	
	public void setOpt(int opt) {
		mOpt = opt;
	}
	public int getOpt() {
		return mOpt;
	}
	
	public void setSpeedx(float speedx) {
		mSpeedx = speedx;
	}
	public float getSpeedx() {
		return mSpeedx;
	}
	
	public void setSpeedy(float speedy) {
		mSpeedy = speedy;
	}
	public float getSpeedy() {
		return mSpeedy;
	}
	
	public void setTime(int time) {
		mTime = time;
	}
	public int getTime() {
		return mTime;
	}

	@Override
	public void setStringObjectId(String strobjectid) {
		mStrObjectId = strobjectid;
	}
	@Override
	public String getStringObjectId() {
		return mStrObjectId;
	}
	
	@Override
	public void setObjectId(int objid) {
		mObjectId = objid;
	}
	@Override
	public int getObjectId() {
		return mObjectId;
	}
	
	public void setShow(int show) {
		mShow = show;
	}
	public int getShow() {
		return mShow;
	}
	
	public void setExtraFunc(int extrafunc) {
		mExtraFunc = extrafunc;
	}
	public int getExtraFunc() {
		return mExtraFunc;
	}
	
	public void setConflictBox(int conflictbox) {
		mConflictBox = conflictbox;
	}
	public int getConflictBox() {
		return mConflictBox;
	}
	
	public void setXOffsetPixel(int xpixel) {
		mXOffsetPixel = xpixel;
	}
	public int getXOffsetPixel() {
		return mXOffsetPixel;
	}
	
	public void setYOffsetPixel(int ypixel) {
		mYOffsetPixel = ypixel;
	}
	public int getYOffsetPixel() {
		return mYOffsetPixel;
	}
	
	public void setTouch(int touch) {
		mTouch = touch;
	}
	public int getTouch() {
		return mTouch;
	}
	
	@Override
	public void setLoop(int loop) {
		mLoop = loop;
	}
	@Override
	public int getLoop() {
		return mLoop;
	}

	public void setRandomSpeedX(int[] rndPos) {
		mRandSpeedX = rndPos;
	}
	public int[] getRandomSpeedX() {
		return mRandSpeedX;
	}

	public void setRandomSpeedY(int[] rndPos) {
		mRandSpeedY = rndPos;
	}
	public int[] getRandomSpeedY() {
		return mRandSpeedY;
	}
	
	public void setStartTime(int sttime) {
		mStartTime = sttime;
	}
	public int getStartTime() {
		return mStartTime;
	}
	
	public void setEndTime(int endtime) {
		mEndTime = endtime;
	}
	public int getEndTime() {
		return mEndTime;
	}
	
	public void setRunAway(boolean away) {
		mClickRunAway = away;
	}
	public boolean getRunAway() {
		return mClickRunAway;
	}

	public void setGroupDead(boolean dead) {
		mIsGroupDead = dead;
	}
	
	public boolean getGroupDead() {
		return mIsGroupDead;
	}
	
	@Override
	public boolean getDead() {
		// Needs a current sprite, because mSpObject is dereferenced without a null check. A dead
		// sprite ends the group here only when the group has exactly one entry; otherwise the flag
		// set earlier is returned.
		boolean isDead = mSpObject.getDead();
		if(isDead) {
			if(mSpriteDataList.size() == 1) {
				mIsGroupDead = true;
			}
		}
		return mIsGroupDead;
	}
	
	public void setDirection(int direct) {
		m_nDirection = direct;
	}

	public void setExceptionDevice(boolean exceptiondevice) {
		mExceptionDevice = exceptiondevice;
	}
	
	@Override
	public void finalize() throws Throwable {
		Destory();
	}
	
	@Override
	public void Destory() {
		try {
			// Resets the dead flag and drops the sprite and the list, so startAction and the index
			// lookups cannot be used after this.
			mIsGroupDead = false;
			if (mSpObject != null) {
				mSpObject = null;
			}
			if (mSpriteDataList != null) {
				mSpriteDataList = null;
			}
		} catch (Exception e) {
			Log.e(TAG, "Error Destroy : " + e.getMessage());
		}
	}
	
	/**
	 * Returns whether the current sprite is dead, or true if the group is already dead. Each call
	 * that sees a dead sprite adds one to mLoopCount, so with mLoop 3 the third such call ends the
	 * group, and mLoop 0 never ends it by count.
	 */
	public boolean checkDead() {
		boolean isDead = mIsGroupDead;
		if(!isDead) {
			if(mSpObject != null) {
				isDead = mSpObject.getDead();
				if(isDead) {
					if(mSpriteDataList.size() == 1) {
						mIsGroupDead = true;
					}
					mLoopCount++;
					if(mLoopCount >= mLoop && mLoop > 0) {
						mIsGroupDead = true;
					}
				}
			}
		}
		return isDead;
	}
	
	/**
	 * 등장동작이 모두 보이기로 되어 있을 경우 인덱스를 초기화해야 한다.
	 */
	public void setShowAllToIndexInit() {
		mSpIndex = ExValue.VALUE_NONE;
	}
	
	public SpriteObject getCurrentSpriteObject() {
		SpriteObject obj = null;
		// Show-all mode walks the cache in a cycle, so with 3 entries index 2 wraps to 0. A slot
		// not built yet returns null.
		if(mAppear == SpriteGroupConst.APPEAR_ALL_I) {
			mSpIndex++;
			if(mSpriteDataList.size() <= mSpIndex) {
				mSpIndex = 0;
			}
			obj = mShowAllSp[mSpIndex];
		} else {
			obj = mSpObject;
		}
		return obj;
	}
	
	public void setCurrentSpriteObject(SpriteObject obj) {
		mSpObject = obj;
	}
	
	/**
	 * 배터리 상태 정보를 설정
	 */
	public void setBatteryStatus(BatteryStatus info) {
		// Only the first non-null value is kept; later calls are ignored once a status is set.
		if(mBatteryStatus == null) {
			mBatteryStatus = info;
		}
	}
	
	/**
	 * 안테나 신호 정보를 설정
	 */
	public void setPhoneSignal(PhoneSignal signal) {
		if(mPhoneSignal == null) {
			mPhoneSignal = signal;
		}
	}
	
	private void ScreenSizeCalc(Context context) {
		// Each dimension is read from the display metrics only while it is still unset.
		if(mScreenWidth == ExValue.VALUE_NONE) {
			mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
		}
		if(mScreenHeight == ExValue.VALUE_NONE) {
			mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
		}
	}
	
	/**
	 * 하나의 스프라이트의 현재 위치를 계산한다.
	 * @param index
	 * @return float[](x, y) 배열
	 */
	private float[] getCurrentPosition(int index) {
		// A live sprite's position wins; otherwise the data entry at index computes its own
		// position through calcPos.
		float posx = ExValue.VALUE_NONE;
		float posy = ExValue.VALUE_NONE;
		if(mSpObject != null) {
			posx = mSpObject.getPosX();
			posy = mSpObject.getPosY();
		} else {
			SpriteData spData = mSpriteDataList.get(index);
			spData.calcPos();
			posx = spData.getPosX();
			posy = spData.getPosY();
		}
		return new float[]{posx, posy};
	}
	
	/**
	 * 하나의 스프라이트의 현재 크기를 계산한다.
	 * @param index
	 * @return int[](width, height) 배열
	 */
	private int[] getCurrentSize(int index) {
		int width = ExValue.VALUE_NONE;
		int height = ExValue.VALUE_NONE;
		if(mSpObject != null) {
			width = mSpObject.getWidth();
			height = mSpObject.getHeight();
		} else {
			SpriteData spData = mSpriteDataList.get(index);
			width = spData.getWidth();
			height = spData.getHeight();
		}
		return new int[]{width, height};
	}
	
	/**
	 * 등장 동작에 따라 다음에 보여줄 스프라이트를 만들거나 고른다.
	 * @param context Context 
	 * @return SpriteObject
	 */
	public SpriteObject startAction(Context context, float mousex, float mousey, float sensorx, float sensory, long dblBaseTime) {
		// Measured on the first call only; on an exception device, for example, 1080x1920 becomes
		// 720x1280.
		if(mScreenWidth == ExValue.VALUE_NONE) {
			ScreenSizeCalc(context);
			if(mExceptionDevice) {
				mScreenWidth = (int)(mScreenWidth / 1.5);
				mScreenHeight = (int)(mScreenHeight / 1.5);
			}
		}

		float[] conflictbox = new float[4];
		boolean randusercount = false;
		
		// Bounding box as min x, min y, max x, max y; it defaults to the whole screen.
		conflictbox[0] = 0; conflictbox[1] = 0; conflictbox[2] = mScreenWidth; conflictbox[3] = mScreenHeight;
		
		// Speed is rolled again on every call, even when the current sprite is returned unchanged
		// below.
		calcSpeed(mousex, mousey);
		float speedx = mSpeedx;
		float speedy = mSpeedy;
		// In one-by-one or event show mode outside sensor movement, a living sprite is kept;
		// checkDead also counts a loop when it finds the sprite dead.
		if(mShow == SpriteGroupConst.SHOW_ONEBYONE_I || mShow == SpriteGroupConst.SHOW_EVENT_I) {
			if(mFunc != MoveEventConst.MOVE_SENSOR_I){
				if(mSpObject != null) {
					//아직 살아 있으면 현재 스프라이트를 그대로 리턴함.
					boolean isDead = checkDead();
					if(!isDead) {
						return mSpObject;
					}
				}
			}
		}

		// With no sprite yet, the first data entry supplies the starting position and size.
		float[] posxy = getCurrentPosition(0);
		float posx = posxy[0];
		float posy = posxy[1];
		int[] widthheight = getCurrentSize(0);
		int width = widthheight[0];
		int height = widthheight[1];
		if(mSpObject != null) {
			posx = mSpObject.getPosX();
			posy = mSpObject.getPosY();
			width = mSpObject.getWidth();
			height = mSpObject.getHeight();
		}
		// Trail mode starts the new sprite at the touch point.
		if(mExtraFunc == SpriteGroupConst.EXTRAFUNC_TRAIL_I) {
			posx = mousex;
			posy = mousey;	
		}
		SpriteObject obj = null;
		// A finished group keeps returning its last sprite without building new ones.
		if(mIsGroupDead) {
			return mSpObject;
		}
		int totalcnt = mSpriteDataList.size();
		// After the first show-all pass, sprites come from the cache instead of being rebuilt.
		if(mAppear == SpriteGroupConst.APPEAR_ALL_I && mShowAllSp != null && mLoopShowAll) {
			//모두 보기
			mSpIndex++;
			if(mSpIndex >= totalcnt) {
				mSpIndex = 0;
			}
			obj = mShowAllSp[mSpIndex];
		} else {
			if(mAppear == SpriteGroupConst.APPEAR_RANDOM_I) {
				//등장 동작(랜덤).
				Random rand = new Random();
				// Avoids showing the same entry twice in a row: with 3 entries and previous index
				// 2, a roll of 2 becomes 3, which is out of range, so it becomes 1. A group of one
				// entry is forced to 0.
				int tmpindex = rand.nextInt(totalcnt);
				if(tmpindex == mSpIndex) {
					//이전 값과 같은 경우는 다른 값으로 넘겨준다.
					tmpindex = mSpIndex+1;
					if(tmpindex >= totalcnt) {
						tmpindex = mSpIndex-1;
					}
				}
				mSpIndex = tmpindex;
				if(totalcnt == 1) {
					mSpIndex = 0;
				}
			} else if(mAppear == SpriteGroupConst.APPEAR_SEQUENCE_I) {
				//등장 동작(순서).
				if(m_nDirection == ActConst.ACT_DOWN_I) {
					mSpIndex++;
					if(mSpIndex >= totalcnt) {
						mSpIndex = 0;
					}
					if(totalcnt == 1) {
						mSpIndex = 0;
					}
				} else if(m_nDirection == ActConst.ACT_UP_I) {
					mSpIndex--;
					if(mSpIndex < 0) {
						mSpIndex = totalcnt-1;
					}
					if(totalcnt == 1) {
						mSpIndex = 0;
					}
				}
			} else if(mAppear == SpriteGroupConst.APPEAR_DIRECT_I) {
				//등장 동작(이동)
				if(mFunc == MoveEventConst.MOVE_SENSOR_I) {
					// The configured speed gives the size of the step and the sensor reading gives
					// its sign and strength.
					speedx = Math.abs(mSpeedx) * sensorx;
					speedy = Math.abs(mSpeedy) * sensory;
					
					if(mSpObject != null) {
						// If both predicted coordinates moved less than speed/3.5 from the last
						// accepted prediction (speed 7 gives a threshold of 2), the shake is
						// ignored and the sprite stays alive.
						if(Math.abs((posx + speedx) - mPreSensorX) < (Math.abs(mSpeedx) / 3.5) && Math.abs((posy + speedy) - mPreSensorY) < (Math.abs(mSpeedy) / 3.5)) {
							//흔들림정도가 미약해서 움직임이 거의 없을 경우 이전 스프라이트를 그대로 리턴한다.
							mSpObject.setDead(false);
							return mSpObject;
						} else {
							// The box shrinks by the sprite's size so the sprite stays fully on
							// screen.
							conflictbox = new float[4];
							conflictbox[0] = 0;
							conflictbox[1] = 0;
							conflictbox[2] = mScreenWidth - mSpObject.getWidth();
							conflictbox[3] = mScreenHeight - mSpObject.getHeight();
						}
					}

					// The direction index chooses which data entry, that is which facing, to show;
					// the same facing as last time keeps the current sprite.
					mSpIndex = DirectCalc.calcDirection(speedx, speedy, posx, posy);
					if(mSpObject == null) {
						posxy = getCurrentPosition(mSpIndex);
						posx = posxy[0];
						posy = posxy[1];
					}
					
					if(mPreIndex != ExValue.VALUE_NONE ) {
						if(mSpIndex == mPreIndex) {
							mSpObject.setDead(false);
							return mSpObject;
						}
					}
					mPreIndex = mSpIndex;
					mPreSensorX = posx + speedx;
					mPreSensorY = posy + speedy;
					randusercount = false;
				} else {
					// A touch point sets bSpeedUp; without one, a random point on screen becomes
					// the target. DirectCalc.calcSpeed returns the speed in [0..1] and the
					// bounding box in [2..5].
					boolean bSpeedUp = false;
					if(mousex != ExValue.VALUE_NONE && mousey != ExValue.VALUE_NONE) {
						bSpeedUp = true;
						randusercount = false;
					} else {
						randusercount = false;
					}
					
					if(mousex == ExValue.VALUE_NONE && mousey == ExValue.VALUE_NONE) {
						ExRandom rnd = new ExRandom();
						mousex = rnd.randRange(mScreenWidth);
						mousey = rnd.randRange(mScreenHeight);
					}
					float[] speed = DirectCalc.calcSpeed(mousex, mousey, posx, posy, width, height, mSpeedx, mScreenWidth, mScreenHeight, bSpeedUp);
					speedx = speed[0];
					speedy = speed[1];
					mSpIndex = DirectCalc.calcDirection(speedx, speedy, posx, posy);
					conflictbox[0] = speed[2]; conflictbox[1] = speed[3]; conflictbox[2] = speed[4]; conflictbox[3] = speed[5];
					if(ExValue.LOG_DISP) {
						Log.v(TAG, "move8 : " + conflictbox[0] + ":" +conflictbox[1] + ":" +conflictbox[2] + ":" +conflictbox[3]);
					}
					// Random use is turned on only after at least one loop has been counted.
					if(mLoopCount == 0) {
						randusercount = false;
					} else {
						randusercount = true;
					}
				}
			} else if(mAppear == SpriteGroupConst.APPEAR_ALL_I) {
				//모두 보기
				if(mShowAllSp == null) {
					// The cache is allocated once. When the index reaches the last entry the cycle
					// flag is set, so 3 entries build indices 0, 1 and 2, and later calls reuse
					// them.
					mShowAllSp = new SpriteObject[totalcnt];
				}
				mSpIndex++;
				if(mSpIndex >= totalcnt-1) {
					mLoopShowAll = true;
				}
			}
			// The old sprite is destroyed before it is replaced.
			if(mSpObject != null) {
				mSpObject.Destory();
			}
			// Trail mode keeps the sprite center half a sprite from each screen edge and attaches
			// a default fade-and-shrink effect to the data.
			if(mExtraFunc == SpriteGroupConst.EXTRAFUNC_TRAIL_I) {
				//움직임효과
				randusercount = true;
				conflictbox[0] = width/2; 
				conflictbox[1] = height/2; 
				conflictbox[2] = mScreenWidth - width/2; 
				conflictbox[3] = mScreenHeight - height/2;
				
				DefaultEffect();
			}

			// A new sprite is built from the chosen entry. In modes other than direct, an entry
			// without a preset position starts at the previous position; an entry with one is
			// moved only when the event position is set to the current position.
			mSpObject = makeObject.makeSprite(mSpriteDataList.get(mSpIndex));
			float rposx = mSpObject.getRandPosX()[0];
			float rposy = mSpObject.getRandPosY()[0];
			if(mAppear != SpriteGroupConst.APPEAR_DIRECT_I) {
				if(rposx == ExValue.VALUE_NONE && rposy == ExValue.VALUE_NONE)	{
					mSpObject.setRandPosX(new float[]{posx, ExValue.VALUE_NONE});
					mSpObject.setRandPosY(new float[]{posy, ExValue.VALUE_NONE});
					mSpObject.calcPos();
				} else if(mEventShowPosition == EventPositionConst.EVENT_CURRENT_POSITION_I){
					if(posx != ExValue.VALUE_NONE && posy != ExValue.VALUE_NONE) {
						mSpObject.setRandPosX(new float[]{posx, ExValue.VALUE_NONE});
						mSpObject.setRandPosY(new float[]{posy, ExValue.VALUE_NONE});
						mSpObject.calcPos();
					}
				}
			}
			
			// Direct mode gives the move event the bounding box and the option, and centers the
			// sprite on the previous position.
			if(mAppear == SpriteGroupConst.APPEAR_DIRECT_I) {
				mSpObject.getMoveEventObj().setConflictBox(conflictbox);
				mSpObject.setRandPosX(new float[]{posx, ExValue.VALUE_NONE});
				mSpObject.setRandPosY(new float[]{posy, ExValue.VALUE_NONE});
				mSpObject.getMoveEventObj().setOpt(mOpt);
				mSpObject.setCenterPos(true);
			}
			// Sprite setup runs with the speed chosen above, which is the sensor speed,
			// DirectCalc's speed or calcSpeed's result.
			mSpObject.MakeSprite(context, speedx, speedy, randusercount, dblBaseTime);
			// The extra control object gets the battery and signal info held by the group.
			if(mSpObject.mControlExtraObject != null) {
				mSpObject.mControlExtraObject.setBatteryStatus(mBatteryStatus);
				mSpObject.mControlExtraObject.setPhoneSignal(mPhoneSignal);
			}
			if(mExtraFunc == SpriteGroupConst.EXTRAFUNC_TRAIL_I) {
				if(mSpObject.getMoveEventObj() != null) {
					float X = Math.abs(mSpObject.getMoveEventObj().getSpeedX());
					float Y = Math.abs(mSpObject.getMoveEventObj().getSpeedY());
					if(Y == ExValue.VALUE_NONE) {
					}
					
					// After setup, the trail box is set to one sprite size on every side of the
					// sprite's actual position.
					conflictbox[0] = mSpObject.getPosX()-mSpObject.getWidth(); 
					conflictbox[1] = mSpObject.getPosY()-mSpObject.getHeight();
					conflictbox[2] = mSpObject.getPosX()+mSpObject.getWidth();
					conflictbox[3] = mSpObject.getPosY()+mSpObject.getHeight();
					mSpObject.getMoveEventObj().setConflictBox(conflictbox);
					mSpObject.setTrail(true);
				}
				if(mSpObject.getLoop() == 1) {
				}
			}
			// Show-all mode stores the new sprite in the cache at its index.
			if(mAppear == SpriteGroupConst.APPEAR_ALL_I && mShowAllSp != null) {
				mShowAllSp[mSpIndex] = mSpObject;
			}
			SetBasicSpriteInfo();
			obj = mSpObject;
		}
		return obj;
	}
	
	/**
	 * The group reports the same position, size, alignment and centering as its current sprite.
	 */
	private void SetBasicSpriteInfo() {
		mPosX = mSpObject.getPosX();
		mPosY = mSpObject.getPosY();
		mWidth = mSpObject.getWidth();
		mHeight = mSpObject.getHeight();
		int[] alignxy = mSpObject.getAlignPos();
		mAlignPosX = alignxy[0];
		mAlignPosY = alignxy[1];
		mIsCenterPos = mSpObject.getCenterPos();
	}
	
	/**
	 * True if either the group or its current sprite has shake event data.
	 */
	public boolean enableShakeEvent() {
		boolean bShakeEvt = false;
		if(getShakeEventDataObj() != null) {
			bShakeEvt = true;
		}
		if(mSpObject != null) {
			if(mSpObject.getShakeEventDataObj() != null) {
				bShakeEvt = true;
			}
		}
		
		return bShakeEvt;
	}
	
	/**
	 * 이동 속도를 계산한다.
	 * @param mousex 마우스x값 또는 정의되지 않은값(ExValue.VALUE_NONE)
	 * @param mousey 마우스y값 또는 정의되지 않은값(ExValue.VALUE_NONE)
	 */
	private void calcSpeed(float mousex, float mousey) {
		// Rolls random speeds from the two ranges. When the X range has a max, the Y roll is
		// discarded: the X speed is pointed along the line from a random point to the touch point,
		// or to a random point when there is no touch. For example, a vector (3,4) with X speed 10
		// gives speeds 6 and 8.
		mSpeedx = RandomCalc.randomRange(mRandSpeedX[0], mRandSpeedX[1]);
		mSpeedy = RandomCalc.randomRange(mRandSpeedY[0], mRandSpeedY[1]);
		if(mRandSpeedX[1] != ExValue.VALUE_NONE) {
			//SpeedX가 적용되었다고 판단하고, Speedy의 적용을 제한한다. 속도를 직접 계산한다.
			ExRandom random = new ExRandom();
			if(mousex == ExValue.VALUE_NONE || mousey == ExValue.VALUE_NONE) {
				mousex = random.randRange(Math.abs(mScreenWidth)); 
				mousey = random.randRange(Math.abs(mScreenHeight));
			}
			float posx = random.randRange(Math.abs(mScreenWidth));
			float posy = random.randRange(Math.abs(mScreenHeight));

			// Converting to degrees and back to radians gives the same angle as atan2.
			double radianAngle = Math.atan2(mousey - posy, mousex - posx) / Math.PI * 180;
			radianAngle = Math.toRadians(radianAngle);
			float speedx = Math.abs(mSpeedx);
			mSpeedx = (float)(Math.cos(radianAngle) * speedx);
			mSpeedy = (float)(Math.sin(radianAngle) * speedx);

		}
	}
	
	@Override
	public void MakeSprite(Context context) {
	}
	
	public void Draw(ArrayList<DataSetImpl> canvasdata, int cropx, int cropy, int offsetx) {
	}
	
	/**
	 * 이동 이펙트를 처리함
	 */
	private void DefaultEffect() {
		// Runs only for entries without an effect of their own; it attaches an alpha fade from 255
		// to 0 and a scale from 100 to 1.
		SpriteData spData = mSpriteDataList.get(mSpIndex);
		if(spData.getEffectEventObj() != null) {
			
		} else {
			int frames = spData.getTotalFrames();
			int loop = spData.getLoop();
			int frameSpeed = spData.getFrameSpeed();
			//알파
			EffectEventData evtEData = new EffectEventData();
			evtEData.setEffectKind(EffectEventConst.EFFECT_ALPHA_I);
			evtEData.setEffectOpt(ExValue.VALUE_NONE);
			evtEData.setStart(255);
			evtEData.setEnd(0);
			// The fade lasts twice the animation length: 10 frames, loop 1 and frame speed 5 give
			// 100, so the alpha step is -(255/100) = -2 in integer math. A zero length is clamped
			// to 1.
			int speed = frames * loop * frameSpeed * 2;
			if(speed == 0) {
				speed = 1;
			}
			evtEData.setSpeed(-((255) / speed));
			spData.setEffectEventObj(evtEData);
			//크기
			evtEData = new EffectEventData();
			evtEData.setEffectKind(EffectEventConst.EFFECT_SCALE_I);
			evtEData.setEffectOpt(ExValue.VALUE_NONE);
			evtEData.setStart(100);
			evtEData.setEnd(1);
			// The scale runs over one animation length: 50 in the example above, giving a step of
			// -2.
			speed = frames * loop * frameSpeed;
			if(speed == 0) {
				speed = 1;
			}
			evtEData.setSpeed(-(100 / speed));
			evtEData.calcEffect();
			spData.setEffectEventObj(evtEData);
		}
	}
	
	public void Action(ArrayList<DataSetImpl> data, int scrollx, int scrolly, int index, float sensorx, float sensory) {
		// Sensor values are not used; the base Action is always called with both flags false.
		super.Action(data, scrollx, scrolly, index, false, false);
	}
}
