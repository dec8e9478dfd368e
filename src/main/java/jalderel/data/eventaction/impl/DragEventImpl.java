/*
 * Converts a single drag event record into a one-element list of PreDataProp entries. Each entry
 * carries the record's action, action ids, show position and step count, together with the
 * caller's position, size, alignment and centering flag. init clears the completion flag on the
 * records in a list. run performs the conversion and returns null when there is no record or
 * isEvent is false.
 */
package jalderel.data.eventaction.impl;

import android.util.Log;

import java.util.ArrayList;

import jalderel.config.ExValue;
import jalderel.data.eventaction.DragEventData;
import jalderel.studiomake.DataSetImpl;
import jalderel.studiomake.PreDataProp;

public final class DragEventImpl {
	private static String TAG = "DragEventImpl";
	
	public DragEventImpl() {
		;
	}
	
	/**
	 * Skips null entries and does nothing for a null list. Clearing the flag is the only state
	 * change, so every record is left ready to be treated as not yet complete.
	 */
	public static void init(ArrayList<DragEventData> evtList, boolean isEvent) {
		if(evtList != null) {
			for(int i=0; i<evtList.size(); i++) {
				DragEventData evtData = evtList.get(i);
				if(evtData != null) {
					evtData.setComplete(false);
				}
			}
		}
	}

	/**
	 * Takes one DragEventData rather than a list. With a non-null record and isEvent true, it
	 * always returns exactly one entry, whatever the record contains.
	 */
	public static ArrayList<PreDataProp> run(DragEventData evtList, boolean isEvent,
			float x, float y, int w, int h,
			int alignx, int aligny,
			boolean isCenter,
			ArrayList<DataSetImpl> dataSetImplList,
			String strId ) {
		
		ArrayList<PreDataProp> preData = null;
		boolean isStartDebug = true;
		
		if(evtList != null) {
			// Returning before the list is created means a disabled object yields null, just as a
			// missing record does.
			if(isEvent == false)
				return null;
			
			preData = new ArrayList<PreDataProp>();
			
			if(preData != null) {
				DragEventData evtData = evtList; 
				int loop = evtData.getLoop();
				
						if(isStartDebug && ExValue.LOG_DISP)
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
					prop.mStepCount = evtData.getStepCount();
					preData.add(prop);
			}
		}
		
		return preData;
	}
}
