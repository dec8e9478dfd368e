/*
 * Moves a point by its step and clamps each axis to {left, top, right, bottom} while keeping the
 * steps unchanged, so it stops at an edge instead of wrapping or bouncing. It returns {x, y,
 * stepX, stepY, hitFlag, -1}. The flag is 1 on any clamp unless isStartConflict is set.
 */
package jalderel.data.eventmove.impl;

public final class MoveSensor {

	private static String TAG = "MoveSensor";

	public static float[] Move(float x, float y, float stepX, float stepY,
			float[] conflictBox, boolean isStartConflict) {
		float resultX = x, resultY = y;
		float resultStepX = stepX, resultStepY = stepY;

		float resultDx = 0;
		float resultRotate = -1;

		float leftBox = conflictBox[0];
		float topBox = conflictBox[1];
		float rightBox = conflictBox[2];
		float bottomBox = conflictBox[3];

		double angle = Math.atan2(stepY, stepX);

		resultX += stepX;
		resultY += stepY;

		if (resultX <= leftBox) {
			resultX = leftBox;
			if (!isStartConflict) {
				resultDx = 1;
			}
		} else if (resultX >= rightBox) {
			resultX = rightBox;
			if (!isStartConflict) {
				resultDx = 1;
			}
		}

		// The y check runs even after an x clamp, so a corner clamps both axes.
		if (resultY <= topBox) {
			resultY = topBox;
			if (!isStartConflict) {
				resultDx = 1;
			}
		} else if (resultY >= bottomBox) {
			resultY = bottomBox;
			if (!isStartConflict) {
				resultDx = 1;
			}
		}

		return new float[] { resultX, resultY, resultStepX, resultStepY,
				resultDx, (float) resultRotate };
	}

}
