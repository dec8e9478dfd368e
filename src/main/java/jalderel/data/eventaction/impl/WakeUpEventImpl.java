/*
 * Fires wake-up event records according to their mode. Lock-mode records fire when isWakeup is
 * true, and visible-mode records fire when isVisible is true. Each firing record becomes a
 * PreDataProp with its action, action ids, show position, loop and step count, plus the caller's
 * geometry. init clears completion flags. run returns null when the list is null, isEvent is
 * false, or no record's condition holds.
 */
package jalderel.data.eventaction.impl;

import java.util.ArrayList;

import jalderel.config.WakeUpConst;
import jalderel.data.eventaction.WakeUpEventData;
import jalderel.studiomake.DataSetImpl;
import jalderel.studiomake.PreDataProp;

public final class WakeUpEventImpl {
	private static String TAG = "WakeUpEventImpl";
	
	public WakeUpEventImpl() {
		;
	}
	
	public static void init(ArrayList<WakeUpEventData> evtList, boolean isEvent) {
		if(evtList != null) {
			for(int i=0; i<evtList.size(); i++) {
				WakeUpEventData evtData = evtList.get(i);
				if(evtData != null) {
					evtData.setComplete(false);
					
				}
			}
		}
	}
	
	public static ArrayList<PreDataProp> run(ArrayList<WakeUpEventData> evtList, boolean isEvent,
			float x, float y, int w, int h,
			int alignx, int aligny,
			boolean isCenter,
			ArrayList<DataSetImpl> dataSetImplList,
			String strId, boolean isWakeup, boolean isVisible) {
		
		ArrayList<PreDataProp> preData = null;
		int elementCount = 0;
		
		if(evtList != null) {
			if(isEvent == false)
				return null;
			
			preData = new ArrayList<PreDataProp>();
			
			for(int i=0; i<evtList.size(); i++) {
				WakeUpEventData evtData = evtList.get(i);
				int loop = evtData.getLoop();
				int nMode = evtData.getMode();
				boolean canRun = false;
				
				// A record with any mode other than these two never fires. When both flags are
				// true, records of both modes fire in the same call.
				if(nMode == WakeUpConst.MODE_LOCK_I) {
					if(isWakeup)
						canRun = true;
				}
				else if(nMode == WakeUpConst.MODE_VISIBLE_I) {
					if(isVisible)
						canRun = true;
				}
				
				if(canRun) {
					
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
		
		// Null means that no mode condition was met in this call.
		if(elementCount == 0) {
			preData = null;
		}
		
		return preData;
	}
}
