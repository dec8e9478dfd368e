/*
 * Turns a configured movement kind into per-frame motion for one moving object. MakeMove picks a
 * starting velocity (drawn from the configured ranges unless speeds are passed in), forces its
 * signs for the chosen direction, and prepares the bounds and per-kind state. Draw is then called
 * each frame: it hands the position and stored velocity to the matching Move helper and writes the
 * returned speeds back, so reversals and zigzag phase carry over between frames. MakeMove must run
 * before Draw, because Draw reads the velocity, the conflict box and the zigzag or bounce limits
 * that MakeMove sets.
 */
package jalderel.data.eventmove.impl;

import android.content.Context;
import android.util.Log;

import jalderel.config.ExValue;
import jalderel.config.MoveEventConst;
import jalderel.config.MoveOptionConst;
import jalderel.event.SensorMoveEvent;
import jalderel.util.calc.ConflictBoxCalc;
import jalderel.util.calc.XSpeedToAngleCalc;
import jalderel.util.rand.ExRandom;

public class MoveEventDirectionImpl {
	private final String	TAG					= MoveEventDirectionImpl.class.getSimpleName();

	private int				mEventType			= ExValue.VALUE_NONE;

	private int				mMoveFunc			= ExValue.VALUE_NONE;

	/**
	 * Minimum and maximum for the random x speed in MakeMove; both are cast to int there, so
	 * fractional parts are dropped.
	 */
	private float[]			mSpeedRandomX		= new float[] { ExValue.VALUE_NONE, ExValue.VALUE_NONE };
	/**
	 * Set by setSpeedX; sensor mode in MakeMove overwrites it with the absolute drawn speed, which
	 * Draw multiplies by the sensor reading.
	 */
	private float			mSpeedX				= ExValue.VALUE_NONE;

	private float[]			mSpeedRandomY		= new float[] { ExValue.VALUE_NONE, ExValue.VALUE_NONE };
	private float			mSpeedY				= ExValue.VALUE_NONE;

	/**
	 * Left, top, right, bottom; only the left and top entries are read, as the target point in
	 * MakeMove and Draw.
	 */
	private float[]			mTargetRect			= new float[] { ExValue.VALUE_NONE, ExValue.VALUE_NONE,
			ExValue.VALUE_NONE, ExValue.VALUE_NONE };

	private int				mOpt				= MoveOptionConst.MOVE_OPT_TWOWAY_I;
	private int				mZigzagOpt			= MoveOptionConst.MOVE_OPT_UP_I;
	/**
	 * Zigzag mode turns it into the swing width; bounce mode uses it as the half-range around the
	 * start position.
	 */
	private float			mDistence			= ExValue.VALUE_NONE;

	private boolean			mEndEvent			= false;

	private int				mScreenWidth		= 0;
	private int				mScreenHeight		= 0;

	/**
	 * Current per-frame velocity, updated from each helper result; getSpeedX and getSpeedY return
	 * these rather than mSpeedX and mSpeedY.
	 */
	private float			mSx					= 0;
	private float			mSy					= 0;

	/**
	 * Left, top, right, bottom limits the Move helpers test against; Draw indexes it, so MakeMove
	 * or setConflictBox must set it first.
	 */
	private float[]			mConflictBox		= null;

	/**
	 * Zigzag phase, fed back from element 4 of each MoveZigZag result.
	 */
	private double			mZigzagi			= 0;
	private int				mZigzagStartPos		= 0;
	private int				mZigzagWidth		= 0;

	private float			mBounceStartPos		= 0;
	private float			mBounceEndPos		= 0;

	private boolean			mIsMoveCenter		= false;
	private boolean			mIsTargetComplete	= false;
	
	private SensorMoveEvent mSensorMove			= null;
	
	/**
	 * Position after the last sensor-driven move, the reference point for the movement threshold
	 * in Draw.
	 */
	private float			mPreSensorX			= ExValue.VALUE_NONE;
	private float			mPreSensorY			= ExValue.VALUE_NONE;
	
	/**
	 * MakeMove sets it to true; the fixed-direction and free-movement branches of Draw clear it
	 * before calling their helper, so those helpers receive false.
	 */
	private boolean			mbStart				= true;

	public MoveEventDirectionImpl() {
	}

	public void setEventType(int eventtype) {
		mEventType = eventtype;
	}

