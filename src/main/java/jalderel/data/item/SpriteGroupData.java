/*
 * Holds the settings of a sprite group and the list of its SpriteData members. String settings
 * such as appear, move function, option, show, extra function, conflict box and touch are turned
 * into int codes by the matching constant classes when set. Getters return those codes, or the
 * initial defaults when never set. RandomCalc splits random speed strings into a start and end
 * pair. Sprites are appended in call order to a list created with the object, so getDataSet never
 * returns null.
 */
package jalderel.data.item;

import java.util.ArrayList;

import jalderel.config.ExValue;
import jalderel.config.MoveEventConst;
import jalderel.config.MoveOptionConst;
import jalderel.config.SpriteGroupConst;
import jalderel.util.calc.RandomCalc;

/**
*
* Spriteをまとめるためのデータ
*
*/
public class SpriteGroupData extends BaseEventItemData {
	private final String TAG = "SpriteGroupData";
	// Spriteを保持(リスト)
	private ArrayList<SpriteData> mSpriteDataList = new ArrayList<SpriteData>();
	// 表示方法
	private int mAppear = ExValue.VALUE_NONE;
	// 動作タイプ
	private int mFunc = ExValue.VALUE_NONE;
	// オプション
	private int mOpt = ExValue.VALUE_NONE;
	// 速度(X,Y)
	private float mSpeedx = ExValue.SG_SPEED_NONE;
	private float mSpeedy = ExValue.SG_SPEED_NONE;
	// 進行時間
	private int mTime = 0;
	// Objectの指定ID
	private String mStrObjectId = "";
	private int mObjectId = ExValue.VALUE_NONE;
	// 表示方法
	private int mShow = SpriteGroupConst.SHOW_ONEBYONE_I;
	// 付加機能
	private int mExtraFunc = ExValue.VALUE_NONE;
	// 衝突判定箱
	private int mConflictBox = ExValue.VALUE_NONE;
	
	// オフセット
	private int mXOffsetPixel = 0;
	private int mYOffsetPixel = 0;
	
	// タッチ時処理
	private int mTouch = ExValue.VALUE_NONE;
	
	// ランダム(速度変化)
	// 配列
	private int[] mRandSpeedX = {ExValue.VALUE_NONE,ExValue.VALUE_NONE};
	private int[] mRandSpeedY = {ExValue.VALUE_NONE,ExValue.VALUE_NONE};
	
	// SpriteGroup開始時間
	private int mStartTime = ExValue.VALUE_NONE;
	// 終了時間
	private int mEndTime = ExValue.VALUE_NONE;
	
	// Loop
	private int mLoop = 0;
	
	// クリックで逃げる
	private boolean mClickRunAway = false;
	
	// SpliteGroup効果終了があった場合にtrueにする。
	private boolean mIsDead = false;
	
	public SpriteGroupData() {
	}
	
	/**
	* SpriteDataをリストに追加して持つ
	*/
	public void setSpriteData(SpriteData dataSet) {
		// No null or duplicate check; the same SpriteData added twice appears twice in the list.
		mSpriteDataList.add(dataSet);
	}
	
	/**
	* SpriteDataのリストを取得
	*/
	public ArrayList<SpriteData> getDataSet() {
		// Returns the internal list itself, so additions or removals by the caller change this
		// group.
		return mSpriteDataList;
	}
	
	/**
	* 表示方法を指定
	* 表現方法をすべて定数(int)に置き換える
	*/
	public void setAppear(String appear) {
		// Stores whatever code SpriteGroupConst returns for the string; until this is called the
		// value is ExValue.VALUE_NONE.
		mAppear = SpriteGroupConst.getAppear(appear);
	}
	
	/**
	* 表示方法を取得
	*/
	public int getAppear() {
		return mAppear;
	}
	
	/**
	* 移動変化の設定
	*/
	public void setMoveFunc(String func) {
		mFunc = MoveEventConst.getMoveFunc(func);
	}
	
	/**
	* 移動変化の取得
	*/
	public int getMoveFunc() {
		return mFunc;
	}
	
	/**
	* オプションの設定
	*/
	public void setOpt(String opt) {
		mOpt = MoveOptionConst.getMoveOpt(opt);
	}
	
	/**
	* オプションの取得
	*/
	public int getOpt() {
		return mOpt;
	}
	
	
	/**
	* 移動Pixel
	*/
	public void setSpeedx(float speedx) {
		// Both axes default to ExValue.SG_SPEED_NONE until set.
		mSpeedx = speedx;
	}
	
