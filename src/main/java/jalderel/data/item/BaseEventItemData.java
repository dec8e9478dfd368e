/*
 * Collects the event settings an item can carry, on top of BaseItemData. Most event kinds are kept
 * in lists. Their set...Obj methods append to the list and create it on the first call. A getter
 * therefore returns null until something has been added, and after that it returns the list
 * itself. The sound, link, web link, drag and trail events and the physics world each hold a
 * single value that its setter replaces. The complete and end lists are the only ones with a clear
 * method, which sets the list back to null.
 */
package jalderel.data.item;

import java.util.ArrayList;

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
import jalderel.data.eventeffect.EffectEventData;
import jalderel.data.eventeffect.TextEffectEventData;
import jalderel.data.eventlink.LinkEventData;
import jalderel.data.eventlink.WebLinkEventData;
import jalderel.data.eventsound.SndEventData;
import jalderel.util.physics.PhysicsWorld;

public class BaseEventItemData extends BaseItemData {
	/**
	 * Subclasses can read the protected lists directly. The noti, alarm, world, scroll and trail
	 * fields are private, so subclasses reach them only through their accessors.
	 */
	protected ArrayList<ClickEventData> mClickEvtList;
	protected SndEventData mSndEvt;
	protected LinkEventData mLinkEvt;
	protected ArrayList<EffectEventData> mEffectEvtList;
	protected ArrayList<TimeEventData> mTimeEvtList;
	protected WebLinkEventData mWeblinkEvt;
	protected ArrayList<CompleteEventData> mCompleteEvtList;
	protected DragEventData mDragEvt;
	protected ArrayList<TimerEventData> mTimerEvtList;
	protected ArrayList<ShakeEventData> mShakeEvtList;
	/**
	 * Double-click events use the same ClickEventData type as single clicks but are kept in their
	 * own list.
	 */
	protected ArrayList<ClickEventData> mDclickEvtList;

	protected ArrayList<WebCompleteEventData> mWebCompleteEvtList;
	protected ArrayList<WakeUpEventData> mWakeupEvtList;
	protected ArrayList<CollisionEventData> mCollisionEvtList;
	protected ArrayList<TouchDownEventData> mTouchDownEvtList;
	private ArrayList<NotiEventData> mNotiEvtData;
	private ArrayList<AlarmEventData> mAlarmEventDataList;
	private PhysicsWorld mWorld;
	private ArrayList<ScrollEventData> mScrollEvtList;
	private TrailEventData mTrailEvt;
	protected ArrayList<TextEffectEventData> mTextEffectEvtList;
	protected ArrayList<EndEventData> mEndEvtList;
	protected ArrayList<StepperEventData> mStepperEvtList;
	
	/**
	 * Null in any field means "no such event". Callers must check for null before they iterate a
	 * list.
	 */
	public BaseEventItemData() {
		mClickEvtList = null;
		mSndEvt = null;
		mLinkEvt = null;
		mEffectEvtList = null;
		mTimeEvtList = null;
		mWeblinkEvt = null;
		mCompleteEvtList = null;
		mDragEvt = null;
		mTimerEvtList = null;
		mShakeEvtList = null;
		mDclickEvtList = null;
		mWebCompleteEvtList = null;
		mWakeupEvtList = null;
		mCollisionEvtList = null;
		mTouchDownEvtList = null;
		mNotiEvtData = null;
		mAlarmEventDataList = null;
		mWorld = null;
		mScrollEvtList = null;
		mTrailEvt = null;
		mTextEffectEvtList = null;
		mEndEvtList = null;
		mStepperEvtList = null;
	}

	/**
	 * A list is created only on the first add, so items with no click events never allocate one.
	 * Each call appends, and a repeated or null argument is stored as another element.
	 */
	public void setClickEventObj(ClickEventData clickEvt) {
		if(mClickEvtList == null) {
			mClickEvtList = new ArrayList<ClickEventData>();
		}

		mClickEvtList.add(clickEvt);
	}

	/**
	 * Returns the list itself, not a copy, so a caller that changes it also changes this item.
	 */
	public ArrayList<ClickEventData> getClickEventObj() {
		return mClickEvtList;
	}

	/**
	 * Fills mDclickEvtList, the same way setClickEventObj fills mClickEvtList.
	 */
	public void setDClickEventObj(ClickEventData clickEvt) {
		if(mDclickEvtList == null) {
			mDclickEvtList = new ArrayList<ClickEventData>();
		}

		mDclickEvtList.add(clickEvt);
	}