	public int getEventType() {
		return mEventType;
	}

	public void setMoveFunc(int func) {
		mMoveFunc = func;
	}

	public int getMoveFunc() {
		return mMoveFunc;
	}

	public void setSpeedRandomX(float start, float end) {
		mSpeedRandomX = new float[] { start, end };
	}

	public void setSpeedX(float speed) {
		mSpeedX = speed;
	}

	public float getSpeedRandomStartX() {
		return mSpeedRandomX[0];
	}

	public float getSpeedRandomEndX() {
		return mSpeedRandomX[1];
	}

	public float[] getSpeedRandomX() {
		return mSpeedRandomX;
	}

	/**
	 * Returns the live velocity component, which Draw may have reversed, not the value given to
	 * setSpeedX.
	 */
	public float getSpeedX() {
		return mSx;
	}

	public void setSpeedRandomY(float start, float end) {
		mSpeedRandomY = new float[] { start, end };
	}

	public void setSpeedY(float speed) {
		mSpeedY = speed;
	}

	public float getSpeedRandomStartY() {
		return mSpeedRandomY[0];
	}

	public float getSpeedRandomEndY() {
		return mSpeedRandomY[1];
	}

	public float[] getSpeedRandomY() {
		return mSpeedRandomY;
	}
	
	public float getSpeedY() {
		return mSy;
	}	

	public void setTargetRect(float left, float top, float right, float bottom) {
		mTargetRect = new float[] { left, top, right, bottom };
	}

	/**
	 * Keeps the caller's array itself, so later changes the caller makes to it show up here.
	 */
	public void setTargetRect(float[] rect) {
		mTargetRect = rect;
	}

	public float getTargetLeft() {
		return mTargetRect[0];
	}

	public float getTargetTop() {
		return mTargetRect[1];
	}

	public float getTargetRight() {
		return mTargetRect[2];
	}

	public float getTargetBottom() {
		return mTargetRect[3];
	}

	public float[] getTargetRect() {
		return mTargetRect;
	}

	public void setOpt(int moveOpt) {
		mOpt = moveOpt;
	}

	public int getOpt() {
		return mOpt;
	}

	public void setZigzagOpt(int moveOpt) {
		mZigzagOpt = moveOpt;
	}

	public int getZigzagOpt() {
		return mZigzagOpt;
	}

	public void setDist(float dist) {
		mDistence = dist;
	}

	public float getDist() {
		return mDistence;
	}

	public void setEndEvent(boolean isEndEvent) {
		mEndEvent = isEndEvent;
	}

	public boolean getEndEvent() {
		return mEndEvent;
	}

	/**
	 * MakeMove keeps this box only when called with conflictBoxRandom true, and target mode always
	 * replaces it.
	 */
	public void setConflictBox(float[] conflictBox) {
		mConflictBox = conflictBox;		
	}
	
