/*
 * Holds a background item's color string and its events: one sound event, one trail event, and
 * lists of time and scroll events. The single-event setters replace the old value. The list
 * setters append, and they create the list on the first call.
 */
package jalderel.data.item;

import java.util.ArrayList;

import jalderel.config.ExValue;
import jalderel.data.eventaction.ScrollEventData;
import jalderel.data.eventaction.TimeEventData;
import jalderel.data.eventaction.TrailEventData;
import jalderel.data.eventsound.SndEventData;

public class BackgroundData extends BaseItemData {
	private String mBgColor;

	private int mWidth;
	private int mHeight;

	private SndEventData mSndEvt;
	private ArrayList<TimeEventData> mTimeEvtList;
	private ArrayList<ScrollEventData> mScrollEvtList;
	private TrailEventData mTrailEvt;

	/**
	 * Every event field starts as null, and the width and height start at VALUE_NONE. A getter
	 * therefore returns null until its setter has been called.
	 */
	public BackgroundData() {
		mBgColor = "";

		mWidth = ExValue.VALUE_NONE;
		mHeight = ExValue.VALUE_NONE;

		mSndEvt = null;
		mTimeEvtList = null;
		mScrollEvtList = null;
		mTrailEvt = null;
	}

	public void setBgColor(String color) {
		mBgColor = color;
	}

	public String getBgColor() {
		return mBgColor;
	}

	public void setSndEventObj(SndEventData sndEvt) {
		mSndEvt = sndEvt;
	}

	public SndEventData getSndEventObj() {
		return mSndEvt;
	}

	/**
	 * Each call appends, so adding the same object twice stores it twice.
	 */
	public void setTimeEventObj(TimeEventData timeEvt) {
		if(mTimeEvtList == null) {
			mTimeEvtList = new ArrayList<TimeEventData>();
		}

		mTimeEvtList.add(timeEvt);
	}

	/**
	 * Returns the list held by this object itself, so any change made through it also changes this
	 * object.
	 */
	public ArrayList<TimeEventData> getTimeEventObj() {
		return mTimeEvtList;
	}

	public void setScrollEventObj(ScrollEventData scrollEvt) {
		if(mScrollEvtList == null) {
			mScrollEvtList = new ArrayList<ScrollEventData>();
		}

		mScrollEvtList.add(scrollEvt);
	}

	public ArrayList<ScrollEventData> getScrollEventObj() {
		return mScrollEvtList;
	}

	public void setTrailEventObj(TrailEventData trailEvt) {
		mTrailEvt = trailEvt;
	}

	public TrailEventData getTrailEventObj() {
		return mTrailEvt;
	}

}
