/*
 * Turns alarm event items into PreDataProp entries for the caller to run, based on elapsed days
 * and minutes read from a CountExtraObject. init clears each item's completion flag. run compares
 * each item's day and minute thresholds with the elapsed values and builds one entry per firing
 * item, plus a dead entry for each non-firing show item. All entries share the display position,
 * size, alignment and center flag passed in. run returns null rather than an empty list when
 * nothing was built.
 */
package jalderel.data.eventaction.impl;

import android.util.Log;

import java.util.ArrayList;

import jalderel.config.ActConst;
import jalderel.config.ExValue;
import jalderel.data.eventaction.AlarmEventData;
import jalderel.data.object.CountExtraObject;
import jalderel.studiomake.DataSetImpl;
import jalderel.studiomake.PreDataProp;

/**
 * @brief  alarm event action impl
 *
 */
public final class AlarmEventImpl
{
	private static String TAG = "AlarmEventImpl";
	
	/**
	 * @brief 初期化
	 * @param _evtList : alarm event list
	 * @param _isEvent : event : true, no event : false;
	 */
	public static void init(ArrayList<AlarmEventData> _evtList, boolean _isEvent)
	{
		// nullチェック.
		if(_evtList != null)
		{
			// _isEvent plays no part in the reset, and null items are skipped.
			for( int i = 0; i < _evtList.size(); i++ )
			{
				AlarmEventData evtData = _evtList.get(i);
				if( evtData != null )
				{
					evtData.setComplete(false);
				}
			}
		}
	}
	
	/**
	 * @brief run
	 * @param _countExtraObject : 経過日数/分の取得元
	 * @param _evtList      : event list
	 * @param _isEvent      : has event : true, no event : false
	 * @param _dspX         : disp x位置
	 * @param _dspY         : disp y位置
	 * @param _dspWidth   : 幅.
	 * @param _dspHeight  : 高さ.
	 * @param _alignX     : x.middle,left,right
	 * @param _alignY     : y.left,middle,right
	 * @param topZeroY　: 中心座標フラグ.
	 * @param _dataSetImplList : dataset list
	 * @param strId : id
	 * @return 実行するプリデータ(なければnull)
	 */
	
	public static ArrayList<PreDataProp> run(CountExtraObject _countExtraObject, ArrayList<AlarmEventData> _evtList,boolean _isEvent,
            float _dspX, float _dspY, int _dspWidth, int _dspHeight,
            int _alignX, int _alignY, boolean topZeroY,
			ArrayList<DataSetImpl> _dataSetImplList, String strId )
	{
		ArrayList<PreDataProp> preData = null;
        int count = 0;
		// With a null list or _isEvent false, count stays 0 and null is returned.
		if( _evtList != null && _isEvent)
		{
            preData = new ArrayList<PreDataProp>();

			// 全てのプリデータを設定.
			int _diffday = _countExtraObject.getDifferenceDay();
            // Elapsed values are read once before the loop, so _countExtraObject must be non-null
            // whenever a list is processed.
            int _diffmin = _countExtraObject.getDifferenceMin();
			for( int i = 0; i < _evtList.size(); i++ )
			{
				AlarmEventData evtData = _evtList.get(i);
				// Start time is VALUE_NONE for every alarm entry; only the end time comes from the
				// item.
				long mStartTime = ExValue.VALUE_NONE;
                long mEndTime   = evtData.getEndTime();
                int alarmDay    = evtData.getDay();
                int alarmMin    = evtData.getMin();
				int loop        = evtData.getLoop();

                // diffの時間が超えた場合
                boolean bIsAct = false;
                // VALUE_MIN_1000 marks an unset threshold. An item fires if either set threshold
                // is at least the elapsed value: a day of 3 with 2 days elapsed fires, with 4 it
                // does not. With both unset it never fires.
                if( alarmDay != ExValue.VALUE_MIN_1000 )
                {
                    if( alarmDay >= _diffday )
                    {
                        bIsAct = true;
                    }
                }
                if( alarmMin != ExValue.VALUE_MIN_1000 )
                {
                    if( alarmMin >= _diffmin )
                    {
                        bIsAct = true;
                    }
                }

				if( ExValue.LOG_DISP ) Log.v(TAG, "--->run : " + i + ":" + _diffday + ":" + alarmDay + ":" + bIsAct + ":" + evtData.getAct() + ":" + evtData.getActId());

				// 判定
				if( bIsAct == true)
				{
					PreDataProp prop = new PreDataProp();

					// 経過日数がマイナスの場合は、死亡にする
					if( _diffday < 0 )
					{
						// A negative day difference overrides the item's own act with ACT_DEAD_I.
						prop.mAct = ActConst.ACT_DEAD_I;
					}else {
                        prop.mAct = evtData.getAct();
                    }

					// ActIDを登録
		            prop.mActId = evtData.getActIdInt();
					// テキストのActID
                    prop.mActStringId = evtData.getActId();
					// 位置を登録.
                    prop.mEventPosition = evtData.getShowPosition();

					// set position.
		          	prop.mPosX = _dspX;
		          	prop.mPosY = _dspY;
		          	prop.mWidth = _dspWidth;
		            prop.mHeight = _dspHeight;

                    prop.mAlignX = _alignX;
                    prop.mAlignY = _alignY;
                    prop.mIsCenterPos = topZeroY;

                    prop.mPreActId = evtData.getActIdInt();
					prop.mStartTime = mStartTime;
                    prop.mEndTime   = mEndTime;
					prop.mLoop = loop;
                    prop.mStepCount = evtData.getStepCount();
					preData.add(prop);
                    count ++;
				} else {

                    // A show item that does not fire still yields an entry, forced to dead; unlike
                    // the firing branch, mActStringId is left unset.
                    if( evtData.getAct() == ActConst.ACT_SHOW_I )
                    {
                        PreDataProp prop = new PreDataProp();

                        // actionがshowのときは、deadを設定
                        prop.mAct = ActConst.ACT_DEAD_I;
                        prop.mActId = evtData.getActIdInt();
                        // 位置を登録.
                        prop.mEventPosition = evtData.getShowPosition();

                        prop.mPosX = _dspX;
                        prop.mPosY = _dspY;
                        prop.mWidth = _dspWidth;
                        prop.mHeight = _dspHeight;

                        prop.mAlignX = _alignX;
                        prop.mAlignY = _alignY;
                        prop.mIsCenterPos = topZeroY;

                        prop.mPreActId = evtData.getActIdInt();
                        prop.mStartTime = mStartTime;
                        prop.mEndTime   = mEndTime;
                        prop.mLoop = loop;
                        prop.mStepCount = evtData.getStepCount();
                        preData.add(prop);
                        count ++;
                    }
                }

			}
		}

        // A list that received no entries is replaced by null, so the no-event and no-match cases
        // return the same value.
        if( count == 0 ) preData = null;

		return preData;
	}
}
