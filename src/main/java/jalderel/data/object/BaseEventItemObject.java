package jalderel.data.object;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

import jalderel.config.ExValue;
import jalderel.config.SoundConst;
import jalderel.config.SpriteTypeConst;
import jalderel.data.eventaction.AlarmEventData;
import jalderel.data.eventaction.ClickEventData;
import jalderel.data.eventaction.CollisionEventData;
import jalderel.data.eventaction.CompleteEventData;
import jalderel.data.eventaction.DragEventData;
import jalderel.data.eventaction.EndEventData;
import jalderel.data.eventaction.NotiEventData;
import jalderel.data.eventaction.ScrollEventData;
import jalderel.data.eventaction.ShakeEventData;
import jalderel.data.eventaction.StepperEventData;
import jalderel.data.eventaction.TimeEventData;
import jalderel.data.eventaction.TimerEventData;
import jalderel.data.eventaction.TouchDownEventData;
import jalderel.data.eventaction.TrailEventData;
import jalderel.data.eventaction.WakeUpEventData;
import jalderel.data.eventaction.WebCompleteEventData;
import jalderel.data.eventaction.impl.AlarmEventImpl;
import jalderel.data.eventaction.impl.ClickEventImpl;
import jalderel.data.eventaction.impl.CompleteEventImpl;
import jalderel.data.eventaction.impl.DragEventImpl;
import jalderel.data.eventaction.impl.EndEventImpl;
import jalderel.data.eventaction.impl.NotiEventImpl;
import jalderel.data.eventaction.impl.ScrollEventImpl;
import jalderel.data.eventaction.impl.ShakeEventImpl;
import jalderel.data.eventaction.impl.StepperEventImpl;
import jalderel.data.eventaction.impl.TimeEventImpl;
import jalderel.data.eventaction.impl.TimerEventImpl;
import jalderel.data.eventaction.impl.WakeUpEventImpl;
import jalderel.data.eventaction.impl.WebCompleteEventImpl;
import jalderel.data.eventeffect.TextEffectEventData;
import jalderel.data.eventeffect.impl.EffectEventImpl;
import jalderel.data.eventlink.LinkEventData;
import jalderel.data.eventlink.WebLinkEventData;
import jalderel.data.eventlink.impl.WebImageLoad;
import jalderel.data.eventlink.impl.WebLinkEventImpl;
import jalderel.data.eventsound.SndEventData;
import jalderel.data.eventsound.impl.SoundEventImpl;
import jalderel.data.item.WebLinkData;
import jalderel.studiomake.DataSetImpl;
import jalderel.studiomake.PreDataProp;
import jalderel.util.calc.TouchCalc;

/**
 * Holds one sprite's event definitions. MakeSprite prepares the per-type event state, and Action,
 * ActionComplete, ActionEnd and the touch, drag and scroll handlers run the events. Each run
 * replaces a one-time PreData list that callers read through the getters.
 */