	/**
	 * x and y are the current position, w and h the object size; spx and spy are given speeds, or
	 * VALUE_NONE for both to draw random ones. Results go into fields and the method returns null.
	 */
	public float[] MakeMove(Context context, float x, float y, int w, int h, float spx, float spy,
			boolean conflictBoxRandom, boolean isCenterPos) {
		// The screen size is reread on every call and feeds the conflict box calculation.
		mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
		mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;

		float speedx = ExValue.VALUE_NONE;
		float speedy = ExValue.VALUE_NONE;

		double degree;

		// Speeds are drawn only when both are VALUE_NONE; if just one is, both given values are
		// used as they are.
		if (spx == ExValue.VALUE_NONE && spy == ExValue.VALUE_NONE) {
			// make speed
			ExRandom exRnd = new ExRandom();
			speedx = exRnd.randSpeedPlus( (int)mSpeedRandomX[0], (int)mSpeedRandomX[1] );
			speedy = exRnd.randSpeedPlus( (int)mSpeedRandomY[0], (int)mSpeedRandomY[1] );
			
			 // random direction for free movement
			 if( mMoveFunc == MoveEventConst.MOVE_8_I ) {
				ExRandom exRandom = new ExRandom();
				// Random offsets are drawn from the distances to the screen's right and bottom
				// edges; the angle from that point back to the origin sets the direction, while
				// the magnitude stays |speedx|.
				float mousex = (float)(exRandom.randRange( (int)Math.abs(mScreenWidth-x) ));
				float mousey = (float)(exRandom.randRange( (int)Math.abs(mScreenHeight-y) ));
				
				// Converting to degrees and back leaves degree as the atan2 result in radians.
				degree = Math.atan2(0-mousey, 0-mousex) / Math.PI * 180;
				degree = Math.toRadians(degree);

				float speed = Math.abs(speedx);
				speedx = (float) ( Math.cos(degree) * speed );
				speedy = (float) ( Math.sin(degree) * speed );
			 }
		}
		else {
			speedx = spx;
			speedy = spy;
		}

		if (!conflictBoxRandom) {
			mConflictBox = ConflictBoxCalc.Calc(w, h, mOpt, isCenterPos, mScreenWidth, mScreenHeight);

		}
		
		if ( mMoveFunc == MoveEventConst.MOVE_8_I ) {
			mSx = speedx;
			mSy = speedy;
		}		
		else if (mMoveFunc == MoveEventConst.MOVE_LEFT_I) {
			// Each fixed direction forces the signs from the drawn magnitudes, so a drawn speedx
			// of 4 or -4 gives mSx -4 here.
			mSx = -Math.abs(speedx);
			mSy = 0f;
		} else if (mMoveFunc == MoveEventConst.MOVE_LEFT_TOP_I) {
			mSx = -Math.abs(speedx);
			mSy = -Math.abs(speedy);

			XSpeedToAngleCalc.Calc(mSx, mSy);
			if (mSy > 0f) {
				mSy = -mSy;
			}
		} else if (mMoveFunc == MoveEventConst.MOVE_LEFT_BOTTOM_I) {
			mSx = -Math.abs(speedx);
			mSy = Math.abs(speedy);

			XSpeedToAngleCalc.Calc(mSx, mSy);
			if (mSy < 0f) {
				mSy = -mSy;
			}
		} else if (mMoveFunc == MoveEventConst.MOVE_RIGHT_I) {
			mSx = Math.abs(speedx);
			mSy = 0f;
		} else if (mMoveFunc == MoveEventConst.MOVE_RIGHT_TOP_I) {
			mSx = Math.abs(speedx);
			mSy = -Math.abs(speedy);

			XSpeedToAngleCalc.Calc(mSx, mSy);
			if (mSy > 0f) {
				mSy = -mSy;
			}
		} else if (mMoveFunc == MoveEventConst.MOVE_RIGHT_BOTTOM_I) {
			mSx = Math.abs(speedx);
			mSy = Math.abs(speedy);

			XSpeedToAngleCalc.Calc(mSx, mSy);
			if (mSy < 0f) {
				mSy = -mSy;
			}
		} else if (mMoveFunc == MoveEventConst.MOVE_TOP_I) {
			mSx = 0f;
			mSy = -Math.abs(speedy);
		} else if (mMoveFunc == MoveEventConst.MOVE_BOTTOM_I) {
			mSx = 0f;
			mSy = Math.abs(speedy);
		} else if (mMoveFunc == MoveEventConst.MOVE_ZIGZAG_I) {
			mSx = Math.abs(speedx);
			mSy = Math.abs(speedy);

			if (mZigzagOpt == MoveOptionConst.MOVE_OPT_DOWN_I || mZigzagOpt == MoveOptionConst.MOVE_OPT_UP_I) {
				mZigzagStartPos = (int) x;
				// w / 2 is integer division; for example, mDistence 100 and w 41 give a width of
				// 80. Up and down zigzags measure from x and width, the other options from y and
				// height.
				mZigzagWidth = (int) (mDistence - w / 2);
			} else {
				mZigzagStartPos = (int) y;
				mZigzagWidth = (int) (mDistence - h / 2);
			}

		} else if (mMoveFunc == MoveEventConst.MOVE_BOUNCE_I) {
			// Only one axis bounces: x when speedx is nonzero, otherwise y. With x 300 and
			// mDistence 50 the limits are 250 and 350; if both speeds are zero, neither the speeds
			// nor the limits change.
			if (speedx != 0) {
				mSx = speedx;

				mBounceStartPos = x - mDistence;
				mBounceEndPos = x + mDistence;
			} else if (speedy != 0) {
				mSy = speedy;

				mBounceStartPos = y - mDistence;
				mBounceEndPos = y + mDistence;
			}

		} else if (mMoveFunc == MoveEventConst.MOVE_TARGET_I) {
			// Stays true for a diagonal path and is cleared when the target shares the row or
			// column.
			mIsMoveCenter = true;

			float targetx = mTargetRect[0];
			float targety = mTargetRect[1];

			if( ExValue.LOG_DISP ) {
				Log.e(TAG, "target x : " + targetx + ":" + x);
				Log.e(TAG, "target y : " + targety + ":" + y);
			}
			
			float speed = Math.abs(speedx);

			// x speed = 0, use y speed
			if (speed == 0f)
				speed = Math.abs(speedy);

			// Example: from (0,0) to a target at (30,40) with speed 5, the angle is about 53.13
			// degrees, giving mSx 3 and mSy 4.
			degree = Math.atan2(targety - y, targetx - x) / Math.PI * 180;
			degree = Math.toRadians(degree);

			mSx = (float) ( Math.cos(degree) * speed );
			mSy = (float) ( Math.sin(degree) * speed ); 

			// target on the same row or column
			if (targety == y) {
				mSx = speed;
				mSy = 0f;

				if (targetx < x) {
					mSx = -mSx;
				}
				
				mIsMoveCenter = false;				
			}

			if (targetx == x) {
				mSx = 0f;
				mSy = speed;

				if (targety < y) {
					mSy = -mSy;
				}

				mIsMoveCenter = false;
			}

			// conflict box
			float left = 0;
			float top = 0;
			float right = 0;
			float bottom = 0;

			// On each axis the box runs from the target to plus or minus 2000, away from the
			// target, so the target is the edge the object reaches; target x 100 with x 300 gives
			// left 100 and right 2000.
			if (targetx < x) {
				left = targetx;
				right = 2000f;
			} else {
				left = -2000f;
				right = targetx;
			}

			if (targety < y) {
				top = targety;
				bottom = 2000f;
			} else {
				top = -2000f;
				bottom = targety;
			}

			mConflictBox = new float[] { left, top, right, bottom };

		} else if (mMoveFunc == MoveEventConst.MOVE_PHYSICS_I) {

		} else if (mMoveFunc == MoveEventConst.MOVE_SENSOR_I) {
			// Stores the start position as the threshold reference and keeps only the speed
			// magnitudes, which Draw scales by the sensor readings.
			mPreSensorX = x;
			mPreSensorY = y;

			mSpeedX = Math.abs(speedx);
			mSpeedY = Math.abs(speedy);			
		} else if (mMoveFunc == MoveEventConst.MOVE_PYRAMID_I) {

		}
		
		mbStart = true;

		return null;
	}

