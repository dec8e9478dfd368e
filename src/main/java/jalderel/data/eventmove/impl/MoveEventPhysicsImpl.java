/*
 * Holds the body settings of one physics-moved object as plain set and get pairs, with no checks
 * or calculation. Defaults are VALUE_NONE, except that dynamic starts true, drag and joint start
 * false, and the direction starts downward. A joint counts as present only after setRevoluteJoint
 * has been called.
 */
package jalderel.data.eventmove.impl;

import jalderel.config.ExValue;
import jalderel.config.PhysicsConst;

public class MoveEventPhysicsImpl {
	private int mEventType = ExValue.VALUE_NONE;
	private int mPhysicsShape = ExValue.VALUE_NONE;
	/**
	 * x, y; setPos replaces this with the caller's array itself, so the index reads see later
	 * changes the caller makes.
	 */
	private int[] mPos = new int[] { ExValue.VALUE_NONE, ExValue.VALUE_NONE };
	private int[] mSize = new int[] { ExValue.VALUE_NONE, ExValue.VALUE_NONE }; // width, height
	private int mRadius = ExValue.VALUE_NONE;
	private int mAngle = ExValue.VALUE_NONE;
	private float mLineardamping = ExValue.VALUE_NONE;
	private int mCollision = ExValue.VALUE_NONE;
	private boolean mDynamic = true;

	private boolean mIsDrag = false;
	
	private boolean mIsRevoluteJoint = false;	
	private int mRevoluteOffsetX = ExValue.VALUE_NONE;
	private int mRevoluteOffsetY = ExValue.VALUE_NONE;
	
	private int mDirection = PhysicsConst.PHYSICS_DIRECTION_DOWN;
	
	public MoveEventPhysicsImpl() {
		mIsRevoluteJoint = false;		
	}

	public void setEventType(int eventtype) {
		mEventType = eventtype;
	}

	public int getEventType() {
		return mEventType;
	}

	public void setPhysicsShape(int shape) {
		mPhysicsShape = shape;
	}

	public int getPhysicsShape() {
		return mPhysicsShape;
	}
	
	public void setPos(int[] pos) {
		mPos = pos;
	}

	public int getPosX() {
		return mPos[0];
	}

	public int getPosY() {
		return mPos[1];
	}
	
	public int[] getPos() {
		return mPos;
	}

	/**
	 * Keeps the caller's array itself; getWidth and getHeight read entries 0 and 1.
	 */
	public void setSize(int[] size) {
		mSize = size;
	}

	public int getWidth() {
		return mSize[0];
	}

	public int getHeight() {
		return mSize[1];
	}
	
	public int[] getSize() {
		return mSize;
	}

	public void setRadius(int radius) {
		mRadius = radius;
	}

	public int getRadius() {
		return mRadius;
	}

	public void setAngle(int angle) {
		mAngle = angle;
	}

	public int getAngle() {
		return mAngle;
	}

	public void setLinearDamping(float lineardamping) {
		mLineardamping = lineardamping;
	}

	public float getLinearDamping() {
		return mLineardamping;
	}
	
	public void setCollision(int num) {
		mCollision = num;
	}
	
	public int getCollision() {
		return mCollision;
	}

	public void setDynamic(boolean isdynamic) {
		mDynamic = isdynamic;
	}
	
	public boolean getDynamic() {
		return mDynamic;
	}
	
	/**
	 * Needs an array of at least two entries; it sets the joint flag, which nothing in this class
	 * clears again.
	 */
	public void setRevoluteJoint(int[] offset) {		
		mRevoluteOffsetX = offset[0];
		mRevoluteOffsetY = offset[1];
		
		mIsRevoluteJoint = true;		
	}
	
	public boolean getRevoluteJoint() {
		return mIsRevoluteJoint;
	}
	
	/**
	 * Builds a fresh array on each call, so changing the result does not touch the stored offsets.
	 */
	public int[] getRevoluteOffset() {
		return new int[] {mRevoluteOffsetX, mRevoluteOffsetY};
	}

	public void setDrag(boolean isdrag) {
		mIsDrag = isdrag;
	}
	
	public boolean getDrag() {
		return mIsDrag;
	}	
	
	public void setDirection(int direct) {
		mDirection = direct;
	}
	
	public int getDirection() {
		return mDirection;
	}	
	
}
