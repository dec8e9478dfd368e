/*
 * Advances a point one step toward the left and top within a box {left, top, right, bottom} and
 * returns {x, y, stepX, stepY, hitFlag}. In one-way mode, passing the left or top edge restarts
 * the point on the right edge along the same slope. In two-way mode it negates both steps and
 * clamps to the edge. The flag is 1 on a hit unless isStartConflict is set.
 */
package jalderel.data.eventmove.impl;

import jalderel.config.MoveOptionConst;

public final class MoveLeftTop {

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
			if ((resultX <= leftBox || resultY <= topBox)) {
				float ystep = (1.0f * stepY / (1.0f * stepX));
				resultX = rightBox;
				// Example: x=1, y=20, step (-2,-1), box {0,0,100,200}: the slope is 0.5, so at
				// x=100 the new y is (int)(20+99*0.5)=69.
				resultY = (int) (y + (resultX - x) * Math.abs(ystep));
				if (!isStartConflict) {
					resultDx = 1;
				}

				if (resultY > bottomBox) {
					resultY = bottomBox;
					resultX = x + (resultY - y) / Math.abs(ystep);
				}
			}
		} else if (moveOpt == MoveOptionConst.MOVE_OPT_TWOWAY_I) {
			if ((resultX <= leftBox || resultY <= topBox)) {
				resultStepX = -resultStepX;
				if (resultX <= leftBox) {
					resultX = leftBox;
				}

				resultStepY = -resultStepY;
				if (resultY <= topBox) {
					resultY = topBox;
				}

				if (!isStartConflict) {
					resultDx = 1;
				}
			}
			if (resultX >= rightBox || resultY >= bottomBox) {
				resultStepX = -resultStepX;
				if (resultX >= rightBox) {
					resultX = rightBox;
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
