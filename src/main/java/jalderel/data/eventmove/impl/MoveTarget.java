/*
 * Steps a point inside {left, top, right, bottom} and returns {x, y, stepX, stepY, hitFlag}. Once
 * moveComplete is passed, the point resets to its initial coordinates. Unlike the other moves, the
 * flag does not consult isStartConflict and is set on every clamp or reset.
 */
package jalderel.data.eventmove.impl;

import android.util.Log;

public final class MoveTarget {

	private static String TAG = "MoveTarget";

	public static float[] Move(float x, float y, float stepX, float stepY,
			float[] conflictBox, float initx, float inity,
			boolean moveComplete, boolean alignByCenter,
			boolean isStartConflict) {
		float resultX = x, resultY = y;
		float resultStepX = stepX, resultStepY = stepY;

		float resultDx = 0;

		float leftBox = conflictBox[0];
		float topBox = conflictBox[1];
		float rightBox = conflictBox[2];
		float bottomBox = conflictBox[3];

		if (moveComplete) {
			resultX = initx;
			resultY = inity;
			resultDx = 1;
			Log.e(TAG, "move ; " + resultX + ":" + resultY);
			return new float[] { resultX, resultY, resultStepX, resultStepY,
					resultDx };
		}

		resultX += stepX;
		resultY += stepY;

		// With alignByCenter both axes clamp. Otherwise only straight moves clamp, so a move with
		// both steps non-zero is never held to the box.
		if (alignByCenter) {
			if (resultX <= leftBox) {
				resultX = leftBox;
				resultDx = 1;
			} else if (resultX >= rightBox) {
				resultX = rightBox;
				resultDx = 1;
			}

			if (resultY <= topBox) {
				resultY = topBox;
				resultDx = 1;
			} else if (resultY >= bottomBox) {
				resultY = bottomBox;
				resultDx = 1;
			}
		} else {
			// With both steps zero, both checks run.
			if (stepY == 0) {
				if (resultX <= leftBox) {
					resultX = leftBox;
					resultDx = 1;
				} else if (resultX >= rightBox) {
					resultX = rightBox;
					resultDx = 1;
				}
			}
			if (stepX == 0) {
				if (resultY <= topBox) {
					resultY = topBox;
					resultDx = 1;
				} else if (resultY >= bottomBox) {
					resultY = bottomBox;
					resultDx = 1;
				}
			}
		}

		return new float[] { resultX, resultY, resultStepX, resultStepY,
				resultDx };
	}

}
