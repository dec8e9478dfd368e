/*
 * Represents a background item: a colour string, width and height defaults, and its events (one
 * sound, any number of time and scroll events, one trail). Sprite creation is left entirely to
 * BaseItemObject, and Draw paints the inherited sprite bitmap at the inherited computed position.
 * Event getters return null until something has been set or added.
 */
package jalderel.data.object;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

import jalderel.config.ExValue;
import jalderel.data.eventaction.ScrollEventData;
import jalderel.data.eventaction.TimeEventData;
import jalderel.data.eventaction.TrailEventData;
import jalderel.data.eventsound.SndEventData;

public class BackgroundObject extends BaseItemObject {
	// Base Data
	private String  		mBgColor = "";  // Back Ground Color
	
	/***************************************************************************************************************
	 * 
	 * Normal Object( Background ) 
	 * 
	 ***************************************************************************************************************/
	private int     		mWidth = ExValue.VALUE_NONE; // Image Width
	/**
	 * Both dimensions start as ExValue.VALUE_NONE, meaning not set.
	 */
	private int     		mHeight = ExValue.VALUE_NONE; // Image Height
	
	/*****************************************************************************************
	 * 
	 * Event Data List
	 * 
	 ******************************************************************************************/
	private SndEventData 			mSndEvt = null; // Audio Event
	/**
	 * Both event lists are created lazily by their set methods and stay null until then.
	 */
	private ArrayList<TimeEventData> 		mTimeEvtList = null;   // Time Event
	private ArrayList<ScrollEventData>   	mScrollEvtList = null;
	private TrailEventData 			mTrailEvt = null;
	
	/*****************************************************************************************
	 * 
	 * Background Set/Get Method
	 * 
	 ******************************************************************************************/
	public void setBgColor(String bgColor) {
		this.mBgColor = bgColor;		
	}

	public String getBgColor() {
		return this.mBgColor;
	}
	
	/*****************************************************************************************
	 * 
	 * Event Data Set/Get Method
	 * 
	 ******************************************************************************************/
	public void setSndEventObj(SndEventData sndEvt){
		mSndEvt = sndEvt;
	}
	
	public SndEventData getSndEventObj() {
		return mSndEvt;
	}

	public void setTimeEventObj(TimeEventData timeEvt) {
		// Appends rather than replaces, so repeated calls build up a list of time events in call
		// order.
		if(mTimeEvtList == null)
			mTimeEvtList = new ArrayList<TimeEventData>();

		mTimeEvtList.add(timeEvt);
	}
	
	public ArrayList<TimeEventData> getTimeEventObj() {
		return mTimeEvtList;
	}
	
	public void setScrollEventObj(ScrollEventData scrollEvt) {
		// Same lazy creation and append behaviour as the time event list.
		if(mScrollEvtList == null)
			mScrollEvtList = new ArrayList<ScrollEventData>();
		
		mScrollEvtList.add(scrollEvt);
	}
	
	public ArrayList<ScrollEventData> getScrollEventObj() {
		return mScrollEvtList;
	}

	/**
	 * Unlike the time and scroll events, a new trail event replaces the previous one.
	 */
	public void setTrailEventObj(TrailEventData trellObj) {
		mTrailEvt = trellObj;
	}
	
	public TrailEventData getTrailEventObj() {
		return mTrailEvt;
	}

	/*****************************************************************************************
	 * 
	 * Make Bitmap Operation
	 * 
	 ******************************************************************************************/
	@Override
	public void MakeSprite(Context context) {
		
		// No background-specific work is done; the base class builds mImgSprite and the position
		// fields that Draw relies on.
		super.MakeSprite(context);
	}
	
	/*****************************************************************************************
	 * 
	 * Draw Operation
	 * 
	 ******************************************************************************************/
	public void Draw(Canvas canvas, int cropx, int cropy, int offsetX) {
		
		// A new anti-aliased Paint is created on every draw call.
		Paint pat = new Paint();
		pat.setAntiAlias(true);
		
		// The save/restore pair keeps any canvas state changes from this draw from affecting later
		// drawing on the same canvas.
		canvas.save();
	    // mImgSprite must already exist, so MakeSprite has to run before Draw.
	    canvas.drawBitmap(mImgSprite, mCalcPosX, mCalcPosY, pat);
	    canvas.restore();
	}
}
