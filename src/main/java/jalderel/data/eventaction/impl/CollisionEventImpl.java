package jalderel.data.eventaction.impl;

import android.util.Log;

import java.util.ArrayList;

import jalderel.config.ExValue;
import jalderel.data.eventaction.CollisionEventData;
import jalderel.studiomake.DataSetImpl;
import jalderel.studiomake.PreDataProp;

/**
 * @brief  CollisionEvent event action impl
 * 
 */
public final class CollisionEventImpl
{
	private static String TAG = "CollisionEventImpl";
	
	/**
	 * @brief initData
	 * @param _evtList : CollisionEvent event list
	 * @param _isEvent : event : true, no event : false;
	 */
	public static void init(ArrayList<CollisionEventData> _evtList, boolean _isEvent)
	{
		// nullチェック.
		if(_evtList != null)
		{
			// A null list does nothing and null entries are skipped. Every other entry has its
			// complete flag cleared.
			for( int i = 0; i < _evtList.size(); i++ )
			{
				CollisionEventData evtData = _evtList.get(i);
				if( evtData != null )
				{
					evtData.setComplete(false);
				}
			}
		}
	}
	
	/**
	 * @brief run
	 * @param _evtList      : CollisionEvent event list
	 * @param _isEvent      : has event : true, no event : false
	 * @param _dspX         : disp x位置
	 * @param _dspY         : disp y位置
	 * @param _dspWidth   : 幅.
	 * @param _dspHeight  : 高さ.
     * @param _alignX     : x.middle,left,right
     * @param _alignY     : y.left,middle,right
     * @param topZeroY　: 中心座標フラグ.
	 * @param _dataSetImplList : dataset list
	 * @param baseStrength : 衝突値
	 * @param _objectID : ActIdが-1の場合に使うobject id
	 * @return 実行するプリデータ(なければnull)
	 */
	public static ArrayList<PreDataProp> run(ArrayList<CollisionEventData> _evtList, boolean _isEvent,
                                                                                                       float _dspX, float _dspY, int _dspWidth, int _dspHeight,
                                                                                                       int _alignX, int _alignY, boolean topZeroY,
				                                                                                               ArrayList<DataSetImpl> _dataSetImplList, float baseStrength, int _objectID)
	{
		// The result is null when the list is null, when _isEvent is false, or when no entry is
		// exceeded.
		ArrayList<PreDataProp> preData = null;
        int count = 0;
		if( _evtList != null && _isEvent)
		{
            preData = new ArrayList<PreDataProp>();

			// 全てのプリデータを設定.
			for( int i = 0; i < _evtList.size(); i++ )
			{
				CollisionEventData evtData = _evtList.get(i);
				int loop = evtData.getLoop();

                float strength = evtData.getStrength();
                // The comparison is strict, so an entry strength of 2.0 fires at a base of 2.5 but
                // not at 2.0. With the default strength of 0, any positive base fires.
                if(baseStrength > strength)
                {
                    if( ExValue.LOG_DISP ) Log.v(TAG, "~~~~Start~~~~~" + _objectID );
                    PreDataProp prop = new PreDataProp();

                    // set act.
                    prop.mAct = evtData.getAct();
                    // ActIDを登録
                    prop.mActId = evtData.getActIdInt();
                    // An int act id of -1 falls back to the object id. The string act id is left
                    // as configured.
                    if( prop.mActId == -1) prop.mActId = _objectID;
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
                    prop.mStepCount = evtData.getStepCount();
                    prop.mLoop = loop;
                    preData.add(prop);
					count ++;
                }
			}
		}
        // Collapses an empty result to null.
        if( count == 0 ) preData = null;

		return preData;
	}
}
