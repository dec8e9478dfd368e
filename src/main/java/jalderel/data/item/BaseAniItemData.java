/*
 * Adds three optional movement settings to a base item: a direction move, a data move and a
 * physics move event. Each one stays null until it is set, and each setter replaces the previous
 * value.
 */
package jalderel.data.item;

import jalderel.data.eventmove.MoveEventDataMoveData;
import jalderel.data.eventmove.MoveEventDirectionData;
import jalderel.data.eventmove.MoveEventPhysicsData;

public class BaseAniItemData extends BaseItemData {
	private MoveEventDirectionData mMoveEvt;

	private MoveEventDataMoveData mDataMoveEvt;

	private MoveEventPhysicsData mPhysicsEvt;

	/**
	 * A null getter result means that kind of movement was never assigned.
	 */
	public BaseAniItemData() {
		mMoveEvt = null;
		mDataMoveEvt = null;
		mPhysicsEvt = null;
	}

	public void setMoveEventObj(MoveEventDirectionData moveEvt) {
		mMoveEvt = moveEvt;
	}

	public MoveEventDirectionData getMoveEventObj() {
		return mMoveEvt;
	}

	public void setDataMoveEventObj(MoveEventDataMoveData moveEvt) {
		mDataMoveEvt = moveEvt;
	}

	public MoveEventDataMoveData getDataMoveEventObj() {
		return mDataMoveEvt;
	}

	public void setPhysicsEventObj(MoveEventPhysicsData moveEvt) {
		mPhysicsEvt = moveEvt;
	}

	public MoveEventPhysicsData getPhysicsEventObj() {
		return mPhysicsEvt;
	}

}
