/*
 * Advances a point one step right and up within {left, top, right, bottom} and returns {x, y,
 * stepX, stepY, hitFlag}. In one-way mode, passing the right or top edge restarts the point at the
 * left edge, mirrored along the slope. Two-way mode negates both steps, checking right and top
 * before left and bottom, so there is one bounce per call. The flag is 1 on a hit unless
 * isStartConflict is set.
 */
package jalderel.data.eventmove.impl;

import jalderel.config.MoveOptionConst;

public final class MoveRightTop {

	public static float[] Move(float x, float y, float stepX, float stepY,
			float[] conflictBox, int moveOpt, boolean isStartConflict) {
		float resultX = x, resultY = y;
		float resultStepX = stepX, resultStepY = stepY;
		float resultDx = 0;

		float leftBox = conflictBox[0];
		float topBox = conflictBox[1];
		float rightBox = conflictBox[2];
		float bottomBox = conflictBox[3];

		resultX += stepX;
		resultY += stepY;

		if (moveOpt == MoveOptionConst.MOVE_OPT_ONEWAY_I) {
			if (resultX >= rightBox || resultY <= topBox) {
				float ystep = (1.0f * stepY / (1.0f * stepX));
				float xstep = (1.0f * stepX / (1.0f * stepY));

				resultX = leftBox;
				resultY = y + (x - resultX) * Math.abs(ystep);
				// Example: x=99, y=160, step (2,-1), box {0,0,100,200}: y=160+49.5=209.5 passes
				// the bottom, so y=200 and x=99-40/0.5=19.
				if (resultY > bottomBox) {
					resultY = bottomBox;
					resultX = x - (resultY - y) / Math.abs(ystep);
				}

				if (!isStartConflict) {
					resultDx = 1;
				}
			}
		} else if (moveOpt == MoveOptionConst.MOVE_OPT_TWOWAY_I) {
			if (resultX >= rightBox || resultY <= topBox) {
				resultStepX = -resultStepX;
				if (resultX >= rightBox) {
					resultX = rightBox;
				}

				resultStepY = -resultStepY;
				if (resultY <= topBox) {
					resultY = topBox;
				}

				if (!isStartConflict) {
					resultDx = 1;
				}
			} else if (resultX <= leftBox || resultY >= bottomBox) {
				resultStepX = -resultStepX;
				if (resultX <= leftBox) {
					resultX = leftBox;
				}

				resultStepY = -resultStepY;
				if (resultY >= bottomBox) {
					resultY = bottomBox;
				}

				if (!isStartConflict) {
					resultDx = 1;
				}
			}
		}

		return new float[] { resultX, resultY, resultStepX, resultStepY,
				resultDx };
	}
}
