package jalderel.data.eventaction.impl;

import android.util.Log;

import java.util.ArrayList;

import jalderel.config.ExValue;
import jalderel.data.eventaction.CompleteEventData;
import jalderel.studiomake.DataSetImpl;
import jalderel.studiomake.PreDataProp;

/**
 * @brief  complete event action impl
 * 
 */
public final class CompleteEventImpl
{
	private static String TAG = "CompleteEventImpl";
	
	/**
	 * @brief initData
	 * @param _evtList : complete event list
	 * @param _isEvent : event : true, no event : false;
	 */
	public static void init(ArrayList<CompleteEventData> _evtList, boolean _isEvent)
	{
		// nullチェック.
		if(_evtList != null)
		{
			// A null list does nothing and null entries are skipped. Every other entry has its
			// complete flag cleared.
			for( int i = 0; i < _evtList.size(); i++ )
			{
				CompleteEventData evtData = _evtList.get(i);
				if( evtData != null )
				{
					evtData.setComplete(false);
				}
			}
		}
	}
	
	/**
	 * @brief run
	 * @param _evtList      : complete event list
	 * @param _isEvent      : has event : true, no event : false
	 * @param _dspX         : disp x位置
	 * @param _dspY         : disp y位置
	 * @param _dspWidth   : 幅.
	 * @param _dspHeight  : 高さ.
	 * @param _alignX     : x.middle,left,right
	 * @param _alignY     : y.left,middle,right
	 * @param topZeroY　: 中心座標フラグ.
	 * @param _dataSetImplList : dataset list
	 * @param _cropX : crop x
	 * @param _cropY : crop y
	 * @param _screenPos : screen position
	 * @param strId : id
	 * @return 実行するプリデータ(なければnull)
	 */
	public static ArrayList<PreDataProp> run(ArrayList<CompleteEventData> _evtList, boolean _isEvent,
			                                   float _dspX, float _dspY, int _dspWidth, int _dspHeight,
											   int _alignX, int _alignY, boolean topZeroY,
                                               ArrayList<DataSetImpl> _dataSetImplList,
                                               int _cropX, int _cropY, int _screenPos, String strId )
	{
		// The result is null when the list is null, when _isEvent is false, or when the list is
		// empty.
		ArrayList<PreDataProp> preData = null;
        int count = 0;
		if( ExValue.LOG_DISP ) Log.v(TAG, "run : " + _evtList + ":" + _isEvent);
		if( _evtList != null && _isEvent)
		{
            preData = new ArrayList<PreDataProp>();

			// 全てのプリデータを設定.
			for( CompleteEventData evtData : _evtList )
			{
				// Every entry fires with no condition, so a non-empty list always yields one
				// PreDataProp per entry. A null entry throws here.
				int loop = evtData.getLoop();
			if( ExValue.LOG_DISP ) Log.v(TAG, "~~~~Start~~~~~ : " + strId );
                PreDataProp prop = new PreDataProp();
                // set act.
                prop.mAct = evtData.getAct();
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
                // Screen position and crop are copied as in the click run. Offset is not set here.
                prop.mScreenPos = _screenPos;
                prop.mCropX = _cropX;
                prop.mCropY = _cropY;
                prop.mStepCount = evtData.getStepCount();
                prop.mLoop = loop;
                preData.add(prop);
				count ++;
			}
		}
        // This reaches null only for an empty list, because every entry adds one item.
        if( count == 0 ) preData = null;

		return preData;
	}
}
