/*
 * Shows objects during time-of-day windows. Each time event record whose window contains the
 * current time becomes a PreDataProp with the show action. Each entry carries the window bounds,
 * the owning object id and the caller's geometry. init clears completion flags. run delegates the
 * window test to ExTime and returns null when the list is null, isEvent is false, or no window
 * matches. There is no loop counting, so a matching record produces an entry on every call.
 */
package jalderel.data.eventaction.impl;

import java.util.ArrayList;

import jalderel.config.ActConst;
import jalderel.data.eventaction.TimeEventData;
import jalderel.studiomake.PreDataProp;
import jalderel.util.ExTime.ExTime;

public final class TimeEventImpl {
	private static String TAG = "TimeEventImpl";
	
	public TimeEventImpl() {
		;
	}
	
	public static void init(ArrayList<TimeEventData> evtList, boolean isEvent) {
		if(evtList != null) {
			for(int i=0; i<evtList.size(); i++) {
				TimeEventData evtData = evtList.get(i);
				if(evtData != null) {
					evtData.setComplete(false);
					
				}
			}
		}
	}
	
	public static ArrayList<PreDataProp> run(ArrayList<TimeEventData> evtList, boolean isEvent,
			float x, float y, int w, int h,
			int alignx, int aligny,
			boolean isCenter,
			int objId,
			String strId) {
		
		ArrayList<PreDataProp> preData = null;
		boolean isStartDebug = true;
		
		// One ExTime instance serves every record in this call.
		ExTime extime = new ExTime();
				
		int elementCount = 0;
		
		if(evtList != null) {
			if(isEvent == false)
				return null;
			
			preData = new ArrayList<PreDataProp>();
			
			for(int i=0; i<evtList.size(); i++) {
				TimeEventData evtData = evtList.get(i);
				int nStartTime = evtData.getStartTime();
				int nStartMin = evtData.getStartMin();
				int nEndTime = evtData.getEndTime();
				int nEndMin = evtData.getEndMin();
				
				// The start time and minute, followed by the end time and minute, are passed in
				// that order to checkTime, which decides whether the current time falls inside the
				// window.
				boolean chktime = extime.checkTime(nStartTime, nStartMin, nEndTime, nEndMin);
				
				if(chktime) {
					
					if(isStartDebug) {
						isStartDebug = false;
					}
					
					PreDataProp prop = new PreDataProp();
					// The action is always the show action, whatever the record holds, and mLoop
					// is fixed at 0. objId is stored as mPreActId, and the four window values are
					// copied into the entry.
					prop.mAct = ActConst.ACT_SHOW_I;
					prop.mActId = evtData.getActIdInt();
					prop.mActStringId = evtData.getActId();
					prop.mEventPosition = evtData.getShowPosition();
					prop.mPosX = x;
					prop.mPosY = y;
					prop.mWidth = w;
					prop.mHeight = h;
					prop.mAlignX = alignx;
					prop.mAlignY = aligny;
					prop.mIsCenterPos = isCenter;
					prop.mPreActId = objId;
					prop.mStartTime = nStartTime;
					prop.mStartMin = nStartMin;
					prop.mEndTime = nEndTime;
					prop.mEndMin = nEndMin;
					prop.mLoop = 0;
					prop.mStepCount = evtData.getStepCount();
					preData.add(prop);
					
					elementCount++;
				}
			}
		}
		
		// Null means that no window covered the current time.
		if(elementCount == 0)
			preData = null;
		
		return preData;
	}
}
