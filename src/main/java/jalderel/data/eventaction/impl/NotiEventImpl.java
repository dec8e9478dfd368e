/*
 * Selects the notification event records whose level range contains the current level and turns
 * each one into a PreDataProp. Each entry holds the record's action, action ids, show position,
 * loop and step count, plus the caller's geometry. init clears the completion flags. run filters
 * the records on every call and returns null when the list is null, isEvent is false, or no record
 * matches.
 */
package jalderel.data.eventaction.impl;

import android.util.Log;

import java.util.ArrayList;

import jalderel.config.ExValue;
import jalderel.data.eventaction.NotiEventData;
import jalderel.studiomake.DataSetImpl;
import jalderel.studiomake.PreDataProp;

public final class NotiEventImpl {
	private static String TAG = "NotiEventImpl";
	
	public NotiEventImpl() {
		;
	}
	
	public static void init(ArrayList<NotiEventData> evtList, boolean isEvent) {
		if(evtList != null) {
			for(int i=0; i<evtList.size(); i++) {
				NotiEventData evtData = evtList.get(i);
				if(evtData != null) {
					evtData.setComplete(false);
				}
			}
		}
	}

	public static ArrayList<PreDataProp> run(ArrayList<NotiEventData> evtList, boolean isEvent,
			float x, float y, int w, int h,
			int alignx, int aligny,
			boolean isCenter,
			ArrayList<DataSetImpl> dataSetImplList,
			int currentLevel,
			int preLevel,
			String strId) {
		
		ArrayList<PreDataProp> preData = null;
		boolean isStartDebug = true;
				
		int elementCount = 0;
		
		if(evtList != null) {
			if(isEvent == false)
				return null;
			
			preData = new ArrayList<PreDataProp>();
			
			for(int i=0; i<evtList.size(); i++) {
				NotiEventData evtData = evtList.get(i);
				int nStart = evtData.getStart();
				int nEnd = evtData.getEnd();
				int loop = evtData.getLoop();
				
				// getEnd is the lower bound and getStart the upper bound, and both are inclusive.
				// Example: start 80, end 20. A currentLevel of 50 passes (20 <= 50 <= 80), and 20
				// or 80 also pass, but 90 fails. If start is below end, no level can match.
				if(nEnd <= currentLevel && currentLevel <= nStart) {
					
					// The flag limits the start log to the first matching record in each call.
					if(isStartDebug) {
						if(ExValue.LOG_DISP)
							Log.v(TAG, "~~~~Start~~~~~ : "+strId);
						isStartDebug = false;
					}
					
					PreDataProp prop = new PreDataProp();
					prop.mAct = evtData.getAct();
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
					prop.mLoop = loop;
					prop.mStepCount = evtData.getStepCount();
					preData.add(prop);
					
					elementCount++;
				}
			}
		}
		
		// Null rather than an empty list means no record's range held the current level.
		if(elementCount == 0) {
			preData = null;
		}
		
		return preData;
	}
}