	public float getSpeedx() {
		return mSpeedx;
	}
	
	public void setSpeedy(float speedy) {
		mSpeedy = speedy;
	}
	
	public float getSpeedy() {
		return mSpeedy;
	}
	
	/**
	* 移動時間
	*/
	public void setTime(int time) {
		mTime = time;
	}
	
	/**
	* 移動時間を取得
	*/
	public int getTime() {
		return mTime;
	}
	
	/**
	* フレームへの表示方法の設定
	* 定数を設定
	*/
	public void setShow(String show) {
		// Before this is called the show mode is SpriteGroupConst.SHOW_ONEBYONE_I rather than
		// VALUE_NONE.
		int showtype = SpriteGroupConst.getShow(show);
		mShow = showtype;
	}
	
	/**
	* フレームへの表示方法の設定
	* 定数を取得
	*/
	public int getShow() {
		return mShow;
	}
	
	/**
	* 付加機能を設定
	*/
	public void setExtraFunc(String extrafunc) {
		mExtraFunc = SpriteGroupConst.getExtraFunc(extrafunc);
	}
	
	/**
	* 付加機能を取得
	*/
	public int getExtraFunc() {
		return mExtraFunc;
	}
	
	/**
	* 衝突判定箱を設定
	*/
	public void setConflictBox(String conflictbox) {
		mConflictBox = SpriteGroupConst.getConflictBox(conflictbox);
	}
	
	/**
	* 衝突判定箱を取得
	*/
	public int getConflictBox() {
		return mConflictBox;
	}
	
	/**
	* オフセットXの設定
	*/
	public void setXOffsetPixel(int xpixel) {
		// Offsets start at 0 and are stored as given, without scaling.
		mXOffsetPixel = xpixel;
	}
	
	/**
	* オフセットXの取得
	*/
	public int getXOffsetPixel() {
		return mXOffsetPixel;
	}
	
	/**
	* Yオフセットの設定
	*/
	public void setYOffsetPixel(int ypixel) {
		mYOffsetPixel = ypixel;
	}
	
	/**
	* 縦オフセットの取得
	*/
	public int getYOffsetPixel() {
		return mYOffsetPixel;
	}
	
	/**
	* タッチ時処理の設定
	* 定数を設定
	*/
	public void setTouch(String touch) {
		int showtype = SpriteGroupConst.getTouch(touch);
		mTouch = showtype;
	}
	
	/**
	* タッチ時処理の設定
	* 定数を取得
	*/
	public int getTouch() {
		return mTouch;
	}
	
	/**
	* X軸のランダム速度
	*/
	public void setRandomSpeedX(String rndPos) {
		// The type is derived first because getStartRandom and getEndRandom both take it along
		// with the same string to read their bound.
		int nRandomType = RandomCalc.getRandomSpeedType(rndPos);
		// 開始と終了の値取得
		int rndStart = RandomCalc.getStartRandom(nRandomType, rndPos);
		int rndEnd = RandomCalc.getEndRandom(nRandomType, rndPos);
		// A new array replaces the default VALUE_NONE pair, so arrays returned earlier keep the
		// old bounds.
		mRandSpeedX = new int[] {rndStart, rndEnd};
	}
	
	/**
	* X軸のランダム速度を出力
	*/
	public int[] getRandomSpeedX() {
		return mRandSpeedX;
	}
	
	/**
	* Y軸のランダム速度
	*/
	public void setRandomSpeedY(String rndPos) {
		// Same steps as setRandomSpeedX, applied to the Y bounds.
		int nRandomType = RandomCalc.getRandomSpeedType(rndPos);
		// 開始と終了の値取得
		int rndStart = RandomCalc.getStartRandom(nRandomType, rndPos);
		int rndEnd = RandomCalc.getEndRandom(nRandomType, rndPos);
		mRandSpeedY = new int[] {rndStart, rndEnd};
	}
	
	/**
	* Y軸のランダム速度を出力
	*/
	public int[] getRandomSpeedY() {
		return mRandSpeedY;
	}
	
	/**
	* スプライトのクリックで逃げるかを設定
	*/
	public void setRunAway(boolean away) {
		mClickRunAway = away;
	}
	
	/**
	* スプライトのクリックで逃げるかを取得
	*/
	public boolean getRunAway() {
		return mClickRunAway;
	}
}
