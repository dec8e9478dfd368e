/*
 * Holds the physics settings of an item: speed, friction, whether a click pulls it to the touch
 * point, and how far it spreads from the click. It also keeps the maximum pull force, bounce
 * strength, drag and sensor flags, and a collision rectangle. Fields start with fixed defaults
 * such as speed 450 and friction 0.3, each with a plain getter and setter. ScreenCalc converts the
 * pixel-based values for the current screen, overwriting them in place.
 */
package jalderel.data.item;

import jalderel.config.ExValue;
import jalderel.util.calc.ScreenRotateCalc;

/**
*
* Physicsアイテム共通属性のデータ
*
*/
public class PhysicsData {
	// 移動スピード
	private int mSpeed = 450;
	// 摩擦値
	private float mFriction = 0.3f;
	// クリック時に対象点に飛んでくるか
	private boolean mIsClick = false;
	// クリックした位置から移動する度合い
	private int mClickAndSpread = 100;
	// タッチ位置に飛んできた時の最大力量
	private float mMaxForce = 300.0f;
	// ぶつかった時の反発度
	private float mGravity = 10.0f;
	
	// ドラッグ出来るか
	private boolean mIsDrag = false;
	// physics移動時の衝突判定
	// 0:左、1:上、2:幅、3:高さ
	private int[] mCollisionRect = {ExValue.VALUE_NONE,ExValue.VALUE_NONE,ExValue.VALUE_NONE,ExValue.VALUE_NONE};
	// センサーで移動させるか
	private boolean mIsSensor = true;
	
	/**
	* 移動スピード設定
	*/
	public void setSpeed(int speed) {
		mSpeed = speed;
	}
	
	/**
	* 移動スピード取得
	*/
	public int getSpeed() {
		return mSpeed;
	}
	
	/**
	* 摩擦値設定
	*/
	public void setFriction(float friction) {
		mFriction = friction;
	}
	
	/**
	* 摩擦値取得
	*/
	public float getFriction() {
		return mFriction;
	}
	
	/**
	* クリック時に対象点に飛んでくるか
	*/
	public void setClick(boolean click) {
		mIsClick = click;
	}
	
	/**
	* クリック時に対象点に飛んでくるか
	* true：飛んでくる
	*/
	public boolean getClick() {
		return mIsClick;
	}
	
	/**
	* ドラッグできるか設定
	*/
	public void setDrag(boolean isdrag) {
		mIsDrag = isdrag;
	}
	
	/**
	* ドラッグできるか
	*/
	public boolean getDrag() {
		return mIsDrag;
	}
	
	/**
	* クリックした位置から移動する度合い
	*/
	public void setClickAndSpread(int clickspread) {
		mClickAndSpread = clickspread;
	}
	
	/**
	* クリックした位置から移動する度合い
	*/
	public int getClickAndSpread() {
		return mClickAndSpread;
	}
	
	/**
	* クリック時に飛んでくる最大力量をセット
	*/
	public void setMaxForce(float maxforce) {
		mMaxForce = maxforce;
	}
	
	/**
	* クリック時に飛んでくる最大力量をゲット
	*/
	public float getMaxForce() {
		return mMaxForce;
	}
	
	/**
	* physics移動時の衝突判定を設定
	*/
	public void setCollisionRect(int x, int y, int w, int h) {
		// Replaces the whole array, so an array obtained earlier from getCollisionRect keeps the
		// old values.
		mCollisionRect = new int[] {x,y,w,h};
	}
	
	/**
	* physics移動時の衝突判定を取得
	*/
	public int[] getCollisionRect() {
		// Returns the internal array; ScreenCalc writes into it, so a caller holding it sees the
		// converted values.
		return mCollisionRect;
	}
	
	/**
	* センサーで移動させるか
	*/
	public void setSensorMove(boolean sensor) {
		mIsSensor = sensor;
	}
	
	/**
	* センサーで移動させるか
	*/
	public boolean getSensorMove() {
		return mIsSensor;
	}
	
	/**
	* 物の跳ね返りの強さを設定
	*/
	public void setGravity(float gravity) {
		mGravity = gravity;
	}
	
	/**
	* 重力取得
	*/
	public float getGravity() {
		return mGravity;
	}
	
	/**
	 * SpとSc以外の要素を画面からの大きさに合わせて計算する
	 */
	public void ScreenCalc(ScreenVerRotateData verticalData, ScreenHorRotateData horizontalData) {
		float mDownScale;
		float[] mScalePos = {ExValue.VALUE_NONE,ExValue.VALUE_NONE};
		// Vertical data is used whenever it is non-null; horizontal is read only otherwise, so at
		// least one must be given.
		if(verticalData != null) {
			mDownScale = verticalData.mDownScale;
			mScalePos[0] = verticalData.mScalePosX;
			mScalePos[1] = verticalData.mScalePosY;
		} else {
			mDownScale = horizontalData.mDownScale;
			mScalePos[0] = horizontalData.mScalePosX;
			mScalePos[1] = horizontalData.mScalePosY;
		}
		
		// 座標にかけて、開始座標と表示座標をあわせる
		int[] ret = null;
		// Speed is converted with the Y position scale, and only the first result element is kept,
		// with VALUE_NONE passed as the unused second value.
		ret = ScreenRotateCalc.SizeCalc(mSpeed, ExValue.VALUE_NONE, mScalePos[1]);
		mSpeed = ret[0];
		ret = ScreenRotateCalc.SizeCalc(mClickAndSpread, ExValue.VALUE_NONE, mDownScale);
		mClickAndSpread = ret[0];
		// Collision width and height use the down scale, while left and top below use the X and Y
		// position scales, so size and position are converted by different factors.
		ret = ScreenRotateCalc.SizeCalc(mCollisionRect[2], mCollisionRect[3], mDownScale);
		mCollisionRect[2] = ret[0];
		mCollisionRect[3] = ret[1];
		ret = ScreenRotateCalc.SizeCalc(mCollisionRect[0], ExValue.VALUE_NONE, mScalePos[0]);
		mCollisionRect[0] = ret[0];
		ret = ScreenRotateCalc.SizeCalc(mCollisionRect[1], ExValue.VALUE_NONE, mScalePos[1]);
		mCollisionRect[1] = ret[0];
	}
}
