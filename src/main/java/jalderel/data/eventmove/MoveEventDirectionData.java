/*
 * Holds a directional move event: how it moves, which way it moves, where it goes, how far it
 * travels and the min/max speed range on each axis, mostly parsed from string settings. ScreenCalc
 * converts the distance, both speed ranges and the target's left/top into screen units for the
 * current orientation. It then calls calcSpeed, which draws the actual X and Y speeds from the
 * converted ranges. The setters must therefore run before ScreenCalc, and calcSpeed can be called
 * again later to draw new speeds from the same ranges.
 */
package jalderel.data.eventmove;

import android.util.Log;

import jalderel.config.EventConst;
import jalderel.config.ExValue;
import jalderel.config.MoveEventConst;
import jalderel.config.MoveOptionConst;
import jalderel.data.item.ScreenHorRotateData;
import jalderel.data.item.ScreenVerRotateData;
import jalderel.util.calc.RandomCalc;
import jalderel.util.calc.ScreenRotateCalc;

public class MoveEventDirectionData {
	private final String TAG = "MoveEventDirectionData";

	private int mEventType = ExValue.VALUE_NONE;						// イベント種類
	private int mMoveFunc = ExValue.VALUE_NONE;						// 動き方
	private float[] mSpeedRandomX = new float[]{ExValue.VALUE_NONE,ExValue.VALUE_NONE};		// 横移動時の速度(px/秒)
	/**
	 * Stays VALUE_NONE until calcSpeed or setSpeedX assigns it.
	 */
	private float mSpeedX = ExValue.VALUE_NONE;						// 横移動時の実際に使用する速度(px/秒)
	private float[] mSpeedRandomY = new float[]{ExValue.VALUE_NONE,ExValue.VALUE_NONE};		// 縦移動の速度(px/秒)
	private float mSpeedY = ExValue.VALUE_NONE;						// 縦移動時の実際に使用する速度(px/秒)
	private float[] mTargetRect = new float[]{ExValue.VALUE_NONE,ExValue.VALUE_NONE,ExValue.VALUE_NONE,ExValue.VALUE_NONE};	// 移動先座標位置
	private int mOpt = MoveOptionConst.MOVE_OPT_TWOWAY_I;				// 移動の向き
	private int mZigzagOpt = MoveOptionConst.MOVE_OPT_UP_I;			// ジグザグ時の最初の角度
	private float mDistence = ExValue.VALUE_NONE;						// 移動有効距離px
	private boolean mEndEvent = false;									// イベント終了の場合true

	// コンストラクタ
	public MoveEventDirectionData(){
	}
	
	// イベント種類をセット
	public void setEventType(String eventtype){
		mEventType = EventConst.getEventType(eventtype);
	}
	
	// イベント種類を取得
	public int getEventType(){
		return mEventType;
	}
	
	// 動き方をセット
	public void setMoveFunc(String movefunc){
		mMoveFunc = MoveEventConst.getMoveFunc(movefunc);
	}
	
	// 動き方を取得
	public int getMoveFunc(){
		return mMoveFunc;
	}

	// 横移動時の移動速度(px/秒)をセット
	public void setSpeedRandomX(String rndnum){
		
		// 乱数種類を取得
		int nRandType = RandomCalc.getRandomSpeedType(rndnum);

		// 乱数最小値
		int nStart = RandomCalc.getStartRandom(nRandType, rndnum);
		// Each bound is doubled unless RandomCalc returned VALUE_NONE, which keeps that marker for
		// "not given"; e.g. bounds 10 and 30 are stored as 20 and 60.
		if(nStart != ExValue.VALUE_NONE){
			nStart *= 2;
		}
		
		// 乱数最大値
		int nEnd = RandomCalc.getEndRandom(nRandType, rndnum);
		if(nEnd != ExValue.VALUE_NONE){
			nEnd *= 2;
		}
		
		if(ExValue.LOG_DISP){
			Log.v(TAG,"setSpeedRandomX : " + nStart + ":" + nEnd);
		}

		// 速度セット
		mSpeedRandomX = new float[]{nStart,nEnd};
	}
	
