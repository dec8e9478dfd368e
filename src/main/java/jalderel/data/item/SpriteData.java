/*
 * Holds the runtime data of one sprite on top of BaseEventItemData: a start and end live time, a
 * center-on-first-show flag, and up to one each of direction move, data move and physics event
 * data. It also keeps the scroll position at creation and a flag marking a sprite that should
 * remove itself once only the show mode remains after physics display. All members are plain
 * getters and setters, and references are stored as given without copying.
 */
package jalderel.data.item;

import java.util.ArrayList;

import jalderel.config.ExValue;
import jalderel.data.eventeffect.EffectEventData;
import jalderel.data.eventmove.MoveEventDataMoveData;
import jalderel.data.eventmove.MoveEventDirectionData;
import jalderel.data.eventmove.MoveEventPhysicsData;

/**
*
* スプライト共通データ
* アニメーションや、表示位置などの実行時に必要な情報を保持
*
*/
public class SpriteData extends BaseEventItemData {
	private final String TAG = "SpriteData";
	
	/**
	* Spriteの生存時間
	* 開始、終了を保持
	*/
	private int mLiveTime[] = {ExValue.VALUE_NONE,ExValue.VALUE_NONE};
	
	/**
	* 最初に表示する時に中心に指定するか
	*/
	private boolean mIsCenterPos = false;
	
	/**
	* 方向移動のEventデータ
	*/
	private MoveEventDirectionData mMoveEvt = null;
	// データ移動のEventデータ
	private MoveEventDataMoveData mDataMoveEvt = null;
	// Physicsは共通のDataを保持する
	private MoveEventPhysicsData mPhysicsEvt = null;
	
	/**
	* EffectEventのDataリスト
	*/
	private ArrayList<EffectEventData> mEffectEvtList = null;
	
	/**
	* 作られた時点のスクロール位置
	*/
	private int mScrollpos = ExValue.SCROLL_NONE;
	
	/**
	* spTimeとspPhysicsの両方の指定があるか
	* 「物理表示」後に「表示のみ」の指定だった場合に自己消滅させるためのフラグ
	*/
	private boolean mSpTimeAndPhysics = false;
	
	public SpriteData() {
	
	}
	
	/**
	* 生存時間を開始、終了で設定。
	*/
	public void setLiveTime(int start, int end) {
		// Replaces the array, so an array returned earlier by getLiveTime keeps the old pair; both
		// entries are VALUE_NONE until this is called.
		mLiveTime = new int[] {start, end};
	}
	
	/**
	* Timeを取得
	*/
	public int[] getLiveTime() {
		return mLiveTime;
	}
	
	/**
	* 最初に中心に表示するかどうかのフラグをつける
	*/
	@Override
	public void setCenterPos(boolean center) {
		mIsCenterPos = center;
	}
	
	/**
	* trueなら絶対中心指定
	*/
	@Override
	public boolean getCenterPos() {
		return mIsCenterPos;
	}
	
	/**
	* 方向移動のEventデータを設定
	*/
	public void setMoveEventObj(MoveEventDirectionData moveEvt) {
		mMoveEvt = moveEvt;
	}
	
	/**
	* 方向移動のEventデータを取得
	*/
	public MoveEventDirectionData getMoveEventObj() {
		// Null when no direction move event has been set.
		return mMoveEvt;
	}
	
	/**
	* データ移動のEventデータを設定
	*/
	public void setDataMoveEventObj(MoveEventDataMoveData moveEvt) {
		mDataMoveEvt = moveEvt;
	}
	
	/**
	* データ移動のEventデータを取得
	*/
	public MoveEventDataMoveData getDataMoveEventObj() {
		return mDataMoveEvt;
	}
	
	/**
	* Physics物理の情報
	* 状態等もここで持つ
	*/
	public void setPhysicsEventObj(MoveEventPhysicsData moveEvt) {
		mPhysicsEvt = moveEvt;
	}
	
	/**
	* Physics物理の情報を取得
	*/
	public MoveEventPhysicsData getPhysicsEventObj() {
		return mPhysicsEvt;
	}
	
	/**
	* 作られた時点のスクロール位置
	*/
	public void setCreateScroll(int scroll) {
		mScrollpos = scroll;
	}
	
	/**
	* 作られた時点のスクロール位置
	*/
	public int getCreateScroll() {
		// Returns ExValue.SCROLL_NONE until setCreateScroll has been called.
		return mScrollpos;
	}
	
	/**
	*  物理表示に入っていて、
	*  表示のみになったら自己消滅させるためのフラグ
	*/
	public void setSpTimeAndPhysics(boolean state) {
		mSpTimeAndPhysics = state;
	}
	
	/**
	*  物理表示後に自己消滅させるためのフラグを取得
	*/
	public boolean getSpTimeAndPhysics() {
		return mSpTimeAndPhysics;
	}
}
