/*
 * Forwards a scroll direction to the sprites currently shown in each data set and runs the first
 * resulting set of pre-data as an action. Each alive sprite with a scroll event object gets
 * onScrollEvent, then its scroll pre-data is read. The first non-null pre-data goes to
 * ActionDeadShowEvent.action with the area list, crop offsets and full time, and the call then
 * ends.
 */
package jalderel.studiomake;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import jalderel.config.ExValue;
import jalderel.data.item.DataSet;
import jalderel.data.object.SpriteObject;

public class ScrollEvent {

    private final String TAG = "ScrollEvent";

    public ScrollEvent(){
    }

    //scrollEvent
    public void onScroll(Context context, ArrayList<DataSetImpl> dsimplArray, ArrayList<DataSet> areaArray, int direction, int cropx, int cropy, long fullTime){

        // List order decides priority: earlier data sets are tried first.
        for (int i = 0; i < dsimplArray.size();i++){
            DataSetImpl dsimpl = (DataSetImpl) dsimplArray.get(i);

            // Only the group's current sprite is considered, not every sprite in the group.
            if (dsimpl.getSpriteGroupObject() != null){
                // 현재 표시되어 있는 객체만...
                SpriteObject spData = dsimpl.getSpriteGroupObject().getCurrentSpriteObject();
                if (spData != null){

                    if (ExValue.LOG_DISP){
                        Log.v(TAG, "onScroll : " + spData.getObjectId() + ":" + spData.getPosX() + ":" + spData.getPosY());
                    }

                    // Dead sprites and sprites without a scroll event object are skipped.
                    if (spData.getDead() == false && spData.getScrollEventObj() != null){
                        spData.onScrollEvent(dsimplArray, direction);
                        ArrayList<PreDataProp> preDataArray = spData.getScrollPreData();

                        if (ExValue.LOG_DISP){
                            Log.v(TAG, "onScroll1 : " + spData.getStringObjectId() + ":" + direction);
                            Log.v(TAG, "onScroll2 : " + preDataArray);
                        }

                        // Null pre-data lets the loop move on to the next data set.
                        if (preDataArray != null){
                            ActionDeadShowEvent.action(context, ExValue.VALUE_NONE, ExValue.VALUE_NONE, preDataArray, areaArray, spData, dsimplArray, dsimpl, null, false, cropx, cropy, null, fullTime);
                            // Returning here means later sprites get no onScrollEvent call for
                            // this scroll.
                            return;
                        }
                    }
                    spData.getDead();
                }
            }
        }
    }
}