	// 横移動時の速度をセット
	public void setSpeedX(float speed){
		mSpeedX = speed;
	}
	
	// 横移動時の速度（乱数最小値）を取得
	public float getSpeedRandomStartX(){
		return mSpeedRandomX[0];
	}

	// 横移動時の速度(乱数最大値)を取得
	public float getSpeedRandomEndX(){
		return mSpeedRandomX[1];
	}

	// 横移動時の速度(乱数最小値/最大値)を取得
	public float[] getSpeedRandomX(){
		// Returns the stored array itself, so changes made by the caller alter the ranges that
		// ScreenCalc and calcSpeed read.
		return mSpeedRandomX;
	}

	// 縦移動時の移動速度(px/秒)をセット
	public void setSpeedRandomY(String rndnum){
		// 乱数種類を取得
		int nRandType = RandomCalc.getRandomSpeedType(rndnum);
		
		// 乱数最小値
		int nStart = RandomCalc.getStartRandom(nRandType, rndnum);
		// Same doubling as the X range, applied to the vertical bounds, with VALUE_NONE again left
		// as is.
		if(nStart != ExValue.VALUE_NONE){
			nStart *= 2;
		}
		
		// 乱数最大値
		int nEnd = RandomCalc.getEndRandom(nRandType, rndnum);
		if(nEnd != ExValue.VALUE_NONE){
			nEnd *= 2;
		}
		
		if(ExValue.LOG_DISP){
			Log.v(TAG,"setSpeedRandomY : " + nStart + ":" +nEnd);
		}
		
		// 速度セット
		mSpeedRandomY = new float[]{nStart,nEnd};
	}
	
	// 縦移動時の速度をセット
	public void setSpeedY(float speed){
		mSpeedY = speed;
	}
	
	// 縦移動時の速度（乱数最小値）を取得
	public float getSpeedRandomStartY(){
		return mSpeedRandomY[0];
	}
	
	// 縦移動時の速度（乱数最大値）を取得
	public float getSpeedRandomEndY(){
		return mSpeedRandomY[1];
	}

	// 縦移動時の速度（乱数最小値/最大値）を取得
	public float[] getSpeedRandomY(){
		return mSpeedRandomY;
	}
	
	// 移動先の座標位置をセット
	public void setTargetRect(float left, float top, float right, float bottom){
		mTargetRect = new float[]{left,top,right,bottom};
	}

	// 移動先の座標位置(左端)を取得
	public float getTargetLeft(){
		return mTargetRect[0];
	}

	// 移動先の座標位置(上端)を取得
	public float getTargetTop(){
		return mTargetRect[1];
	}
	
	// 移動先の座標位置(右端)を取得
	public float getTargetRight(){
		return mTargetRect[2];
	}
	
	// 移動先の座標位置(下端)を取得
	public float getTargetBottom(){
		return mTargetRect[3];
	}
	
	// 移動先の座標位置を取得
	public float[] getTargetRect(){
		return mTargetRect;
	}

	// 移動の向きをセット
	public void setOpt(String moveOpt){
		mOpt = MoveOptionConst.getMoveOpt(moveOpt);
	}
	
	// 移動の向きをIntでセット
	public void setOpt(int moveOpt){
		// Stores the code exactly as given, without the MoveOptionConst lookup done by the String
		// overload.
		mOpt = moveOpt;
	}
	
	// 移動の向きを取得
	public int getOpt(){
		return mOpt;
	}
	
	// ジグザグ時の最初の角度をセット
	public void setZigzagOpt(String moveOpt){
		mZigzagOpt = MoveOptionConst.getMoveOptDirection(moveOpt);
	}
	
	// ジグザグ時の最初の角度を取得
	public int getZigzagOpt(){
		return mZigzagOpt;
	}

