/*
 * Holds the settings of one data-driven move event and replays preset frames relative to a start
 * position. setPreSetData fills the preset. MakeMove records the start position and calls
 * intiCount on the preset. Each Draw then reads a frame from getData and returns the start plus
 * the offsets, together with alpha, rotation, scale and a playback count. When a frame's index 6
 * is VALUE_NONE, the count rises, intiCount is called again, and the end flag stays set until
 * initIsEnd clears it. Only MOVE_DATA_I produces frames.
 */
package jalderel.data.eventmove.impl;

import android.util.Log;

import jalderel.Object.data.PreSettingDataMove;
import jalderel.Object.data.PreSettingMoveImpl;
import jalderel.config.ExValue;
import jalderel.config.MoveEventConst;
import jalderel.config.MoveOptionConst;

public class MoveEventDataMoveImpl{

	private static String TAG = "MoveEventDataMoveImpl";

	private int mEventType = ExValue.VALUE_NONE;
	private int mMoveFunc = ExValue.VALUE_NONE;
	private String mDataPath = "";
	private int mOpt = MoveOptionConst.MOVE_OPT_ONEWAY_I;
	private boolean mEndEvent = false;
	private boolean misEnd = false;

	private PreSettingMoveImpl mPreSetData = null;

	//初期座標
	private float mInitPosX = ExValue.VALUE_NONE;
	private float mInitPosY = ExValue.VALUE_NONE;

	private boolean mbStart = true;

	private int mConflictCount = 0;


	public void setEventType(int eventtype){mEventType = eventtype;}

	public int getEventType(){return mEventType;}

	public void setMoveFunc(int movetype){mMoveFunc = movetype;}

	public int getMoveFunc(){return mMoveFunc;}

	public void setDataPath(String path){mDataPath = path;}

	public String getDataPath(){return mDataPath;}

	public void setOpt(int opt){mOpt = opt;}

	public int getOpt(){return mOpt;}

	public void setEndEvent(boolean isEndEvent){mEndEvent = isEndEvent;}

	public boolean getEndEvent(){return mEndEvent;}

	/**
	 * Copies the values into one preset object, created on the first call and reused afterwards,
	 * so later calls overwrite its fields. Without this call, MakeMove and Draw hit a null preset;
	 * the exception is caught and logged, and Draw returns null.
	 */
	public void setPreSetData(PreSettingDataMove preSetting){

		if(mPreSetData == null)
		{
			mPreSetData = new PreSettingMoveImpl();
		}

		mPreSetData.setAlpha(preSetting.getAlpha());
		mPreSetData.setPosX(preSetting.getPosX());
		mPreSetData.setPosY(preSetting.getPosY());
		mPreSetData.setRotate(preSetting.getRotate());
		mPreSetData.setScaleX(preSetting.getScaleX());
		mPreSetData.setScaleY(preSetting.getScaleY());

		mPreSetData.setTotalCount(preSetting.getTotalCount());
	}

	public PreSettingMoveImpl getPreSetData(){

		return mPreSetData;
	}

	// コンストラクタ
	public MoveEventDataMoveImpl(){

	}

	// 移動量の作成
	public void MakeMove(float x, float y)
	{
		try{

			if(mMoveFunc == MoveEventConst.MOVE_DATA_I)
			{
				//初期座標設定
				mInitPosX = x;
				mInitPosY = y;

				mPreSetData.intiCount();
			}

			if(ExValue.LOG_DISP) {
				Log.v(TAG, "MakeMove : " + x + ":" + y);
			}
		}
		catch(Exception e)
		{
			Log.v("Sprieobject", "error setMoveData : " + e.getMessage());
		}

		// Set even when the block above threw.
		mbStart = true;
	}

	public float[] Draw(float x, float y){
		//座標の計算
		try
		{
			// 以下①to~まで正常終了すれば戻り値を配列にセット
			if(mMoveFunc == MoveEventConst.MOVE_DATA_I)
			{
 				//データタイプ

				float[] preSetData = mPreSetData.getData();

				if(preSetData == null)
				{
					return null;
				}

				// Index 6 equal to VALUE_NONE marks the end of the data. This same frame's offsets
				// still give the returned position.
				if(preSetData[6] == ExValue.VALUE_NONE)
				{
					// 繰り返し回数の加算
					mConflictCount++;
					mPreSetData.intiCount();
					misEnd = true;
				}

				float disx = preSetData[0];
				float disy = preSetData[1];

				float posX = mInitPosX + disx;
				float posY = mInitPosY + disy;

				float alpha = preSetData[2];
				float rotate = preSetData[3];
				float scalex = preSetData[4];
				float scaley = preSetData[5];

				// The seventh element carries the playback count as a float, for example 2.0 after
				// the data has ended twice.
				return  new float[] {posX, posY, alpha, rotate, scalex, scaley, mConflictCount };

			}
		}
		catch(Exception e)
		{
			Log.e("MoveEventDataMoveData", "error Draw : " + e.getMessage());
		}

		// Reached only when no frame was returned: a move function other than MOVE_DATA_I, or a
		// caught exception. A null getData result returns earlier and leaves mbStart unchanged.
		mbStart = false;

		return null;
	}

	public int getConflictCount()
	{
		return mConflictCount;
	}

	public boolean getIsEnd()
	{
		return misEnd;
	}

	public void initIsEnd()
	{
		misEnd = false;
	}

}
