/*
 * Moves a point vertically by stepY inside {left, top, right, bottom}, leaving x and stepX alone,
 * and returns {x, y, stepX, stepY, hitFlag}. The flag is 1 on an edge hit unless isStartConflict
 * is set.
 */
package jalderel.data.eventmove.impl;

import jalderel.config.MoveOptionConst;

public final class MoveTop {

	private static String TAG = "MoveTop";

	public static float[] Move(float x, float y, float stepX, float stepY,
			float[] conflictBox, int moveOpt, boolean isStartConflict) {
		float resultX = x, resultY = y;
		float resultStepX = stepX, resultStepY = stepY;
		float resultDx = 0;

		float topBox = conflictBox[1];
		float bottomBox = conflictBox[3];

		resultY += stepY;

		if (moveOpt == MoveOptionConst.MOVE_OPT_ONEWAY_I) {
			if (resultY <= topBox) {
				// In one-way mode, reaching the top restarts the point at the bottom edge.
				resultY = bottomBox;
				if (!isStartConflict) {
					resultDx = 1;
				}
			}
		} else if (moveOpt == MoveOptionConst.MOVE_OPT_TWOWAY_I) {
			if (resultY <= topBox) {
				resultStepY = -resultStepY;
				resultY = topBox;

				if (!isStartConflict) {
					resultDx = 1;
				}
			} else if (resultY >= bottomBox) {
				// Two-way mode negates the step at either edge.
				resultStepY = -resultStepY;

				resultY = bottomBox;

				if (!isStartConflict) {
					resultDx = 1;
				}
			}
		}

		return new float[] { resultX, resultY, resultStepX, resultStepY,
				resultDx };
	}

}