public class BaseEventItemObject extends BaseItemObject {
	private final String TAG = "BaseEventItemObject";
	/*************** Data Object ****************/
	//Event Data Object
	protected ArrayList<ClickEventData> mClickEvtList = null;//Click Event Data
	/**
	 * Passed as the flag argument of the drag run. None of the code here ever changes it.
	 */
	private boolean mIsClickEvent = true; //generate click event flag
	protected SndEventData mSndEvt = null; //Sound Event Data
	protected LinkEventData mLinkEvt = null; //Url Link Event Data
	protected ArrayList<EffectEventImpl> mEffectEvtList = null; //Effect Event Data
	protected ArrayList<TimeEventData> mTimeEvtList = null; //move time Event define Data
	protected WebLinkEventData mWeblinkEvt = null; //WebLink Event Data
	protected WebLinkEventImpl mWebLinkImpl = null; //WebLink event object
	protected ArrayList<CompleteEventData> mCompleteEvtList = null; //Complete Event Data
	private boolean mIsCompleteEvent = true; //generate complete event flag
	protected DragEventData mDragEvt = null; //Drag Event Data
	protected ArrayList<TimerEventData> mTimerEvtList = null; //Timer Event Data
	protected boolean mIsTimerEvent = true; //generate timer event flag
	protected ArrayList<ShakeEventData> mShakeEvtList = null; //Shake Event Data
	private boolean mIsShakeEvent = true; //generate shake event flag
	protected ArrayList<ClickEventData> mDclickEvtList = null; //DClick Event Data
	protected ArrayList<WebCompleteEventData> mWebCompleteEvtList = null; //WebLink Complete Event Data
	private boolean mIsWebCompleteEvent = true; //generate web complete event flag
	protected ArrayList<WakeUpEventData> mWakeupEvtList = null; //Wake-Up Event Data
	private boolean misWakeUpEvent = true; //generate Wake-Up event flag
	protected ArrayList<CollisionEventData> mCollisionEvtList = null; //Collision Event Data
	protected ArrayList<TouchDownEventData> mTouchDownEvtList = null; //Touch Down Event Data
	protected ArrayList<NotiEventData> mNotiEvtData = null; //Noti Event Data
	private boolean mIsNotiEvent = true; //generate Noti event flag
	protected ArrayList<AlarmEventData> mAlarmEvtList = null; //Alarm Event Data
	private boolean mIsAlarmEvent = true; //generate Alarm event flag
	private ArrayList<ScrollEventData> mScrollEvtList = null; //Scroll Event Data
	private TrailEventData mTrailEvt = null; //Trail Event Data
	protected ArrayList<TextEffectEventData> mTextEffectEvtList = null; //TextEffect Event Data
	protected ArrayList<EndEventData> mEndEvtList = null; //End Event Data
	private boolean mIsEndEvent = true; //generate End event flag
	protected ArrayList<StepperEventData> mStepperEvtList = null;  //Stepper Event Data
	private boolean mIsStepperEvent = true;  //generate Stepper event flag
	/*************** Extra Object ****************/
	/*******************************************/
	private TouchCalc mTouchCalc = new TouchCalc();
	/**
	 * Only stored and returned here. No event path in this class reads it.
	 */
	private boolean mIsWakeUpComplete = false; //Show, Hide Complete Action flag
	private Context mContext = null; //View Context
	/*************** Event One-Time Data ****************/
	private ArrayList<PreDataProp> mTimerPreData = null; //Return Timer Event One-Time Data
	private ArrayList<PreDataProp> mWebCompletePreData = null; //Return WebComplete Event One-Time Data
	private ArrayList<PreDataProp> mWakeUpPreData = null; //Return WakeUp Event One-Time Data
	private ArrayList<PreDataProp> mCompletePreData = null; //Return Complete Event One-Time Data
	private ArrayList<PreDataProp> mShakePreData = null; //Return Shake Event One-Time Data
	/**
	 * Stays 0 until setShakeSpeed is called; passed on every shake run.
	 */
	private float mShakeSpeed = 0; //Shake Event Speed Data
	private ArrayList<PreDataProp> mTimePreData = null; //Return Time Event One-Time Data
	/********************************************/
	/*************** Sound Event Variable ****************/
	private SoundEventImpl mSoundImpl = null;
	/*************** Click Event One-Time Data ****************/
	private ArrayList<PreDataProp> mClickPreData = null; //Return Click Event One-Time Data
	private ArrayList<PreDataProp> mDragPreData = null; //Return Drag Event One-Time Data
	/********************************************/
	/*************** Noti Event One-Time Data ****************/
	private ArrayList<PreDataProp> mNotiPreData = null;	//Return Noti Event One-Time Data
	/**
	 * Starts as ExValue.VALUE_NONE, so the first Noti run compares against "no previous level".
	 */
	private int mPreLevel = ExValue.VALUE_NONE;	//Previous System Level Value
	private int mRealLevel = ExValue.VALUE_NONE; //System Level Value
	/********************************************/
	/*************** Alarm Event One-Time Data ****************/
	private ArrayList<PreDataProp> mAlarmPreData = null; //Return Alarm Event One-Time Data
	/****************************************/
	/*************** Scroll Event One-Time Data ****************/
	private ArrayList<PreDataProp> mScrollPreData = null; //Return Scroll Event One-Time Data
	/****************************************/
	/*************** End Event One-Time Data ****************/
	private ArrayList<PreDataProp> mEndPreData = null; //Return End Event One-Time Data
	/****************************************/
	/*************** Stepper Event One-Time Data ****************/
	private ArrayList<PreDataProp> mStepperPreData = null; //Return Stepper Event One-Time Data
	/****************************************/
	/**
	 * BaseEventItemObject Construction
	 */
	public BaseEventItemObject() {
		
	}
	/**
	 * Click Event Data Set
	 * @param clickEvt Click Event Data
	 */
	public void setClickEventObj(ArrayList<ClickEventData> clickEvt) {
		// Stores the caller's list itself, so later changes to that list are seen here.
		mClickEvtList = clickEvt;
	}
	/**
	 * Return Click Event Object  
	 * @return Click Event Data
	 */
	public ArrayList<ClickEventData> getClickEventObj() {
		return mClickEvtList;
	}
	/**
	 * DClick Event Data Set
	 * @param clickEvt DClick Event Data
	 */
	public void setDClickEventObj(ArrayList<ClickEventData> clickEvt) {
		mDclickEvtList = clickEvt;
	}
	/**
	 * Return DClick Event Object  
	 * @return DClick Event Data
	 */
	public ArrayList<ClickEventData> getDClickEventObj() {
		return mDclickEvtList;
	}
	/**
	 * Sound Event Data Set
	 * @param sndEvt Sound Event Data
	 */
	public void setSndEventObj(SndEventData sndEvt) {
		mSndEvt = sndEvt;
	}
	/**
	 * Return Sound Event Object
	 * @return Sound Event Data
	 */
	public SndEventData getSndEventObj() {
		return mSndEvt;
	}
	/**
	 * Internal/External Link Event Data Set
	 * @param linkEvt Link Event Data
	 */
	public void setLinkEventObj(LinkEventData linkEvt) {
		mLinkEvt = linkEvt;
	}
	/**
	 * Return Link Event Object  
	 * @return Link Event Data
	 */
	public LinkEventData getLinkEventObj() {
		return mLinkEvt;
	}
	/**
	 * Time Event Data Set
	 * @param timeEvt Time Event Data
	 */
	public void setTimeEventObj(ArrayList<TimeEventData> timeEvt) {
		mTimeEvtList = timeEvt;
	}
	/**
	 * Return Time Event Object  
	 * @return Time Event Data
	 */
	public ArrayList<TimeEventData> getTimeEventObj() {
		return mTimeEvtList;
	}
	/** 
	 * Effect Event Data Set
	 * @param effectEvt Effect Event Data
	 */
	public void setEffectEventObj(ArrayList<EffectEventImpl> effectEvt) {
		mEffectEvtList = effectEvt;
	}
	/** 
	 * Effect Event Data Add
	 * @param effectEvt Effect Event Data
	 */
	public void setEffectEventObj(EffectEventImpl effectEvt) {
		// The list is created on the first add. The list setter above replaces it wholesale.
		if (mEffectEvtList == null) {
			mEffectEvtList = new ArrayList<EffectEventImpl>();
		}
		mEffectEvtList.add(effectEvt);
	}
	/**
	 * Return Effect Event Object  
	 * @return Effect Event Data
	 */
	public ArrayList<EffectEventImpl> getEffectEventObj() {
		return mEffectEvtList;
	}
	/** 
	 * WebLink Event Data Set
	 * @param weblinkEvt Web Page Link Data
	 */
	public void setWebLinkEventObj(WebLinkEventData weblinkEvt) {
		mWeblinkEvt = weblinkEvt;
	}
	/**
	 * Return WebLink Event Object  
	 * @return WebLink Event Data
	 */
	public WebLinkEventData getWebLinkEventObj() {
		return mWeblinkEvt;
	}
	/** 
	 * Set Complete Event Data
	 * @param compEvt Complete Event Data
	 */
	public void setCompleteEventObj(ArrayList<CompleteEventData> compEvt) {
		mCompleteEvtList = compEvt;
	}
	/** 
	 * Add Complete Event Data
	 * @param compEvt Complete Event Data
	 */
	public void setCompleteEventObj(CompleteEventData compEvt) {
		if (mCompleteEvtList == null) {
			mCompleteEvtList = new ArrayList<CompleteEventData>();
		}
		mCompleteEvtList.add(compEvt);
	}
	/**
	 * Return Complete Event Data
	 * @return Complete Event Data
	 */
	public ArrayList<CompleteEventData> getCompleteEventObj() {
		return mCompleteEvtList;
	}
	/** 
	 * Set WebComplete Event Data
	 * @param webCompEvt WebComplete Event Data
	 */
	public void setWebCompleteEventObj(ArrayList<WebCompleteEventData> webCompEvt) {
		mWebCompleteEvtList = webCompEvt;
	}
	/**
	 * Return WebComplete Event Data
	 * @return WebComplete Event Data
	 */
	public ArrayList<WebCompleteEventData> getWebCompleteEventObj() {
		return mWebCompleteEvtList;
	}
	/** 
	 * Set Drag Event Data
	 * @param dragEvt Drag Event Data
	 */
	public void setDragEventObj(DragEventData dragEvt) {
		mDragEvt = dragEvt;
	}
	/**
	 * Return Drag Event Object Data
	 * @return Drag Event Data
	 */
	public DragEventData getDragEventDataObj() {
		return mDragEvt;
	}
	/**
	 * Set Timer Event Data
	 * @param timerEvt	Timer Event Data
	 */
	public void setTimerEventObj(ArrayList<TimerEventData> timerEvt) {
		mTimerEvtList = timerEvt;
	}
	/**
	 * Return Timer Event Data
	 * @return Timer Event Data
	 */
	public ArrayList<TimerEventData> getTimerEventDataObj() {
		return mTimerEvtList;
	}	
	/** 
	 * Set Shake Event Data
	 * @param shakeEvt Shake Event Data
	 */
	public void setShakeEventObj(ArrayList<ShakeEventData> shakeEvt) {
		mShakeEvtList = shakeEvt;
	}
	/**
	 * Return Shake Event Object Data
	 * @return Shake Event Data
	 */
	public ArrayList<ShakeEventData> getShakeEventDataObj() {
		return mShakeEvtList;
	}
	/** 
	 * Set Wakeup Event Data
	 * @param wakeupEvt Wakeup Event Data
	 */
	public void setWakeUpEventObj(ArrayList<WakeUpEventData> wakeupEvt) {
		mWakeupEvtList = wakeupEvt;
	}
	/**
	 * Return Wakeup Event Object Data
	 * @return Wakeup Event Data
	 */
	public ArrayList<WakeUpEventData> getWakeUpEventDataObj() {
		return mWakeupEvtList;
	}
	/** 
	 * Set Wake-Up Event Action Complete Flag
	 * @param isWakeUpComplete Complete Action Flag
	 */
	public void setWakeUpComplete(boolean isWakeUpComplete) {
		mIsWakeUpComplete = isWakeUpComplete;
	}
	/**
	 * Return Wake-Up Event Action Complete Flag
	 * @return Wake-Up Event Action Complete Flag
	 */
	public boolean getWakeUpComplete() {
		return mIsWakeUpComplete;
	}
	/**
	 * Set Collision Event Data
	 * @param collisionEvt Collision Event Data
	 */
	public void setCollisionEventObj(ArrayList<CollisionEventData> collisionEvt) {
		mCollisionEvtList = collisionEvt;
	}
	/**
	 * Return Collision Event Object Data
	 * @return Collision Event Data
	 */
	public ArrayList<CollisionEventData> getCollisionEventDataObj() {
		return mCollisionEvtList;
	}
	/** 
	 * Set TouchDown Event Data
	 * @param touchEvt TouchDown Event Data
	 */
	public void setTouchDownEventObj(ArrayList<TouchDownEventData> touchEvt) {
		mTouchDownEvtList = touchEvt;
	}
	/**
	 * Return TouchDown Event Object Data
	 * @return TouchDown Event Data
	 */
	public ArrayList<TouchDownEventData> getTouchDownEventObj() {
		return mTouchDownEvtList;
	}
	/** 
	 * Set Noti Event Data
	 */
	public void setNotiEventObj(ArrayList<NotiEventData> notiEvt) {
		mNotiEvtData = notiEvt;
	}
	/**
	 * Return Noti Event Object Data
	 * @return Noti Event Data
	 */
	public ArrayList<NotiEventData> getNotiEventObj() {
		return mNotiEvtData;
	}
	/** 
	 * Set Alarm Event Data
	 */
	public void setAlarmEventObj(ArrayList<AlarmEventData> alarmEvt) {
		mAlarmEvtList = alarmEvt;
	}
	/**
	 * Return Alarm Event Object Data
	 * @return Alarm Event Data
	 */
	public ArrayList<AlarmEventData> getAlarmEventObj() {
		return mAlarmEvtList;
	}
	/** 
	 * Set Scroll Event Data
	 */
	public void setScrollEventObj(ArrayList<ScrollEventData> scrollEvt) {
		mScrollEvtList = scrollEvt;
	}
	/**
	 * Return Scroll Event Object Data
	 * @return Scroll Event Data
	 */
	public ArrayList<ScrollEventData> getScrollEventObj() {
		return mScrollEvtList;
	}
	/** 
	 * Set Trail Event Data
	 */
	public void setTrailEventObj(TrailEventData trailEvt) {
		mTrailEvt = trailEvt;
	}
	/**
	 * Return Trail Event Object Data
	 * @return Trail Event Data
	 */
	public TrailEventData getTrailEventObj() {
		return mTrailEvt;
	}
	/** 
	 * Set TextEffect Event Data
	 * @param effectEvt TextEffect Event Data
	 */
	public void setTextEffectEventObj(ArrayList<TextEffectEventData> effectEvt) {
		mTextEffectEvtList = effectEvt;
	}
	/** 
	 * Add TextEffect Event Data
	 * @param effectEvt TextEffect Event Data
	 */
	public void setEffectEventObj(TextEffectEventData effectEvt) {
		// This overload is chosen by argument type and adds to the text effect list, not to
		// mEffectEvtList, despite sharing its name with the effect setters.
		if (mTextEffectEvtList == null) {
			mTextEffectEvtList = new ArrayList<TextEffectEventData>();
		}
		mTextEffectEvtList.add(effectEvt);
	}
	/**
	 * Return TextEffect Event Object  
	 * @return TextEffect Event Data
	 */
	public ArrayList<TextEffectEventData> getTextEffectEventObj() {
		return mTextEffectEvtList;
	}
	/** 
	 * Set End Event Data
	 * @param endEvt End Event Data
	 */
	public void setEndEventObj(ArrayList<EndEventData> endEvt) {
		mEndEvtList = endEvt;
	}
	/** 
	 * Add End Event Data
	 * @param endEvt End Event Data
	 */
	public void setEndEventObj(EndEventData endEvt) {
		if (mEndEvtList == null) {
			mEndEvtList = new ArrayList<EndEventData>();
		}
		mEndEvtList.add(endEvt);
	}
	/**
	 * Return End Event Object  
	 * @return End Event Data
	 */
	public ArrayList<EndEventData> getEndEventObj() {
		return mEndEvtList;
	}
	/** 
	 * Set Stepper Event Data
	 * @param stepperEvt Stepper Event Data
	 */
	public void setStepperEventObj(ArrayList<StepperEventData> stepperEvt) {
		mStepperEvtList = stepperEvt;
	}
	/**
	 * Return Stepper Event Object  
	 * @return Stepper Event Data
	 */
	public ArrayList<StepperEventData> getStepperEventObj() {
		return mStepperEvtList;
	}
	/**
	 * Event object creation
	 * @param context Application Context
	 * @param currentTime Current Time
	 */
	public void MakeSprite(Context context, long currentTime) {
		// The base sprite is built first. The context is kept because onLink later starts
		// activities with it, so onLink needs MakeSprite to have run.
		super.MakeSprite(context); //basic make sprite
		mContext = context;
		//TimerEventImpl initialization
		if (mTimerEvtList != null) {
			// Only the timer init receives the current time; the other inits take just their list
			// and flag.
			TimerEventImpl.init(mTimerEvtList, mIsTimerEvent, currentTime);
		}
		//WebCompleteEventImpl initialization
		if (mWebCompleteEvtList != null) {
			WebCompleteEventImpl.init(mWebCompleteEvtList, mIsWebCompleteEvent);
		}
		//WakeUpEventImpl initialization
		if (mWakeupEvtList != null) {
			WakeUpEventImpl.init(mWakeupEvtList, misWakeUpEvent);
		}
		//CompleteEventImpl initialization
		if (mCompleteEvtList != null) {
			CompleteEventImpl.init(mCompleteEvtList, mIsCompleteEvent);
		}
		//ShakeEventImpl initialization
		if (mShakeEvtList != null) {
			ShakeEventImpl.init(mShakeEvtList, mIsShakeEvent);
		}
		//NotiEventImpl initialization
		if (mNotiEvtData != null) {
			NotiEventImpl.init(mNotiEvtData, mIsNotiEvent);
		}
		//AlarmEventImpl initialization
		if (mAlarmEvtList != null) {
			AlarmEventImpl.init(mAlarmEvtList, mIsAlarmEvent);
		}
		//SoundEventImpl creation and play
		if (mSndEvt != null) {
			// The sound object is created only when sound data exists, and every sound helper
			// below checks for it first.
			mSoundImpl = new SoundEventImpl(context, mSndEvt.getBgSnd(), mSndEvt.getClickSnd(), mSndEvt.getIntroSnd());
			//BGSound Event Play
			if (mSoundImpl.getEnableBgSndEvent()) {
				mSoundImpl.play(SoundConst.SOUND_BG);
			}
			//Intro Sound Event Play
			if (mSoundImpl.getEnableIntroSndEvent()) {
				// The intro sound uses the SOUND_CONFLICT slot. releaseSound destroys that same
				// slot, so the two must stay paired.
				mSoundImpl.play(SoundConst.SOUND_CONFLICT);
			}
		}
		//WebLinkEventImpl creation
		if (mWeblinkEvt != null) {
			// The web link object is created once here and then polled on each Action call.
			mWebLinkImpl = new WebLinkEventImpl(mWeblinkEvt, context);
		}
		//Text Effect Configuration
		if ((mTextExtraObject != null) && (mTextEffectEvtList != null)) {
			// Only the first text effect entry is applied. A non-null list must therefore hold at
			// least one entry, or get(0) throws.
			TextEffectEventData textData = mTextEffectEvtList.get(0);
			mTextExtraObject.setEffectData(textData.getStart(), textData.getEnd(), 
					textData.getSpeed(), textData.getShow());
		}
		//Stepper Create
		if (mStepperEvtList != null) {
			StepperEventImpl.init(mStepperEvtList, mIsStepperEvent);
		}
	}
	/**
	 * Run the object's events
	 * @param dataSetImplList Instance DataSet
	 * @param isWakeUp Wake-Up state
	 * @param isVisible Visible state
	 */
	public void Action(ArrayList<DataSetImpl> dataSetImplList, int cropx, int cropy, int offsetx, boolean isWakeUp, boolean isVisible) {
		//Timer Event Processing
		if (mTimerEvtList != null) {
			//Initialize Old Data
			if (mTimerPreData != null) {
				// The previous list is cleared before being dropped, so any caller still holding
				// it from getTimerPreData sees it empty afterwards; one-time data must be consumed
				// before the next Action call. The other PreData fields follow the same rule.
				mTimerPreData.clear();
				mTimerPreData = null;
			}
			//Import Value for Instance Update
			mTimerPreData = TimerEventImpl.run(mTimerEvtList, mIsTimerEvent,
					mPosX, mPosY, mWidth, mHeight, mAlignPosX, mAlignPosY, mIsCenterPos, 
					dataSetImplList, mStrObjectId);
		}
		//WebLink Processing
		if (mWebLinkImpl != null) {
			//Initialize Old Data
			if (mWebCompletePreData != null) {
				mWebCompletePreData.clear();
				mWebCompletePreData = null;
			}
			boolean webLinkComplete = false;
			// checkData runs before getLinkData, which returns non-null only when there is loaded
			// data to apply.
			mWebLinkImpl.checkData(); 
			//Return To be Loaded WebLinkData Object
			WebLinkData webData = mWebLinkImpl.getLinkData();
			if (webData != null) {
				//In case of type is text
				if (mObjectType == SpriteTypeConst.TYPE_TEXT) {
					//After setting new Text
					ArrayList<String> textList = webData.getText();
					if (mTextExtraObject != null) {
						if (textList.size() == 1) {
							String text = textList.get(0);
							String orgText = mTextExtraObject.getText();
							if(ExValue.LOG_DISP) Log.v(TAG, "weblinkdata : " + text + ":" + orgText);
							mTextExtraObject.setNewText(textList);
						} else {
							mTextExtraObject.setNewText(textList);
						}
						// Only a text object that has a text extra object marks the load as
						// complete. A bitmap load never sets this flag, so WebComplete events fire
						// only for text objects.
						webLinkComplete = true;
					}
				} else {
					//In case of Bitmap
					Bitmap bitmap = WebImageLoad.load(webData.getUrl(), mWeblinkEvt, mWidth, mHeight);
					if (bitmap != null) { 
						// A loaded bitmap replaces only the first animation frame. A null load
						// keeps the existing frame.
						mSpriteAni[0] = bitmap;
					}
				}
				//1. Setting Link Event
				if (mLinkEvt == null) {
					mLinkEvt = new LinkEventData();
				}
				// The link URLs are rebuilt from the loaded data on each load, in list order.
				// onLink picks a URL by the text's current index, so link i belongs to text entry
				// i.
				mLinkEvt.setInitUrl();
				ArrayList<String> linkList = webData.getLink();
				for (int i=0; i<linkList.size(); i++) {
					String link = linkList.get(i);
					mLinkEvt.setUrl(link);
				}
				//WebComplete Event 
				if ((mWebCompleteEvtList != null) && webLinkComplete) {
					// Runs only when the text was actually replaced during this call.
					mWebCompletePreData = WebCompleteEventImpl.run(mWebCompleteEvtList, mIsWebCompleteEvent,
							mPosX, mPosY, mWidth, mHeight, mAlignPosX, mAlignPosY, mIsCenterPos, 
							dataSetImplList, mStrObjectId);
				} 
				//Initial WebData All
				mWebLinkImpl.setInitWebLinkData();
			}	
		}
		//Wake-Up Event Processing
		if (mWakeupEvtList != null) {
			//Initialize Old Data
			if (mWakeUpPreData != null) {
				mWakeUpPreData.clear();
				mWakeUpPreData = null;
			}
			//Import Value for Instance Update
			mWakeUpPreData = WakeUpEventImpl.run(mWakeupEvtList, misWakeUpEvent,
					mPosX, mPosY, mWidth, mHeight, mAlignPosX, mAlignPosY, mIsCenterPos, 
					dataSetImplList, mStrObjectId, isWakeUp, isVisible);
		}
		//Shake Event Processing
		if (mShakeEvtList != null) {
			if (mShakePreData != null) {
				mShakePreData.clear();
				mShakePreData = null;
			}
			// The latest shake speed is passed on every call, not only when it changes.
			mShakePreData = ShakeEventImpl.run(mShakeEvtList, mIsShakeEvent,
					mPosX, mPosY, mWidth, mHeight, mAlignPosX, mAlignPosY, mIsCenterPos, mShakeSpeed, 
					dataSetImplList, mStrObjectId);
		}
		//Time Event Processing
		if (mTimeEvtList != null) {
			//Initialize Old Data
			if (mTimePreData != null) {
				mTimePreData.clear();
				mTimePreData = null;
			}
			//Import Value for Instance Update
			mTimePreData = TimeEventImpl.run(mTimeEvtList, true,
					mPosX, mPosY, mWidth, mHeight, mAlignPosX, mAlignPosY, mIsCenterPos, 
					mObjectId, mStrObjectId);
		}
		//Noti Event Processing
		//1. Check Level is changed, 2. Sets post-process for Instance Update
		if (mNotiEvtData != null) {
			if (mNotiPreData != null) {
				mNotiPreData.clear();
				mNotiPreData = null;
			}	
			// A non-null Noti list requires mControlExtraObject to be set, because the level is
			// read here without a null check.
			mRealLevel = mControlExtraObject.getRealLevel(); //Return Level(Real Value)
			//Import Value for Instance Update
			mNotiPreData = NotiEventImpl.run(mNotiEvtData, mIsNotiEvent,
					mPosX, mPosY, mWidth, mHeight, mAlignPosX, mAlignPosY, mIsCenterPos, 
					dataSetImplList, mRealLevel, mPreLevel, mStrObjectId);
				// The previous level advances only when the run returns data, so the last handled
				// level stays the comparison base until then.
				if (mNotiPreData != null) {
					mPreLevel = mRealLevel;
				}
		}
		//Alarm Event Processing
		if (mAlarmEvtList != null) {
			//Initialize Old Data
			if (mAlarmPreData != null) {
				mAlarmPreData.clear();
				mAlarmPreData = null;
			}
			//Import Value for Instance Update
				mAlarmPreData = AlarmEventImpl.run(mCountExtraObject, mAlarmEvtList, mIsAlarmEvent,
						mPosX, mPosY, mWidth, mHeight, mAlignPosX, mAlignPosY, mIsCenterPos, 
						dataSetImplList, mStrObjectId);
		}
		//Stepper Event Processing
		if (mStepperEvtList != null) {
			// Unlike the other logs in this class, this one is not gated by ExValue.LOG_DISP, so
			// it prints on every Action call while stepper events exist.
			Log.v(TAG, "stepper : " + mPreStepperCount + ":" + this.getStepCount());
			// Stepper events run only when the step count differs from the last one handled. Their
			// one-time data therefore stays from call to call until the count changes or
			// setStepperPreDataInit clears it, unlike the other events, which are rerun on every
			// Action call.
			if (mPreStepperCount != this.getStepCount()) {
				//Initialize Old Data
				if (mStepperPreData != null) {
					mStepperPreData.clear();
					mStepperPreData = null;
				}
				//Import Value for Instance Update
				mStepperPreData = StepperEventImpl.run(mStepperEvtList, mIsStepperEvent,
						mPosX, mPosY, mWidth, mHeight, mAlignPosX, mAlignPosY, mIsCenterPos, 
						dataSetImplList, mStrObjectId, this.getStepCount());
				// Record the handled count after running, so the same count does not fire the
				// events again on the next call.
				mPreStepperCount = this.getStepCount();
			}
		}
	}
	/**
	 * Complete Event processing
	 * @param dataSetImplList Instance DataSet
	 */
	public void ActionComplete(ArrayList<DataSetImpl> dataSetImplList, int cropx, int cropy, int offsetx) { 
		if (mCompleteEvtList != null) {
			if (mCompletePreData != null) {
				mCompletePreData.clear();
				mCompletePreData = null;
			}
			// Complete and End runs use the object's stored crop and screen position, not the
			// method's crop and offset arguments.
			mCompletePreData = CompleteEventImpl.run(mCompleteEvtList, mIsCompleteEvent,
					mPosX, mPosY, mWidth, mHeight, 
					mAlignPosX, mAlignPosY, mIsCenterPos, 
					dataSetImplList, mCropX, mCropY, mScreenPosition, mStrObjectId);
		}
	}
	/**
	 * Event processing at the End Position
	 * @param dataSetImplList Instance DataSet
	 */
	public void ActionEnd(ArrayList<DataSetImpl> dataSetImplList, int cropx, int cropy, int offsetx) { 
		if (mEndEvtList != null) {
			if (mEndPreData != null) {
				mEndPreData.clear();
				mEndPreData = null;
			}
			mEndPreData = EndEventImpl.run(mEndEvtList, mIsEndEvent,
					mPosX, mPosY, mWidth, mHeight, 
					mAlignPosX, mAlignPosY, mIsCenterPos, 
					dataSetImplList, mCropX, mCropY, mScreenPosition, mStrObjectId);
		}
	}
	/**
	 * Return Timer PreData One-Time Data
	 * @return  ArrayList<PreDataProp>
	 */
	public ArrayList<PreDataProp> getTimerPreData() {
		return mTimerPreData;
	}
	/** 
	 * Return WebLinkComplete PreData One-Time Data
	 * @return ArrayList<PreDataProp>
	 */
	public ArrayList<PreDataProp> getWebCompletePreData() {
		return mWebCompletePreData;
	}
	/**
	 * Return Wake-Up Event PreData One-Time Data 
	 * @return Wake-Up Event Predata
	 */
	public ArrayList<PreDataProp> getWakeUpPreData() {
		return mWakeUpPreData;
	}
	/**
	 * Initialize the Wake-Up Event Predata 
	 */
	public void setWakeUpPreDataInit() {
		// Lets the caller drop the Wake-Up data once consumed. The same list object is cleared, so
		// earlier references see it empty.
		if (mWakeUpPreData != null) {
			mWakeUpPreData.clear();
			mWakeUpPreData = null;
		}
	}
	/**
	 * Return Complete Event PreData One-Time Data 
	 * @return Complete Event Predata
	 */
	public ArrayList<PreDataProp> getCompletePreData() {
		return mCompletePreData;
	}
	/**
	 * Input Shake Event Speed Data 
	 * @param speed Shake Event Speed Data
	 */
	public void setShakeSpeed(float speed) {
		mShakeSpeed = speed;
	}
	/**
	 * Return Shake Event PreData One-Time Data 
	 * @return Shake Event Predata
	 */
	public ArrayList<PreDataProp> getShakePreData() {
		return mShakePreData;
	}
	/**
	 * Return Time Event PreData One-Time Data 
	 * @return Time Event Predata
	 */
	public ArrayList<PreDataProp> getTimePreData() {
		return mTimePreData;
	}
	/**
	 * Return Click Event One-Time Data 
	 * @return Click Event Predata
	 */
	public ArrayList<PreDataProp> getClickPreData() {
		return mClickPreData;
	}
	/**
	 * Return Drag Event One-Time Data 
	 * @return Drag Event Predata
	 */
	public ArrayList<PreDataProp> getDragPreData() {
		return mDragPreData;
	}
	/**
	 * Return Noti Event One-Time Data 
	 * @return Noti Event Predata
	 */
	public ArrayList<PreDataProp> getNotiPreData() {
		return mNotiPreData;
	}
	/**
	 * Return Scroll Event One-Time Data 
	 * @return Scroll Event Predata
	 */
	public ArrayList<PreDataProp> getScrollPreData() {
		return mScrollPreData;
	}
	/**
	 * Return Alarm Event One-Time Data 
	 * @return Alarm Event Predata
	 */
	public ArrayList<PreDataProp> getAlarmPreData() {
		return mAlarmPreData;
	}
	/**
	 * Return End Event One-Time Data 
	 * @return End Event Predata
	 */
	public ArrayList<PreDataProp> getEndPreData() {
		return mEndPreData;
	}
	/**
	 * Return Stepper Event One-Time Data 
	 * @return Stepper Event Predata
	 */
	public ArrayList<PreDataProp> getStepperPreData() {
		return mStepperPreData;
	}	
	/**
	 * Initialize Stepper Event One-Time Data 
	 */
	public void setStepperPreDataInit() {
		// Clearing here lets a caller discard stepper data, which would otherwise persist until
		// the step count changes.
		if (mStepperPreData != null) {
			mStepperPreData.clear();
			mStepperPreData = null;
		}
	}	
	/**
	 * playSound media
	 * @param type Sound Data Type
	 */
	public void playSound(int type) {
		if (mSoundImpl != null) { mSoundImpl.play(type);	 }
	}
	/**
	 * pauseSound media
	 * @param type Sound Data Type
	 */
	public void pauseSound(int type) {
		if (mSoundImpl != null) {	mSoundImpl.pause(type); }
	}
	/**
	 * stop media
	 * @param type Sound Data Type
	 */
	public void stopSound(int type) {
		if (mSoundImpl != null) { mSoundImpl.stop(type); }
	}
	/**
	 * setInitFrame media
	 */
	public void setSoundInitFrame() {
		if (mSoundImpl != null) { mSoundImpl.setInitFrame(); }
	}
	/**
	 * return CurrentFrame(play pos~current pos) media
	 * @return Current Frame, or ExValue.VALUE_NONE without sound
	 */
	public int getSoundCurrentFrame() {
		// Returns ExValue.VALUE_NONE when no sound was created in MakeSprite.
		int currentframe = ExValue.VALUE_NONE;
		if (mSoundImpl != null) { currentframe = mSoundImpl.getCurrentFrame(); }
		return currentframe;
	}
	/**
	 * return Duration(0~media end pos) media
	 * @return Duration Frame, or ExValue.VALUE_NONE without sound
	 */
	public int getSoundDurationFrame() {
		int duration = ExValue.VALUE_NONE;
		if (mSoundImpl != null) { duration = mSoundImpl.getDurationFrame(); }
		return duration;
	}
	/**
	 * Return Enable ClickSound Event
	 * @return ClickSound Event enabled
	 */
	public boolean getEnableClickSndEvent() {
		return (mSoundImpl != null) ? mSoundImpl.getEnableClickSndEvent() : false;
	}
	/**
	 * Return Enable BGSound Event
	 * @return BGSound Event enabled
	 */
	public boolean getEnableBgSndEvent() {
		return (mSoundImpl != null) ? mSoundImpl.getEnableBgSndEvent() : false;
	}
	/**
	 * Return Enable IntroSound Event
	 * @return IntroSound Event enabled
	 */
	public boolean getEnableIntroSndEvent() {
		return (mSoundImpl != null) ? mSoundImpl.getEnableIntroSndEvent() : false;
	}
	/**
	 * release media
	 */
	public void releaseSound() {
		// Only the sound types that are enabled are destroyed. Clearing mSoundImpl afterwards
		// turns every later play, pause or stop into a no-op, and the getters return their
		// fallback values.
		if (mSoundImpl != null) {
			//if SoundType is BGSound, BGSound Release
			if (mSoundImpl.getEnableBgSndEvent()) {
				mSoundImpl.destroy(SoundConst.SOUND_BG);
			}
			//if SoundType is IntroSound, IntroSound Release
			if (mSoundImpl.getEnableIntroSndEvent()) {
				mSoundImpl.destroy(SoundConst.SOUND_CONFLICT);
			}
			//if SoundType is ClickSound, ClickSound Release
			if (mSoundImpl.getEnableClickSndEvent()) {
				mSoundImpl.destroy(SoundConst.SOUND_CLICK);
			}
			mSoundImpl = null; //Initialize Sound Variable
		}
	}
	/** 
	 * Check whether it is touch space 
	 * @param mousex Touch X Position in screen
	 * @param mousey Touch Y Position in screen
	 * @return Touch Check Return Value
	 */
	public boolean CheckTouch(float mousex, float mousey) {
		// Besides the hit test, calc stores the object's computed screen position in mTouchCalc;
		// onTouchDown reads that stored position without recomputing it, so CheckTouch must run
		// for the same touch before onTouchDown.
		boolean isTouch = mTouchCalc.calc(mousex, mousey, mPosX, mPosY, mWidth, mHeight,
				mCropX, mCropY, mOffsetX, mIsCenterPos, mScreenPosition);
		if (isTouch) {
			//Touch position relative to the object
			float clickX = mousex-mTouchCalc.getCalcPosX(); 
			float clickY = mousey-mTouchCalc.getCalcPosY();
			// -1 means no pixel was sampled. Only background and sprite objects are checked by
			// colour.
			int clickColorNum = -1;
			if ((mObjectType == SpriteTypeConst.TYPE_BACKGROUND) || (mObjectType == SpriteTypeConst.TYPE_SPRITE)) {
				clickColorNum = getClickPixel((int)clickX, (int)clickY);
			} 
			// The final touch result is decided by the click event data, given the sampled colour.
			isTouch = ClickEventImpl.touchCheck(mClickEvtList, true, clickColorNum);
		} 
		return isTouch;
	}
	/**
	 * Run the Click Event at the touched position
	 * @param mousex Touch X Position in screen
	 * @param mousey Touch Y Position in screen
	 * @param dataSetImplList Data Object Storing Set
	 * @return Click Event Predata
	 */
	public ArrayList<PreDataProp> onTouchDown(float mousex, float mousey, 
			 ArrayList<DataSetImpl> dataSetImplList) {  
		if (mClickEvtList != null) { 
			if (mClickPreData != null) {
				mClickPreData.clear();
				mClickPreData = null;
			}
			//Touch position relative to the object
			float clickX = mousex-mTouchCalc.getCalcPosX(); 
			float clickY = mousey-mTouchCalc.getCalcPosY();
			// Unlike CheckTouch, this samples the pixel for every object type.
			int clickColorNum = getClickPixel((int)clickX, (int)clickY);
			mClickPreData = ClickEventImpl.run(mClickEvtList, true, mPosX, mPosY, 
					mWidth, mHeight, mAlignPosX, mAlignPosY, mIsCenterPos, clickColorNum, 
					dataSetImplList, mCropX, mCropY, mOffsetX, mScreenPosition, mStrObjectId);
		} 
		// Null when no click events are set, since only this method assigns mClickPreData.
		return mClickPreData;
	}
	public void onDrag(float mousex, float mousey,  
			ArrayList<DataSetImpl> dataSetImplList) {
		if (mDragEvt != null) {
			if (mDragPreData != null) {
				mDragPreData.clear();
				mDragPreData = null;
			}
			// A fresh TouchCalc is used so the position stored in mTouchCalc by CheckTouch is not
			// overwritten.
			TouchCalc touchCalc = new TouchCalc();
			boolean isTouch = touchCalc.calc(mousex, mousey, mPosX, 
					mPosY, mWidth, mHeight, mCropX, mCropY, mOffsetX, mIsCenterPos, 
					mScreenPosition);
			if (isTouch) { //in case of touch is pushed
				// The object jumps to the raw touch point. Dragging continues only while each new
				// touch still falls inside the object's current bounds.
				mPosX = mousex;  //update touch position
				mPosY = mousey;
				// Drag events run with the click-event flag.
				mDragPreData = DragEventImpl.run(mDragEvt, mIsClickEvent, mPosX, mPosY, mWidth, 
						mHeight, mAlignPosX, mAlignPosY, mIsCenterPos, dataSetImplList, mStrObjectId);
			}
		}
	}
	/**
	 * Sound action execution in case of onClick event
	 * @param mousex Mouse X Position in screen
	 * @param mousey Mouse Y Position in screen
	 * @param dataSetImplList Data Object Storing Set
	 */
	public void onSound(float mousex, float mousey, ArrayList<DataSetImpl> dataSetImplList) {
		// Plays only when MakeSprite created the sound object; the touch position and DataSet list
		// are not used.
		if (mSoundImpl != null) {
			//Play Click Sound Event
			playSound(SoundConst.SOUND_CLICK);
		}
	}
	/**
	 * Scroll action execution in case of onScroll event
	 * @param dataSetImplList Data Object Storing Set
	 */
	public void onScrollEvent(ArrayList<DataSetImpl> dataSetImplList, int scrollDirection) {
		if (mScrollPreData != null) {
			mScrollPreData.clear();
			mScrollPreData = null;
		}
		// ScrollEventImpl.run is called even when mScrollEvtList is null, since the list is passed
		// without a check.
		mScrollPreData = ScrollEventImpl.run(mScrollEvtList, true, 
		mPosX, mPosY, mWidth, mHeight, mAlignPosX, mAlignPosY, mIsCenterPos, 
		dataSetImplList, scrollDirection, mStrObjectId);
	}
	/** 
	 * URL action execution in case of onLink event 
	 */
	public void onLink() {
		if (mLinkEvt != null) {
				int num = 0;
				if ((mObjectType == SpriteTypeConst.TYPE_TEXT) && (mTextExtraObject != null)) {
				//in case of Text Link, load its Text Offset
					num = mTextExtraObject.getCurrentIndex();
					// An index of ExValue.VALUE_NONE falls back to the first URL.
					if (num == ExValue.VALUE_NONE) { num = 0; }
				}
				String url = mLinkEvt.getUrl(num); 
				if (url != null) {
					if(ExValue.LOG_DISP) Log.v(TAG, "onLink : " + url + ":" + num);
					// An empty URL opens nothing.
					if (!url.equals("")) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// FLAG_ACTIVITY_NEW_TASK is required because the stored context may be an
						// application context rather than an Activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setData(Uri.parse(url));
						// mContext is assigned only in MakeSprite.
						try {
							mContext.startActivity(intent); 	
						} catch (ActivityNotFoundException e) {
							if(ExValue.LOG_DISP) Log.v(TAG, "onLink : no handler for " + url);
						}
					}
				}
		}
	}
	public void Stop() {

	}
	public void Resume() {

	}
	/**
	 * Memory Release
	 */
	public void DestoryEvent() { 
		// Releases only the web link object; sound must be released separately through
		// releaseSound.
		if (mWebLinkImpl != null) {
			mWebLinkImpl = null;
		}
	}

}
