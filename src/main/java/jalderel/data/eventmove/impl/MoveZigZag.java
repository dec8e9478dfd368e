/*
 * Moves a point along one main axis by stepY while the other axis follows sin(phase)*zigzagWidth +
 * zigzagStartPos. The caller keeps the phase zigzagi: each call takes it and returns the advanced
 * value at index 4, giving {x, y, stepX, stepY, phase, hitFlag}. Passing the far side restarts the
 * point on the opposite side at -h, -w or a box edge, resets the phase to 0, and sets the flag
 * unless isStartConflict is set.
 */
package jalderel.data.eventmove.impl;

import jalderel.config.MoveOptionConst;

public final class MoveZigZag {

	public static float[] Move(float x, float y, float stepX, float stepY,
			float[] conflictBox, int moveOpt, float w, float h,
			double zigzagi, int zigzagStartPos, int zigzagWidth,
			boolean isStartConflict) {
		float resultX = x, resultY = y;
		float resultStepX = stepX, resultStepY = stepY;

		float resultDx = 0;

		float rightBox = conflictBox[2];
		float bottomBox = conflictBox[3];

		if (moveOpt == MoveOptionConst.MOVE_OPT_DOWN_I) {

			if (resultY >= bottomBox) {
				resultY = -h;
				zigzagi = 0;
				if (!isStartConflict) {
					resultDx = 1;
				}
			}
			// The offset uses the phase before it advances. The phase then grows by PI/stepX once
			// per unit of |stepY|: stepY=3 and stepX=30 add 0.1*PI, giving a full wave every 20
			// calls.
			resultX = (float) (Math.sin(zigzagi) * zigzagWidth + zigzagStartPos);
			for (int i = 0; i < Math.abs(stepY); i++) {
				zigzagi += Math.PI / stepX;
			}
			resultY += stepY;
		} else if (moveOpt == MoveOptionConst.MOVE_OPT_UP_I) {
			if (resultY <= -h) {
				resultY = bottomBox;
				zigzagi = 0;
				if (!isStartConflict) {
					resultDx = 1;
				}
			}
			resultX = (float) (Math.sin(zigzagi) * zigzagWidth + zigzagStartPos);
			for (int i = 0; i < Math.abs(stepY); i++) {
				zigzagi += Math.PI / stepX;
			}
			resultY -= stepY;
		} else if (moveOpt == MoveOptionConst.MOVE_OPT_LEFT_I) {
			if (resultX <= -w) {
				resultX = rightBox;
				zigzagi = 0;
				if (!isStartConflict) {
					resultDx = 1;
				}
			}
			resultY = (float) (Math.sin(zigzagi) * zigzagWidth + zigzagStartPos);
			for (int i = 0; i < Math.abs(stepY); i++) {
				zigzagi += Math.PI / stepX;
			}
			resultX -= stepY;
		} else if (moveOpt == MoveOptionConst.MOVE_OPT_RIGHT_I) {
			if (resultX >= rightBox) {
				resultX = -w;
				zigzagi = 0;
				if (!isStartConflict) {
					resultDx = 1;
				}
			}
			resultY = (float) (Math.sin(zigzagi) * zigzagWidth + zigzagStartPos);

			for (int i = 0; i < Math.abs(stepY); i++) {
				zigzagi += Math.PI / stepX;
			}
			resultX += stepY;
		}

		return new float[] { resultX, resultY, resultStepX, resultStepY,
				(float) zigzagi, resultDx };
	}

}