	/**
	 * Returns the helper's array (position in 0 and 1, speeds in 2 and 3), or null for an unknown
	 * kind; sensorx and sensory are used only in sensor mode.
	 */
	public float[] Draw(float x, float y, int w, int h, float sensorx, float sensory) {
		float[] moveXY = null;

		if ( mMoveFunc == MoveEventConst.MOVE_8_I ) {
			mbStart = false;
			// Copying elements 2 and 3 back makes a reversal at an edge persist into the next
			// frame.
			moveXY = Move8.Move(x, y, w, h, mSx, mSy, mConflictBox, mbStart);
			mSx = moveXY[2];
			mSy = moveXY[3];
		}		
		else if (mMoveFunc == MoveEventConst.MOVE_LEFT_I) {
			mbStart = false;
			moveXY = MoveLeft.Move(x, y, mSx, mSy, mConflictBox, mOpt, mbStart);
			mSx = moveXY[2];
			mSy = moveXY[3];
		} else if (mMoveFunc == MoveEventConst.MOVE_LEFT_TOP_I) {
			mbStart = false;
			moveXY = MoveLeftTop.Move(x, y, mSx, mSy, mConflictBox, mOpt, mbStart);
			mSx = moveXY[2];
			mSy = moveXY[3];
		} else if (mMoveFunc == MoveEventConst.MOVE_LEFT_BOTTOM_I) {
			mbStart = false;
			moveXY = MoveLeftBottom.Move(x, y, mSx, mSy, mConflictBox, mOpt, mbStart);
			mSx = moveXY[2];
			mSy = moveXY[3];
		} else if (mMoveFunc == MoveEventConst.MOVE_RIGHT_I) {
			mbStart = false;
			moveXY = MoveRight.Move(x, y, mSx, mSy, mConflictBox, mOpt, mbStart);
			mSx = moveXY[2];
			mSy = moveXY[3];
		} else if (mMoveFunc == MoveEventConst.MOVE_RIGHT_TOP_I) {
			mbStart = false;
			moveXY = MoveRightTop.Move(x, y, mSx, mSy, mConflictBox, mOpt, mbStart);
			mSx = moveXY[2];
			mSy = moveXY[3];
		} else if (mMoveFunc == MoveEventConst.MOVE_RIGHT_BOTTOM_I) {
			mbStart = false;
			moveXY = MoveRightBottom.Move(x, y, mSx, mSy, mConflictBox, mOpt, mbStart);
			mSx = moveXY[2];
			mSy = moveXY[3];
		} else if (mMoveFunc == MoveEventConst.MOVE_TOP_I) {
			mbStart = false;
			moveXY = MoveTop.Move(x, y, mSx, mSy, mConflictBox, mOpt, mbStart);
			mSx = moveXY[2];
			mSy = moveXY[3];
		} else if (mMoveFunc == MoveEventConst.MOVE_BOTTOM_I) {
			mbStart = false;
			moveXY = MoveBottom.Move(x, y, mSx, mSy, mConflictBox, mOpt, mbStart);
			mSx = moveXY[2];
			mSy = moveXY[3];
		} else if (mMoveFunc == MoveEventConst.MOVE_ZIGZAG_I) {
			// The zigzag, bounce and target branches pass mbStart as MakeMove left it, since they
			// do not clear it.
			moveXY = MoveZigZag.Move(x, y, mSx, mSy, mConflictBox, mZigzagOpt, w, h, mZigzagi, mZigzagStartPos,
					mZigzagWidth, mbStart);
			mSx = moveXY[2];
			mSy = moveXY[3];

			mZigzagi = (double) moveXY[4];
		} else if (mMoveFunc == MoveEventConst.MOVE_BOUNCE_I) {
			moveXY = MoveBounce.Move(x, y, mSx, mSy, mBounceStartPos, mBounceEndPos, mbStart);
			mSx = moveXY[2];
			mSy = moveXY[3];
		} else if (mMoveFunc == MoveEventConst.MOVE_TARGET_I) {
			Log.e(TAG, "target : " + x + ":" + y + ":" + mSx + ":" + mSy);
			Log.e(TAG, "target cb : " + mConflictBox[0] + ":" + mConflictBox[1] + ":" + mConflictBox[2] + ":"
					+ mConflictBox[3]);

			moveXY = MoveTarget.Move(x, y, mSx, mSy, mConflictBox, mTargetRect[0], mTargetRect[1], mIsTargetComplete,
					mIsMoveCenter, mbStart);
			mSx = moveXY[2];
			mSy = moveXY[3];
		} else if (mMoveFunc == MoveEventConst.MOVE_PHYSICS_I) {
			// Returns the position unchanged, with zero speeds and -1 in the last element.
			return new float[] { x, y, 0, 0, 0, -1.0f };
		} else if (mMoveFunc == MoveEventConst.MOVE_SENSOR_I) {
			// keep the previous position while the sensor movement stays below the threshold
			moveXY = new float[] { x, y, 0, 0, 0, -1.0f };				

			// Velocity is the stored magnitude times the sensor reading, recomputed each frame
			// rather than accumulated.
			mSx = mSpeedX*(sensorx);
			mSy = mSpeedY*(sensory);			
			
			// E.g. with mSpeedX and mSpeedY 7, a move is skipped while both offsets stay under 2.
			if( (Math.abs(mSx+x-mPreSensorX) < mSpeedX/3.5) && (Math.abs(mSy+y-mPreSensorY) < mSpeedY/3.5) ) {
				return  moveXY;
			}
			else {
				moveXY = MoveSensor.Move(x, y, mSx, mSy, mConflictBox, mbStart);
				
				// The reference moves only when a move happens, so the threshold is measured from
				// the last moved position.
				mPreSensorX = moveXY[0];
				mPreSensorY = moveXY[1];
			}
		} else {
			mbStart = false;
			return null;
		}

		return moveXY;
	}
}
