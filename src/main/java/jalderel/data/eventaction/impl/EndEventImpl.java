/*
 * Builds one PreDataProp for every end event record, with no trigger condition. Each entry copies
 * the record's action, action ids, show position, step count and loop count. It adds the caller's
 * geometry, alignment, screen position and crop offsets. init clears each record's completion
 * flag. run returns null when the list is null, isEvent is false, or the list is empty.
 */
package jalderel.data.eventaction.impl;

import android.util.Log;

import java.util.ArrayList;

import jalderel.config.ExValue;
import jalderel.data.eventaction.EndEventData;
import jalderel.studiomake.DataSetImpl;
import jalderel.studiomake.PreDataProp;

public final class EndEventImpl {
	private static String TAG = "EndEventImpl";
	
	public EndEventImpl() {
		;
	}
	
	public static void init(ArrayList<EndEventData> evtList, boolean isEvent) {
		if(evtList != null) {
			for(int i=0; i<evtList.size(); i++) {
				EndEventData evtData = evtList.get(i);
				if(evtData != null) {
					evtData.setComplete(false);
					
				}
			}
		}
	}
	
	/**
	 * Among the handlers in this package, only this one fills mScreenPos, mCropX and mCropY. Those
	 * values, like the geometry, are copied unchanged into every entry.
	 */
	public static ArrayList<PreDataProp> run(ArrayList<EndEventData> evtList, boolean isEvent,
			float x, float y, int w, int h,
			int alignx, int aligny, 
			boolean isCenter,
			ArrayList<DataSetImpl> dataSetImplList,
			int cropx, int cropy, int screenpos,
			String strId) {
		
		ArrayList<PreDataProp> preData = null;
		int elementCount = 0;
		
		if(ExValue.LOG_DISP)
			Log.v(TAG, "run : "+evtList+":"+isEvent);
			
		if(evtList != null) {
			if(isEvent == false)
				return null;
			
			preData = new ArrayList<PreDataProp>();
			
			// Elements are read directly, so the list must contain no null entries here. By
			// contrast, init skips null entries.
			for(EndEventData evtData : evtList) {
				int loop = evtData.getLoop();
				
						if(ExValue.LOG_DISP)
							Log.v(TAG, "~~~~Start~~~~~ : "+strId);
					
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
					prop.mScreenPos = screenpos;
					prop.mCropX = cropx;
					prop.mCropY = cropy;
					prop.mStepCount = evtData.getStepCount();
					prop.mLoop = loop;
					preData.add(prop);
					
					elementCount++;
			}
		}
		
		// An empty list leaves elementCount at 0, so the result is null rather than an empty list.
		// Callers therefore only need to test for null.
		if(elementCount == 0)
			preData = null;
		
		return preData;
	}
}
