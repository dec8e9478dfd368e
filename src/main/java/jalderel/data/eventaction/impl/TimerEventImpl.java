/*
 * Runs repeating timer event records. Each record fires once the time elapsed since its stored
 * start reaches its random interval, after which its clock restarts and a loop is counted. init
 * must run first, because it sets each record's start time, draws the random interval, clears
 * completion and resets the loop counter. Each firing changes the record, so successive run calls
 * continue from the state left by earlier calls. A loop limit of 0 means the record can fire
 * without limit.
 */
package jalderel.data.eventaction.impl;

import java.util.ArrayList;

import jalderel.data.eventaction.TimerEventData;
import jalderel.studiomake.DataSetImpl;
import jalderel.studiomake.PreDataProp;

public final class TimerEventImpl {
	private static String TAG = "TimerEventImpl";
	
	public TimerEventImpl() {
		;
	}
	
	/**
	 * currentTime becomes every record's start, so it should come from the same clock that run
	 * reads, System.currentTimeMillis. The random interval is drawn once here and is not redrawn
	 * by run.
	 */
	public static void init(ArrayList<TimerEventData> evtList, boolean isEvent, long currentTime) {
		if(evtList != null) {
			for(int i=0; i<evtList.size(); i++) {
				TimerEventData evtData = evtList.get(i);
				if(evtData != null) {
					
					evtData.setStartTime(currentTime);
					evtData.calcRandomSec();
					
					evtData.setComplete(false);
					evtData.InitCurrentLoop();
					
				}
			}
						
		}
	}
	
	public static ArrayList<PreDataProp> run(ArrayList<TimerEventData> evtList, boolean isEvent,
			float x, float y, int w, int h,
			int alignx, int aligny,
            boolean isCenter,
			ArrayList<DataSetImpl> dataSetImplList,
			String strId) {
		
		ArrayList<PreDataProp> preData = null;
		int elementCount = 0;
		
		if(evtList != null) {
			if(isEvent == false)
				return null;
			
			preData = new ArrayList<PreDataProp>();
			long compareSec;
			// The clock is read once, so every record in this pass is measured against the same
			// instant and restarted from it.
			long compareTime = System.currentTimeMillis();
			for(TimerEventData evtData : evtList) {
				long starttime = 0;
				int loop = evtData.getLoop();
				int currentLoop = evtData.getCurrentLoop();
				
				// Records that have used up their loops are skipped before any timing. With a loop
				// of 2, a currentLoop of 2 is skipped, while a loop of 0 is never skipped.
				if(currentLoop >= loop && loop != 0) {
					continue;
				}
				
				starttime = evtData.getStartTime();
				
				long rndSec = evtData.getRandomSec();
				// Example: start 10000, now 12500 and an interval of 2000 give a difference of
				// 2500, which is at least 2000, so the record fires. The value from getRandomSec
				// is compared without any unit conversion.
				long diffSec = compareTime - starttime;
				compareSec = (long)rndSec;
				
				if(diffSec >= compareSec) {
					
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
					// Restarting the clock at this call's reading means the next firing waits a
					// full interval from now.
					evtData.setStartTime(compareTime);
					evtData.IncreaseCurrentLoop();
				}
			}
		}
				
		if(elementCount == 0)
			preData = null;
		
		return preData;
	}
}
