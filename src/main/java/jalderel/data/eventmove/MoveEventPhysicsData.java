/*
 * Holds the physics body settings of a move event: its shape, placement, size or radius, motion
 * parameters, drag and an optional revolute joint. Event type, shape and direction arrive as
 * strings and are mapped to constant codes; the numeric settings are stored as given. ScreenCalc
 * afterwards scales the radius and the size by the orientation's down-scale factor, leaving
 * position, angle and joint offsets unchanged.
 */
package jalderel.data.eventmove;

import jalderel.config.EventConst;
import jalderel.config.ExValue;
import jalderel.config.PhysicsConst;
import jalderel.data.item.ScreenHorRotateData;
import jalderel.data.item.ScreenVerRotateData;
import jalderel.util.calc.ScreenRotateCalc;

public class MoveEventPhysicsData {

	private int mEventType = ExValue.VALUE_NONE;			// イベント種類
	private int mPhysicsShape = ExValue.VALUE_NONE;			// 形状
	private int[] mPos = {ExValue.VALUE_NONE,ExValue.VALUE_NONE};			// 表示位置x,y
	private int[] mSize = {ExValue.VALUE_NONE,ExValue.VALUE_NONE};			// 対象サイズx,y
	private int mRadius = ExValue.VALUE_NONE;				// 半径
	private int mAngle = ExValue.VALUE_NONE;				// 角度
	private float mLineardamping = ExValue.VALUE_NONE;		// 減衰係数
	private int mCollision = ExValue.VALUE_NONE;			// 衝突時の挙動
	private boolean mDynamic = true;						// true:通常の動き方 false:静的
	private boolean mIsDrag = false;						// ドラッグ可能か
	private boolean mIsRevoluteJoint = false;				// 回転ジョイントを使用するか
	private int mRevoluteOffsetX = 0;						// 回転軸からのオフセット位置X
	private int mRevoluteOffsetY = 0;						// 回転軸からのオフセット位置Y
	private int mDirection = PhysicsConst.PHYSICS_DIRECTION_DOWN;			// 初期方向
	private float mPhysicsGravity = 1.0f;					// 重力係数

	public MoveEventPhysicsData(){
		mIsRevoluteJoint = false;
	}

	public void setEventType(String eventtype){
		mEventType = EventConst.getEventType(eventtype);
	}
	
	public int getEventType(){
		return mEventType;
	}

	public void setPhysicsShape(String shape){
		mPhysicsShape = PhysicsConst.getPhysicsShape(shape);
	}

	public int getPhysicsShape(){
		return mPhysicsShape;
	}

	public void setPos(int x, int y){
		// Replaces the array, so an array returned earlier by getPos keeps the old values.
		mPos = new int[]{x,y};
	}

	public int getPosX(){
		return mPos[0];
	}
	
	public int getPosY(){
		return mPos[1];
	}
	
	public int[] getPos(){
		// Returns the stored array itself; writes by the caller change the stored position.
		return mPos;
	}

	public void setSize(int w, int h){
		mSize = new int[]{w,h};
	}

	public int getWidth(){
		return mSize[0];
	}
	
	public int getHeight(){
		return mSize[1];
	}
	
	public int[] getSize(){
		// Like getPos, exposes the stored array, which ScreenCalc may later swap for a scaled one.
		return mSize;
	}

	public void setRadius(int radius){
		mRadius = radius;
	}
	
	public int getRadius(){
		return mRadius;
	}

	public void setAngle(int angle){
		mAngle = angle;
	}
	
	public int getAngle(){
		return mAngle;
	}
	
	public void setLinearDamping(float lineardamping){
		mLineardamping = lineardamping;
	}
	
	public float getLinearDamping(){
		return mLineardamping;
	}
	
	public void setCollision(int num){
		mCollision = num;
	}
	
	public int getCollision(){
		return mCollision;
	}
	
	public void setDynamic(boolean isdynamic){
		mDynamic = isdynamic;
	}
	
	public boolean getDynamic(){
		return mDynamic;
	}
	
	public void setRevoluteJoint(int offsetx, int offsety){
		mRevoluteOffsetX = offsetx;
		mRevoluteOffsetY = offsety;
		// Setting the offsets is what enables the joint; no method turns it off again.
		mIsRevoluteJoint = true;
	}
	
	public boolean getRevoluteJoint(){
		return mIsRevoluteJoint;
	}
	
	public int[] getRevoluteOffset(){
		// Builds a new array on each call, unlike getPos and getSize, which expose the stored
		// arrays.
		return new int[]{mRevoluteOffsetX,mRevoluteOffsetY};
	}
	
	public void setDrag(boolean isdrag){
		mIsDrag = isdrag;
	}
	
	public boolean getDrag(){
		return mIsDrag;
	}
	
	public void setDirection(String direct){
		mDirection = PhysicsConst.getPhysicsDirection(direct);
	}
	
	public int getDirection(){
		return mDirection;
	}
	
	public void setGravity(float gravity){
		mPhysicsGravity = gravity;
	}
	
	public float getGravity(){
		return mPhysicsGravity;
	}
	
	// 画像ファイルの使用エリア部分計算
	public void ScreenCalc(ScreenVerRotateData verticalData, ScreenHorRotateData horizontalData, int[] itemSize, int[] alignxy, int opt){
		float downScale;
		float[] scaleposxy = new float[]{ExValue.VALUE_NONE,ExValue.VALUE_NONE};			// 開始位置
		
		// Vertical data wins when both are given; when it is null, horizontal must be non-null.
		// Only downScale is used below.
		if(verticalData != null){
			downScale = verticalData.mDownScale;
			scaleposxy[0] = verticalData.mScalePosX;
			scaleposxy[1] = verticalData.mScalePosY;
		} else {
			downScale = horizontalData.mDownScale;
			scaleposxy[0] = horizontalData.mScalePosX;
			scaleposxy[1] = horizontalData.mScalePosY;
		}
		
		// 半径の計算
		if(mRadius != ExValue.VALUE_NONE){
			// A radius still at VALUE_NONE is skipped, so an unset radius stays unset.
			int[] size = ScreenRotateCalc.SizeCalc(mRadius, ExValue.VALUE_NONE, downScale);
			mRadius = size[0];
		}

		// 形状のサイズ計算
		if(mSize[0] != ExValue.VALUE_NONE){
			// Width and height are scaled together, with only the width checked; afterwards mSize
			// refers to the array that SizeCalc returned.
			int[] size = ScreenRotateCalc.SizeCalc(mSize[0], mSize[1], downScale);
			mSize = size;
		}
	}
}
