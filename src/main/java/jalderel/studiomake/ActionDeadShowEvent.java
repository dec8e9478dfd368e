/*
 * Applies a list of PreDataProp action entries to the scene's list of DataSetImpl objects. For
 * each non-null entry, mAct selects dead, show, up/down or step-up/step-down handling through
 * SearchDataSetAndImpl. A show builds a new instance from dataSetList at index mActId and inserts
 * it into dataSetImplList at the layer position for that id. action returns newImp as left by the
 * last show entry that reached SearchDataSetAndImpl.show, or null if none did. add inserts an
 * already built instance at the same kind of layer position.
 */
package jalderel.studiomake;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import jalderel.config.ActConst;
import jalderel.config.ExValue;
import jalderel.data.item.DataSet;
import jalderel.data.object.PreImageLoad;
import jalderel.data.object.SpriteGroupObject;
import jalderel.data.object.SpriteObject;
import jalderel.util.search.SearchDataSetAndImpl;
import jalderel.util.search.SearchForIDCount;

/*
 * アクション　Show/Dead/UP/Doun用の処理クラス
 */
public final class ActionDeadShowEvent{
	private static String TAG = "ActionDeadShowEvent";
	public static DataSetImpl action( Context context ,float mousex,float mousey,
			ArrayList<PreDataProp> preData
			,ArrayList<DataSet> dataSetList
			,SpriteObject spObject
			,ArrayList<DataSetImpl> dataSetImplList
			,DataSetImpl currentImpl
			,SpriteGroupObject spGroup
			,boolean isGroup
			,int cropx,int cropy
			,PreImageLoad preimage
			,long currentTime
			){
		DataSetImpl newImp = null;
		for( PreDataProp pdp :preData ){
			if (pdp != null) {
				if( ExValue.LOG_DISP) Log.v(TAG,"action dead : "+pdp.mAct+":"+pdp.mActId+":"+pdp.mActStringId+":"+isGroup+":"+currentImpl);
				if( pdp.mAct == ActConst.ACT_DEAD_I ){
					// With no target id, dead applies to the whole sprite group when isGroup is
					// set, and otherwise to currentImpl alone.
					if( pdp.mActId == ExValue.VALUE_NONE ){
						if( isGroup ){
							SearchDataSetAndImpl.dead(spGroup, preimage);
						}else{
							SearchDataSetAndImpl.dead(currentImpl, preimage,pdp.mAct);
						}
					}else{
						// With a target id, every matching instance in dataSetImplList is handled;
						// true here distinguishes dead from the up/down calls, which pass false.
						SearchDataSetAndImpl.dead(dataSetImplList, pdp.mActId, preimage,true,pdp.mAct);

					}
				}else if( pdp.mAct == ActConst.ACT_SHOW_I ){
					if( pdp.mActId != ExValue.VALUE_NONE ){
						// mActId is used directly as an index into dataSetList, so it must lie
						// within that list's bounds.
						DataSet ds = dataSetList.get(pdp.mActId);
						if( ds != null){
							int count = 0;
							if( pdp.mLoop != 0 ){
								count = SearchForIDCount.count(dataSetImplList, pdp.mActId);
							}
							// Example: with mLoop 3 and three instances of the id already present,
							// the show is skipped. An mLoop of 0 means no limit, and counting is
							// not done at all.
							if(count>=pdp.mLoop&&pdp.mLoop!=0){
								;	// ループの設定セット数が一致している。
							}else{
								newImp = SearchDataSetAndImpl.show(context ,mousex,mousey,ds,pdp,false,cropx,cropy,preimage,currentTime);
								if( newImp != null ){
									// When layer returns VALUE_NONE the instance is appended at
									// the end; otherwise it is inserted at that index, shifting
									// later entries back.
									int index=SearchDataSetAndImpl.layer(dataSetImplList,pdp.mActId);
									if( index==ExValue.VALUE_NONE ){
										dataSetImplList.add(newImp);
									}else{
										dataSetImplList.add(index,newImp);
									}
								}
							}
						}
					}
				}else if( pdp.mAct == ActConst.ACT_UP_I || pdp.mAct == ActConst.ACT_DOWN_I ){
					// Up and down reuse the dead routine, which tells them apart by the action
					// code passed as the last argument.
					if( pdp.mActId == ExValue.VALUE_NONE ){
						SearchDataSetAndImpl.dead( currentImpl, preimage,pdp.mAct);
					}else{
						SearchDataSetAndImpl.dead( dataSetImplList,pdp.mActId,preimage,false,pdp.mAct);
					}
				}else if( pdp.mAct == ActConst.ACT_STEPUP_I || pdp.mAct == ActConst.ACT_STEPDOWN_I ){
					SpriteObject so =  SearchDataSetAndImpl.search(dataSetImplList,pdp.mActId);
					if( so != null ){
						if( pdp.mAct == ActConst.ACT_STEPUP_I ){
							// Math.abs makes the direction depend only on the action: an
							// mStepCount of -2 gives +2 for step-up and -2 for step-down.
							so.setStepCount( Math.abs(pdp.mStepCount) );
						}else if( pdp.mAct == ActConst.ACT_STEPDOWN_I ){
							so.setStepCount( Math.abs(pdp.mStepCount)*-1 );
						}
					}
				}
			}
		}
		return newImp;
	}
	public static void  add(Context context,float mousex,float mousey,DataSetImpl dataImpl,ArrayList<DataSetImpl> dataSetImplList,int objid  ){
		if( dataImpl != null ){
			
				int index=SearchDataSetAndImpl.layer(dataSetImplList,objid);
				// With logging on, this line requires dataImpl to carry a sprite group with a
				// current sprite.
				if( ExValue.LOG_DISP)  Log.v(TAG,"action layer : "+index+":"+objid+":"+dataImpl.getSpriteGroupObject().getCurrentSpriteObject().getStringObjectId());
				if( index==ExValue.VALUE_NONE ){
					dataSetImplList.add(dataImpl);
				}else{
					dataSetImplList.add(index,dataImpl);
				}
			
		}
	}
}
