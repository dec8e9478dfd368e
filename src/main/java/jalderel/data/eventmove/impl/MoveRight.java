/*
 * Moves a point horizontally by stepX inside {left, top, right, bottom}, leaving y and stepY
 * alone, and returns {x, y, stepX, stepY, hitFlag}. The flag is 1 on an edge hit unless
 * isStartConflict is set.
 */
package jalderel.data.eventmove.impl;

import jalderel.config.MoveOptionConst;

public final class MoveRight {

	public static float[] Move(float x, float y, float stepX, float stepY,
			float[] conflictBox, int moveOpt, boolean isStartConflict) {
		float resultX = x, resultY = y;
		float resultStepX = stepX, resultStepY = stepY;
		float resultDx = 0;

		float leftBox = conflictBox[0];
		float rightBox = conflictBox[2];

		resultX += stepX;

		if (moveOpt == MoveOptionConst.MOVE_OPT_ONEWAY_I) {
			if (resultX >= rightBox) {
				resultX = leftBox;
				if (!isStartConflict) {
					resultDx = 1;
				}
			}
		} else if (moveOpt == MoveOptionConst.MOVE_OPT_TWOWAY_I) {
			if (resultX <= leftBox) {
				resultStepX = -resultStepX;
				resultX = leftBox;

				if (!isStartConflict) {
					resultDx = 1;
				}
			}
			// Two-way bounces: x=95 with step 10 and right 100 gives 105, so x becomes 100 and the
			// step becomes -10.
			if (resultX >= rightBox) {
				resultStepX = -resultStepX;

				resultX = rightBox;

				if (!isStartConflict) {
					resultDx = 1;
				}
			}
		}

		return new float[] { resultX, resultY, resultStepX, resultStepY,
				resultDx };
	}
}