	// 移動有効距離px をセット
	public void setDist(float dist){
		mDistence = dist;
	}
	
	// 移動有効距離px を取得
	public float getDist(){
		return mDistence;
	}
	
	// イベントを終了するかをセット
	public void setEndEvent(boolean isEndEvent){
		mEndEvent = isEndEvent;
	}
	
	// イベントを終了するかを取得
	public boolean getEndEvent(){
		return mEndEvent;
	}

	// 画像ファイルの使用エリア部分計算
	public void ScreenCalc(ScreenVerRotateData verticalData, ScreenHorRotateData horizontalData, int[] itemSize, int[] alignxy, int opt){
		
		float downScale;
		float[] scaleposxy = new float[]{ExValue.VALUE_NONE,ExValue.VALUE_NONE};			// 開始位置

		// Vertical data wins when both are given; when it is null, horizontal must be non-null.
		if(verticalData != null){
			downScale = verticalData.mDownScale;
			scaleposxy[0] = verticalData.mScalePosX;
			scaleposxy[1] = verticalData.mScalePosY;
		} else {
			downScale = horizontalData.mDownScale;
			scaleposxy[0] = horizontalData.mScalePosX;
			scaleposxy[1] = horizontalData.mScalePosY;
		}
		
		// Item width and height are used only by the target position calculation below.
		int width = itemSize[0];
		int height = itemSize[1];
		
		// 距離計算
		if(mDistence != ExValue.VALUE_NONE){
			// 移動方向が上下以外で横移動速度の指定がない場合
			if(mOpt != MoveOptionConst.MOVE_OPT_DOWN_I &&
					mOpt != MoveOptionConst.MOVE_OPT_UP_I &&
					mSpeedRandomX[0] == ExValue.VALUE_NONE){
				// A move that is neither up nor down and has no X speed range scales its distance
				// along the Y axis.
				float[] size = ScreenRotateCalc.SizeCalc(mDistence, ExValue.VALUE_NONE, scaleposxy[1]);
				mDistence = size[0];
			}
			// それ以外の場合
			else
			{
				// Up or down moves, and any move with an X speed range, scale the distance along
				// the X axis.
				float[] size = ScreenRotateCalc.SizeCalc(mDistence, ExValue.VALUE_NONE, scaleposxy[0]);
				mDistence = size[0];
			}
		}

		// 移動速度X軸計算
		float[] spped = ScreenRotateCalc.SizeCalc(mSpeedRandomX[0], mSpeedRandomX[1], scaleposxy[0]);
		// Results overwrite the ranges in place, so a second ScreenCalc call would pass already
		// converted values through SizeCalc again.
		mSpeedRandomX[0] = spped[0];
		mSpeedRandomX[1] = spped[1];

		// 移動速度Y軸計算
		spped = ScreenRotateCalc.SizeCalc(mSpeedRandomY[0], mSpeedRandomY[1], scaleposxy[1]);
		mSpeedRandomY[0] = spped[0];
		mSpeedRandomY[1] = spped[1];

		// 表示位置計算
		float[] targetpos = ScreenRotateCalc.PositionCalc(mTargetRect[0], mTargetRect[1], width, height, opt, alignxy, downScale, scaleposxy);
		// Only left and top are replaced; right and bottom of mTargetRect keep the values passed
		// to setTargetRect.
		mTargetRect[0] = targetpos[0];
		mTargetRect[1] = targetpos[1];
		
		// 移動速度を計算
		calcSpeed();
	}
	
	// 移動速度を計算
	public void calcSpeed(){
		// X軸の移動速度を計算
		mSpeedX = RandomCalc.randomRange(mSpeedRandomX[0], mSpeedRandomX[1]);
		// Y軸の移動速度を計算
		mSpeedY = RandomCalc.randomRange(mSpeedRandomY[0], mSpeedRandomY[1]);
	}
	
}