	public ArrayList<ClickEventData> getDClickEventObj() {
		return mDclickEvtList;
	}

	/**
	 * Replaces any earlier sound event, and passing null removes it.
	 */
	public void setSndEventObj(SndEventData sndEvt) {
		mSndEvt = sndEvt;
	}

	public SndEventData getSndEventObj() {
		return mSndEvt;
	}

	/**
	 * Keeps only one link event; a second call replaces the first.
	 */
	public void setLinkEventObj(LinkEventData linkEvt) {
		mLinkEvt = linkEvt;
	}

	public LinkEventData getLinkEventObj() {
		return mLinkEvt;
	}

	/**
	 * Time events are added in call order, and the list keeps that order.
	 */
	public void setTimeEventObj(TimeEventData timeEvt) {
		if(mTimeEvtList == null) {
			mTimeEvtList = new ArrayList<TimeEventData>();
		}

		mTimeEvtList.add(timeEvt);
	}

	public ArrayList<TimeEventData> getTimeEventObj() {
		return mTimeEvtList;
	}

	/**
	 * The effect list is separate from the text effect list filled by setTextEffectEventObj.
	 */
	public void setEffectEventObj(EffectEventData effectEvt) {
		if(mEffectEvtList == null) {
			mEffectEvtList = new ArrayList<EffectEventData>();
		}
		mEffectEvtList.add(effectEvt);
	}

	public ArrayList<EffectEventData> getEffectEventObj() {
		return mEffectEvtList;
	}

	/**
	 * The web link event is held as a single value, not added to a list.
	 */
	public void setWebLinkEventObj(WebLinkEventData weblinkEvt) {
		mWeblinkEvt = weblinkEvt;
	}

	public WebLinkEventData getWebLinkEventObj() {
		return mWeblinkEvt;
	}

	public void setCompleteEventObj(CompleteEventData compEvt) {
		if(mCompleteEvtList == null) {
			mCompleteEvtList = new ArrayList<CompleteEventData>();
		}

		mCompleteEvtList.add(compEvt);
	}

	public ArrayList<CompleteEventData> getCompleteEventObj() {
		return mCompleteEvtList;
	}
	
	/**
	 * Sets the list to null instead of emptying it. getCompleteEventObj then returns null, and the
	 * next setCompleteEventObj starts a new list. A list a caller already holds keeps its entries.
	 */
	public void clearCompleteEvent() {
		mCompleteEvtList = null;
	}

	public void setWebCompleteEventObj(WebCompleteEventData compEvt) {
		if(mWebCompleteEvtList == null) {
			mWebCompleteEvtList = new ArrayList<WebCompleteEventData>();
		}

		mWebCompleteEvtList.add(compEvt);
	}

	public ArrayList<WebCompleteEventData> getWebCompleteEventObj() {
		return mWebCompleteEvtList;
	}

	/**
	 * Holds one drag event; a later call replaces the earlier one.
	 */
	public void setDragEventObj(DragEventData dragEvt) {
		mDragEvt = dragEvt;
	}

	public DragEventData getDragEventDataObj() {
		return mDragEvt;
	}

	/**
	 * Timer events build up in a list in the order they were added.
	 */
	public void setTimerEventObj(TimerEventData timerEvt) {
		if(mTimerEvtList == null) {
			mTimerEvtList = new ArrayList<TimerEventData>();
		}

		mTimerEvtList.add(timerEvt);
	}

	public ArrayList<TimerEventData> getTimerEventDataObj() {
		return mTimerEvtList;
	}

	/**
	 * Shake events are kept in a list created on the first call.
	 */
	public void setShakeEventObj(ShakeEventData shakeEvt) {
		if(mShakeEvtList == null) {
			mShakeEvtList = new ArrayList<ShakeEventData>();
		}

		mShakeEvtList.add(shakeEvt);
	}

	public ArrayList<ShakeEventData> getShakeEventDataObj() {
		return mShakeEvtList;
	}

	/**
	 * Wake-up events follow the same append-and-create rule as the other lists.
	 */
	public void setWakeUpEventObj(WakeUpEventData wakeupEvt) {
		if(mWakeupEvtList == null) {
			mWakeupEvtList = new ArrayList<WakeUpEventData>();
		}

		mWakeupEvtList.add(wakeupEvt);
	}

