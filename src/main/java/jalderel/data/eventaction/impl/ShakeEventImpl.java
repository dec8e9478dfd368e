/*
 * Fires shake event records whose speed threshold is exceeded by the measured shake speed. Each
 * passing record becomes a PreDataProp holding its action, action ids, show position, step count
 * and loop, plus the caller's geometry. init clears completion flags. run compares each record
 * independently, so one strong shake can produce several entries in a single call. It returns null
 * when the list is null, isEvent is false, or no threshold is exceeded.
 */
package jalderel.data.eventaction.impl;

import android.util.Log;

import java.util.ArrayList;

import jalderel.config.ExValue;
import jalderel.data.eventaction.ShakeEventData;
import jalderel.studiomake.DataSetImpl;
import jalderel.studiomake.PreDataProp;

public final class ShakeEventImpl {
	private static String TAG = "ShakeEventImpl";
	
	public ShakeEventImpl() {
		;
	}
	
	public static void init(ArrayList<ShakeEventData> evtList, boolean isEvent) {
		if(evtList != null) {
			for(int i=0; i<evtList.size(); i++) {
				ShakeEventData evtData = evtList.get(i);
				if(evtData != null) {
					evtData.setComplete(false);
					
				}
			}
		}
	}
	
	public static ArrayList<PreDataProp> run(ArrayList<ShakeEventData> evtList, boolean isEvent,
			float x, float y, int w, int h,
			int alignx, int aligny,
			boolean isCenter,
			float currentSpeed,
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
				ShakeEventData evtData = evtList.get(i);
				int loop = evtData.getLoop();
				float nSpeed = evtData.getSpeed();
								
				// The comparison is strict. With a threshold of 12.0, a current speed of 12.0
				// produces nothing, while 12.5 produces an entry.
				if(currentSpeed > nSpeed) {				
					
					// The start log, which includes both speeds, appears only for the first
					// passing record in each call.
					if(isStartDebug) {
						if(ExValue.LOG_DISP)
							Log.v(TAG, "~~~~Start~~~~~ : "+strId+":"+currentSpeed+":"+nSpeed);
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
					prop.mStepCount = evtData.getStepCount();
					prop.mLoop = loop;
					preData.add(prop);
					
					elementCount++;
				}
			}
		}
		
		// No threshold exceeded gives null instead of an empty list.
		if(elementCount == 0)
			preData = null;
		
		return preData;
	}
}
