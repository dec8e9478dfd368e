package jalderel.data.eventaction.impl;

import android.util.Log;

import java.util.ArrayList;

import jalderel.config.ExValue;
import jalderel.data.eventaction.ClickEventData;
import jalderel.studiomake.DataSetImpl;
import jalderel.studiomake.PreDataProp;

/**
 * @brief  click event action impl
 * 
 */
public final class ClickEventImpl
{
	private static String TAG = "ClickEventImpl";
	
	/**
	 * @brief 初期化
	 * @param _evtList : click event list
	 * @param _isEvent : event : true, no event : false;
	 */
	public static void init(ArrayList<ClickEventData> _evtList, boolean _isEvent)
	{
		// nullチェック.
		if(_evtList != null)
		{
			// A null list does nothing and null entries are skipped. Every other entry has its
			// complete flag cleared.
			for( int i = 0; i < _evtList.size(); i++ )
			{
				ClickEventData evtData = _evtList.get(i);
				if( evtData != null )
				{
					evtData.setComplete(false);
				}
			}
		}
	}
	
	/**
	 * @brief touchCheck
	 * @param _evtList : click event list
	 * @param _isEvent : has event : true, no event : false
	 * @param _clickColor : click color
	 * @return タッチ可能ならtrue
	 */
	public static boolean touchCheck(ArrayList<ClickEventData> _evtList, boolean _isEvent, int _clickColor)
	{
        // Any nonzero touched color counts as touchable. With color 0, the result is true only if
        // some entry has no click color (ExValue.VALUE_NONE). A null list or _isEvent false then
        // gives false.
        boolean isTouch = false;

        // clickcolorが0のときはeventdataのcolorをチェックする
        if(_clickColor == 0)
        {
            // nullチェック.
            if(_evtList != null && _isEvent)
            {
                for( int i = 0; i < _evtList.size(); i++ )
                {
                    // Entries are not null-checked, so a null entry throws.
                    ClickEventData evtData = _evtList.get(i);
                    int clickException = evtData.getClickColor();

                    if(clickException == ExValue.VALUE_NONE)
                    {
                        isTouch = true;
                    }
                }
            }
        }else{
            isTouch = true;
        }

		return isTouch;
	}
	
	/**
	 * @brief run
	 * @param _evtList      : event list
	 * @param _isEvent      : has event : true, no event : false
	 * @param _dspX         : disp x位置
	 * @param _dspY         : disp y位置
	 * @param _dspWidth   : 幅.
	 * @param _dspHeight  : 高さ.
     * @param _alignX     : x.middle,left,right
     * @param _alignY     : y.left,middle,right
     * @param topZeroY　: 中心座標フラグ.
	 * @param _clickColor : click color
	 * @param _dataSetImplList : dataset list
	 * @param _cropX : crop x
	 * @param _cropY : crop y
	 * @param _offsetX : offset x
	 * @param _screenPos : screen position
	 * @param strId : id
	 * @return 実行するプリデータ(なければnull)
	 */
	public static ArrayList<PreDataProp> run(ArrayList<ClickEventData> _evtList, boolean _isEvent, 
																										float _dspX, float _dspY, int _dspWidth, int _dspHeight,
                                                                                                        int _alignX, int _alignY, boolean topZeroY, int _clickColor ,
				                                                                                    ArrayList<DataSetImpl> _dataSetImplList,
				                                                                                    int _cropX, int _cropY, float _offsetX, int _screenPos, String strId )
	{
		// The result is null when the list is null, when _isEvent is false, or when no entry
		// passes the color test.
		ArrayList<PreDataProp> preData = null;
        int count = 0;
		if( _evtList != null && _isEvent)
		{
            preData = new ArrayList<PreDataProp>();

			// 全てのプリデータを設定.
			for( int i = 0; i < _evtList.size(); i++ )
			{
				ClickEventData evtData = _evtList.get(i);
				int loop = evtData.getLoop();

                int clickException = evtData.getClickColor();

                if( ExValue.LOG_DISP ) Log.e(TAG, "click color : " + clickException + ":" + _clickColor);
                // An entry fires when it has no click color or its color differs from the touched
                // one. With entry color 5, a touch of 5 skips it and a touch of 3 fires it.
                if(clickException == ExValue.VALUE_NONE || _clickColor != clickException)
                {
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
                    // Only the click and complete runs copy screen position and crop. Offset is
                    // copied only here.
                    prop.mScreenPos = _screenPos;
                    prop.mCropX = _cropX;
                    prop.mCropY = _cropY;
                    prop.mOffsetX = _offsetX;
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
