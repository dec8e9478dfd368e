/*
 * Picks the scroll event records that respond to the given scroll direction and turns each one
 * into a PreDataProp. Each entry holds the record's action, action ids, loop and step count, plus
 * the caller's geometry. init clears completion flags. run matches each record's func against
 * scrollDirection, accepting the catch-all value as well. It returns null when the list is null,
 * isEvent is false, or nothing matches.
 */
package jalderel.data.eventaction.impl;

import android.util.Log;

import java.util.ArrayList;

import jalderel.config.EventPositionConst;
import jalderel.config.ExValue;
import jalderel.config.ScrollEventConst;
import jalderel.data.eventaction.ScrollEventData;
import jalderel.studiomake.DataSetImpl;
import jalderel.studiomake.PreDataProp;

public final class ScrollEventImpl {
	private static String TAG = "ScrollEventImpl";
	
	public ScrollEventImpl() {
		;
	}
	
	public static void init(ArrayList<ScrollEventData> evtList, boolean isEvent) {
		if(evtList != null) {
			for(int i=0; i<evtList.size(); i++) {
				ScrollEventData evtData = evtList.get(i);
				if(evtData != null) {
					evtData.setComplete(false);
					
				}
			}
		}
	}
	
	public static ArrayList<PreDataProp> run(ArrayList<ScrollEventData> evtList, boolean isEvent,
			float x, float y, int w, int h,
			int alignx, int aligny,
			boolean isCenter,
			ArrayList<DataSetImpl> dataSetImplList,
			int scrollDirection,
			String strId) {
		
		ArrayList<PreDataProp> preData = null;
		boolean isStartDebug = true;
				
		int elementCount = 0;
		
		if(evtList != null) {
			if(isEvent == false)
				return null;
			
			preData = new ArrayList<PreDataProp>();
			
			for(int i=0; i<evtList.size(); i++) {
				ScrollEventData evtData = evtList.get(i);
				// func holds the direction code that this record reacts to.
				int func = evtData.getFunc();
				int loop = evtData.getLoop();
				
				// An entry whose func is SCROLL_ALL_I matches every direction. Otherwise the entry's
				// func must equal the direction exactly.
				if(func == scrollDirection || func == ScrollEventConst.SCROLL_ALL_I) {
					
					// The start log is written once per call, at the first matching record, and
					// not once per match.
					if(isStartDebug) {
						if(ExValue.LOG_DISP)
							Log.v(TAG, "~~~~Start~~~~~ : "+strId);
						isStartDebug = false;
					}
					
					PreDataProp prop = new PreDataProp();
					prop.mAct = evtData.getAct();
					prop.mActId = evtData.getActIdInt();
					prop.mActStringId = evtData.getActId();
					// The event position is fixed to the self position for every scroll entry
					// instead of being read from the record. A record's show position therefore
					// does not change the outcome here.
					prop.mEventPosition = EventPositionConst.EVENT_SELF_POSITION_I;
					prop.mPosX = x;
					prop.mPosY = y;
					prop.mWidth = w;
					prop.mHeight = h;
					prop.mAlignX = alignx;
					prop.mAlignY = aligny;
					prop.mIsCenterPos = isCenter;
					prop.mLoop = loop;
					prop.mStepCount = evtData.getStepCount();
					preData.add(prop);
					
					elementCount++;
				}
			}
		}
		
		// Null signals that no record matched the direction, so callers never receive an empty
		// list.
		if(elementCount == 0)
			preData = null;
		
		return preData;
	}
}
