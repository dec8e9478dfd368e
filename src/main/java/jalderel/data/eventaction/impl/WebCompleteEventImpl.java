/*
 * Turns every web-complete event record into a PreDataProp without any condition. Each entry holds
 * the record's action, action ids, show position, loop and step count, plus the caller's geometry.
 * init clears completion flags. run returns null when the list is null, isEvent is false, or the
 * list is empty. Whether and when run is called therefore decides on its own whether these actions
 * happen.
 */
package jalderel.data.eventaction.impl;

import android.util.Log;

import java.util.ArrayList;

import jalderel.config.ExValue;
import jalderel.data.eventaction.WebCompleteEventData;
import jalderel.studiomake.DataSetImpl;
import jalderel.studiomake.PreDataProp;

public final class WebCompleteEventImpl {
	private static String TAG = "WebCompleteEventImpl";
	
	public static void init(ArrayList<WebCompleteEventData> evtList, boolean isEvent) {
		if(evtList != null) {
			for(int i=0; i<evtList.size(); i++) {
				WebCompleteEventData evtData = evtList.get(i);
				if(evtData != null) {
					evtData.setComplete(false);
					
				}
			}
		}
	}
	
	public static ArrayList<PreDataProp> run(ArrayList<WebCompleteEventData> evtList, boolean isEvent,
			float x, float y, int w, int h,
			int alignx, int aligny,
			boolean isCenter,
			ArrayList<DataSetImpl> dataSetImplList,
			String strId) {
		
		ArrayList<PreDataProp> preData = null;
		boolean isStartDebug = true;
				
		int elementCount = 0;
		
		if(evtList != null) {
			if(isEvent == false)
				return null;
			
			preData = new ArrayList<PreDataProp>();
			
			for(int i=0; i<evtList.size(); i++) {
				// There is no filter, so the output always has as many entries as the input list
				// has elements.
				WebCompleteEventData evtData = evtList.get(i);
				int loop = evtData.getLoop();								
				
				// The start log is written once per call, before the first entry is built.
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
				
				elementCount ++;
								
			}
		}
		
		// Only an empty list reaches this point with a count of 0, so the caller gets null
		// instead.
		if(elementCount == 0) {
			preData = null;
		}
		
		return preData;
	}
}
