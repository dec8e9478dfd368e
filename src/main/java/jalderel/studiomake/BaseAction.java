/*
 * Base for per-sprite behaviour. Draw forwards to the sprite's own drawing. Action runs one frame
 * of a live sprite's logic and then fires its event action lists. After copying the shake sensor's
 * speed into the sprite and calling the sprite's Action, it checks, in fixed order, the time,
 * timer, shake, web-complete, wake-up, alarm, notification and stepper events. Each event with a
 * pending PreDataProp list is handed to ActionDeadShowEvent.action with VALUE_NONE as the touch
 * position. Action returns true when the sprite ends the frame dead.
 */
package jalderel.studiomake;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

import jalderel.config.ExValue;
import jalderel.data.item.DataSet;
import jalderel.data.object.PreImageLoad;
import jalderel.data.object.SpriteObject;
import jalderel.sersor.ShakeSensor;

/*
 * 各動作の指定処理の親クラス
 */
public class BaseAction {
	private final String TAG = "BaseAction";
	private boolean mIsShakeSensor = false;
	public BaseAction(){
		;
	}
	public void Draw(Context context, Canvas canvas, SpriteObject objData,
			ArrayList<DataSetImpl> group, int disp_w, int disp_h,
			int offset_x, float sensor_x, float sensor_y, Paint bmpPaint ,float scrollweight) {
		objData.Draw(canvas, group, disp_w,
				disp_h, offset_x, sensor_x, sensor_y,bmpPaint,scrollweight );
	}
	/*
	 * アクションイベントの中でループ処理をすると処理落ちになる可能性が高くなるので注意！ loopは同グループ内でのループのこと。
	 */
	public boolean Action(Context context, SpriteObject spObject,
			ArrayList<DataSet> dataSetList
			,ArrayList<DataSetImpl> dataSetImplList,
			DataSetImpl currentImpl
			,int disp_w, int disp_h, 
			int sensorOffsetX5,
			ShakeSensor shakeSensor ,boolean isWakeUp,boolean isVisible
			,float sensor_x,float sensor_y
			,PreImageLoad preimage
			,long currentTime
			) {
		boolean dead = false;
		if (spObject.getDead() == false) {
			// With no shake sensor, the sprite's shake speed is left as it was and the shake event
			// below is skipped.
			if( shakeSensor != null ){
				float  shakeSpeed = shakeSensor.getSpeed();
				spObject.setShakeSpeed(shakeSpeed);
			}

			spObject.Action(dataSetImplList,
					disp_w, disp_h, sensorOffsetX5,sensor_x,sensor_y,isWakeUp,isVisible);
			if (spObject.getTimeEventObj() != null) {
				ArrayList<PreDataProp> pdp = spObject.getTimePreData();
				if (pdp != null) {
					// disp_w and disp_h are passed in the cropx and cropy slots of
					// ActionDeadShowEvent.action.
					ActionDeadShowEvent.action(context ,
							ExValue.VALUE_NONE,ExValue.VALUE_NONE,pdp,
							dataSetList
							,spObject
							,dataSetImplList
							,currentImpl,null
							,false
							,disp_w,disp_h,preimage
							,currentTime);
					// The time event is one-shot: once its actions run the sprite is marked dead.
					// The later events in this frame still get checked, and the final check then
					// handles sound release.
					spObject.setDead(true);
					dead = true;
				}
			}
			/*
			 * タイマイベントが存在する場合
			 */
			if (spObject.getTimerEventDataObj() != null) {
				ArrayList<PreDataProp> pdp = spObject.getTimerPreData();
				if (pdp != null) {
					ActionDeadShowEvent.action(context ,
							ExValue.VALUE_NONE,ExValue.VALUE_NONE,pdp,
							dataSetList
							,spObject
							,dataSetImplList
							,currentImpl,null
							,false
							,disp_w,disp_h,preimage
							,currentTime);
				}
			}			

			/*
			 * シェイクイベントが存在する場合
			 */
			if (spObject.getShakeEventDataObj() != null&&shakeSensor!=null) {
				ArrayList<PreDataProp> pdp = spObject.getShakePreData();
				if (pdp != null) {
					ActionDeadShowEvent.action(context ,
							ExValue.VALUE_NONE,ExValue.VALUE_NONE,pdp,
							dataSetList
							,spObject
							,dataSetImplList
							,currentImpl,null
							,false
							,disp_w,disp_h,preimage
							,currentTime);
					// Both speeds are zeroed because the sensor otherwise keeps its value until
					// its next 200 ms sample, so the same shake could act again next frame.
					spObject.setShakeSpeed(0);
					shakeSensor.setSpeed(0);
				}
			}			

			/*
			 * WebLinkコンプリートイベントが存在する場合
			 */
			if (spObject.getWebLinkEventObj() != null&&spObject.getWebCompleteEventObj()!=null) {
				ArrayList<PreDataProp> pdp = spObject.getWebCompletePreData();
				if (pdp != null) {
					ActionDeadShowEvent.action(context ,
							ExValue.VALUE_NONE,ExValue.VALUE_NONE,pdp,
							dataSetList
							,spObject
							,dataSetImplList
							,currentImpl,null
							,false
							,disp_w,disp_h,preimage
							,currentTime);
				}
			}			

			
			/*
			 * スクロールWAKEUPイベントが存在する場合
			 */
			if( (isWakeUp||isVisible)&&spObject.getWakeUpEventDataObj() != null ){
				ArrayList<PreDataProp> pdp = spObject.getWakeUpPreData();
				if (pdp != null) {
					ActionDeadShowEvent.action(context ,
							ExValue.VALUE_NONE,ExValue.VALUE_NONE,pdp,
							dataSetList
							,spObject
							,dataSetImplList
							,currentImpl,null
							,false
							,disp_w,disp_h,preimage
							,currentTime);
					// Wake-up fires when either isWakeUp or isVisible is set. It is marked
					// complete and its pre-data is reset so the list is not replayed.
					spObject.setWakeUpComplete(true);
					spObject.setWakeUpPreDataInit();
				}
			}			
			
			if (spObject.getAlarmEventObj() != null) {
				ArrayList<PreDataProp> pdp = spObject.getAlarmPreData();
				if (pdp != null) {
					ActionDeadShowEvent.action(context ,
							ExValue.VALUE_NONE,ExValue.VALUE_NONE,pdp,
							dataSetList
							,spObject
							,dataSetImplList
							,currentImpl,null
							,false
							,disp_w,disp_h,preimage
							,currentTime);
				}
			}
			if (spObject.getNotiEventObj() != null) {
				ArrayList<PreDataProp> pdp = spObject.getNotiPreData();
				if (pdp != null) {
					ActionDeadShowEvent.action(context ,
							ExValue.VALUE_NONE,ExValue.VALUE_NONE,pdp,
							dataSetList
							,spObject
							,dataSetImplList
							,currentImpl,null
							,false
							,disp_w,disp_h,preimage
							,currentTime);
				}
			}
			/*
			 * ステッパーイベントが存在する場合
			 */
			if (spObject.getStepperEventObj() != null) {
				ArrayList<PreDataProp> pdp = spObject.getStepperPreData();
				if (pdp != null) {
					ActionDeadShowEvent.action(context ,
							ExValue.VALUE_NONE,ExValue.VALUE_NONE,pdp,
							dataSetList
							,spObject
							,dataSetImplList
							,currentImpl,null
							,false
							,disp_w,disp_h,preimage
							,currentTime);
					// As with wake-up, the stepper pre-data is reset once its actions have run.
					spObject.setStepperPreDataInit();
				}
			}			
			
		}
		// This check sits outside the live branch, so a sprite already dead on entry also returns
		// true. Its sound is released only when it has a sound event that is not enabled for
		// clicks.
		if (spObject.getDead() == true) {
			if (spObject.getSndEventObj() != null && !spObject.getEnableClickSndEvent()) {
				spObject.releaseSound();
			}
			dead = true;
		}
		return dead;
	}

	public void Touch() {
		;
	}
}
