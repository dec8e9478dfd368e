/*
 * Fires stepper event records whose step value equals the current step count. Each record counts
 * how often it has fired and stops after its loop limit, where a limit of 0 means no limit. init
 * clears completion and resets each record's loop counter, which re-arms the records. run checks
 * step and loop for each record and advances the counter of every record that fires. Because that
 * counter lives on the record, results depend on earlier run calls until init is called again.
 */
package jalderel.data.eventaction.impl;

import java.util.ArrayList;

import jalderel.data.eventaction.StepperEventData;
import jalderel.studiomake.DataSetImpl;
import jalderel.studiomake.PreDataProp;

public final class StepperEventImpl {
	private static String TAG = "StepperEventImpl";
	
	public StepperEventImpl() {
		;
	}
	
	public static void init(ArrayList<StepperEventData> evtList, boolean isEvent) {
		if(evtList != null) {
			for(int i=0; i<evtList.size(); i++) {
				StepperEventData evtData = evtList.get(i);
				if(evtData != null) {
					evtData.setComplete(false);
					evtData.InitCurrentLoop();
					
				}
			}
		}
	}
	
	public static ArrayList<PreDataProp> run(ArrayList<StepperEventData> evtList, boolean isEvent,
			float x, float y, int w, int h,
			int alignx, int aligny,
			boolean isCenter,
			ArrayList<DataSetImpl> dataSetImplList,
			String strId,
			int stepCount) {
		
		ArrayList<PreDataProp> preData = null;
		int elementCount = 0;
		boolean isStepMatched = false; // 스텝 값과 일치할 경우
		boolean isNotOverLoop;	  // 루프 초과상태가 아닐경우
		
		if(evtList != null) {
			if(isEvent == false)
				return null;
			
			preData = new ArrayList<PreDataProp>();
			
			for(StepperEventData evtData : evtList) {
				int loop = evtData.getLoop();
				int currentLoop = evtData.getCurrentLoop();
				int nStepValue = evtData.getStepValue();
				
				// Only an exact match fires. A step count of 5 triggers records whose step value
				// is 5 and no others.
				if(stepCount == nStepValue)
					isStepMatched = true;
				else
					isStepMatched = false;
				
				// Example: with a loop of 3, currentLoop values 0, 1 and 2 pass. The third firing
				// raises the counter to 3, after which 3 < 3 fails. A loop of 0 always passes.
				isNotOverLoop = (currentLoop < loop || loop == 0) ? true : false;
				
				if(isStepMatched && isNotOverLoop) {
					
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
					
					// The counter advances only after an entry is added, so a record that is
					// skipped because of a step mismatch does not use up a loop.
					evtData.IncreaseCurrentLoop();
				}
			}
		}
		
		if(elementCount == 0) {
			preData = null;
		}
		
		return preData;
	}
}
