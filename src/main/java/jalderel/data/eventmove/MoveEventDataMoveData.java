/*
 * Holds one move event's settings, with the event type, placement style and direction mapped from
 * strings to constant codes, plus the preset position data its file path points to. The setters
 * run first. ScreenCalc then loads the preset data from mDataPath and rewrites each point into
 * screen coordinates for the current orientation, so setDataPath and setSubordinate must be called
 * before it. getPreSetData returns null until ScreenCalc has run.
 */
package jalderel.data.eventmove;

import android.content.Context;

import jalderel.Object.data.PreSettingDataMove;
import jalderel.config.EventConst;
import jalderel.config.ExValue;
import jalderel.config.MoveEventConst;
import jalderel.config.MoveOptionConst;
import jalderel.data.item.ScreenHorRotateData;
import jalderel.data.item.ScreenVerRotateData;
import jalderel.util.calc.ScreenRotateCalc;

public class MoveEventDataMoveData {

	private int mEventType = ExValue.VALUE_NONE;						// イベント種類
	private int mMoveFunc = ExValue.VALUE_NONE;						// 連動配置/離散配置の種類
	private String mDataPath = "";										// ファイルパス
	private int mOpt = MoveOptionConst.MOVE_OPT_ONEWAY_I;				// 移動方向
	private boolean mEndEvent = false;									// 終了するか
	private boolean mIsSubordinate = false;								// 従属関係にあるか。True:あり False:なし
	/**
	 * Null until ScreenCalc builds it; each ScreenCalc call replaces it with a freshly loaded
	 * object.
	 */
	private PreSettingDataMove mPreSetData = null;						// プリセットデータ情報

	// イベント種類をセット
	public void setEventType(String eventtype){
		mEventType = EventConst.getEventType(eventtype);
	}
	
	// イベント種類を取得
	public int getEventType(){
		return mEventType;
	}
	
	// 連動配置/離散配置の種類をセット
	public void setMoveFunc(String movetype){
		mMoveFunc = MoveEventConst.getMoveFunc(movetype);
	}
	
	// 連動配置/離散配置の種類を取得
	public int getMoveFunc(){
		return mMoveFunc;
	}

	// ファイルパスをセット
	public void setDataPath(String path){
		// Drops one leading slash so the stored path is relative, e.g. "/move/a.csv" becomes
		// "move/a.csv"; only the first slash is removed, and a null path throws
		// NullPointerException here.
		boolean chk = path.startsWith("/");

		if(chk == true){
			mDataPath = path.substring(1,path.length());
		} else {
			mDataPath = path;
		}

	}
	
	// ファイルパスを取得
	public String getDataPath(){
		return mDataPath;
	}

	// 移動方向をセット
	public void setOpt(String opt){
		mOpt = MoveOptionConst.getMoveOpt(opt);
	}
	
	// 移動方向を取得
	public int getOpt(){
		return mOpt;
	}
	
	// イベント終了フラグをセット
	public void setEndEvent(boolean isEndEvent){
		mEndEvent = isEndEvent;
	}
	
	// イベント終了フラグを取得
	public boolean getEndEvent(){
		return mEndEvent;
	}
	
	// 従属関係のセット
	public void setSubordinate(boolean isSubordinate){
		mIsSubordinate = isSubordinate;
	}
	
	// 従属関係の取得
	public boolean getSubordinate(){
		return mIsSubordinate;
	}

	// プリセットデータを取得
	public PreSettingDataMove getPreSetData(){
		return mPreSetData;
	}
	
	// 画像ファイルの使用エリア部分計算
	public void ScreenCalc(Context context, ScreenVerRotateData verticalData, ScreenHorRotateData horizontalData){

		float downScale;
		float[] scaleposxy = new float[]{ExValue.VALUE_NONE,ExValue.VALUE_NONE};			// 開始位置
		
		// Vertical data wins when both are given; when it is null, horizontal must be non-null or
		// reading its fields throws NullPointerException.
		if(verticalData != null){
			downScale = verticalData.mDownScale;
			scaleposxy[0] = verticalData.mScalePosX;
			scaleposxy[1] = verticalData.mScalePosY;
		} else {
			downScale = horizontalData.mDownScale;
			scaleposxy[0] = horizontalData.mScalePosX;
			scaleposxy[1] = horizontalData.mScalePosY;
		}
		
		mPreSetData = new PreSettingDataMove(context, mDataPath);
		
		for(int i = 0; i < mPreSetData.getTotalCount(); i++){
			float[] posxy = mPreSetData.getData();
			float nxpos = posxy[0];
			float nypos = posxy[1];
			
			// 従属関係がある場合
			if(mIsSubordinate)
			{
				posxy = ScreenRotateCalc.PosCalcDownScale(nxpos,nypos,downScale);
			}
			else
			{
				posxy = ScreenRotateCalc.PosCalc(nxpos, nypos, scaleposxy[0], scaleposxy[1]);
			}

			// Writes the converted point back at index i, replacing the raw value read from the
			// file.
			mPreSetData.setPosX(i, posxy[0]);
			mPreSetData.setPosY(i, posxy[1]);
		}
		
		// Called once after every point has been rewritten, before the data is handed out through
		// getPreSetData.
		mPreSetData.intiCount();
	}
	
}