	public ArrayList<WakeUpEventData> getWakeUpEventDataObj() {
		return mWakeupEvtList;
	}

	/**
	 * Collision events are kept in their own list, separate from the physics world stored by
	 * setPhysicsWorld.
	 */
	public void setCollisionEventObj(CollisionEventData collisionEvt) {
		if(mCollisionEvtList == null) {
			mCollisionEvtList = new ArrayList<CollisionEventData>();
		}

		mCollisionEvtList.add(collisionEvt);
	}

	public ArrayList<CollisionEventData> getCollisionEventDataObj() {
		return mCollisionEvtList;
	}

	public void setTouchDownEventObj(TouchDownEventData touchEvt) {
		if(mTouchDownEvtList == null) {
			mTouchDownEvtList = new ArrayList<TouchDownEventData>();
		}

		mTouchDownEvtList.add(touchEvt);
	}

	public ArrayList<TouchDownEventData> getTouchDownEventObj() {
		return mTouchDownEvtList;
	}

	/**
	 * Notification events are added to the list in mNotiEvtData.
	 */
	public void setNotiEventObj(NotiEventData notiEvt) {
		if(mNotiEvtData == null) {
			mNotiEvtData = new ArrayList<NotiEventData>();
		}

		mNotiEvtData.add(notiEvt);
	}

	public ArrayList<NotiEventData> getNotiEventObj() {
		return mNotiEvtData;
	}

	/**
	 * Alarm events build up in mAlarmEventDataList in call order.
	 */
	public void setAlarmEventObj(AlarmEventData alarmEventData) {
		if(mAlarmEventDataList == null) {
			mAlarmEventDataList = new ArrayList<AlarmEventData>();
		}

		mAlarmEventDataList.add(alarmEventData);
	}

	public ArrayList<AlarmEventData> getAlarmEventObj() {
		return mAlarmEventDataList;
	}

	/**
	 * Stores the given reference only. This class neither creates the physics world nor frees it.
	 */
	public void setPhysicsWorld(PhysicsWorld world) {
		mWorld = world;
	}

	public PhysicsWorld getPhysicsWorld() {
		return mWorld;
	}

	/**
	 * Scroll events are appended the same way as the time and timer events.
	 */
	public void setScrollEventObj(ScrollEventData scrollEvt) {
		if(mScrollEvtList == null) {
			mScrollEvtList = new ArrayList<ScrollEventData>();
		}

		mScrollEvtList.add(scrollEvt);
	}

	public ArrayList<ScrollEventData> getScrollEventObj() {
		return mScrollEvtList;
	}

	/**
	 * The trail event is a single value, replaced on each call.
	 */
	public void setTrailEventObj(TrailEventData trailEvt) {
		mTrailEvt = trailEvt;
	}

	public TrailEventData getTrailEventObj() {
		return mTrailEvt;
	}

	/**
	 * Text effects build up in their own list, created on the first call.
	 */
	public void setTextEffectEventObj(TextEffectEventData effectEvt) {
		if(mTextEffectEvtList == null) {
			mTextEffectEvtList = new ArrayList<TextEffectEventData>();
		}
		mTextEffectEvtList.add(effectEvt);
	}

	public ArrayList<TextEffectEventData> getTextEffectEventObj() {
		return mTextEffectEvtList;
	}
	
	public void setEndEventObj(EndEventData endEvt) {
		if(mEndEvtList == null) {
			mEndEvtList = new ArrayList<EndEventData>();
		}
		mEndEvtList.add(endEvt);
	}

	public ArrayList<EndEventData> getEndEventObj() {
		return mEndEvtList;
	}
	
	/**
	 * Works like clearCompleteEvent: getEndEventObj returns null afterward, and the next
	 * setEndEventObj starts a new list.
	 */
	public void clearEndEvent() {
		mEndEvtList = null;
	}

	/**
	 * Stepper events are appended like the others, and getStepperEventObj returns null until the
	 * first one is added.
	 */
	public void setStepperEventObj(StepperEventData stepperEvt) {
		if(mStepperEvtList == null) {
			mStepperEvtList = new ArrayList<StepperEventData>();
		}

		mStepperEvtList.add(stepperEvt);
	}

	public ArrayList<StepperEventData> getStepperEventObj() {
		return mStepperEvtList;
	}
}
