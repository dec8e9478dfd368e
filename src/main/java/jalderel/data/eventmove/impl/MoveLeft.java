/*
 * Advances one step along x within the left and right limits of a conflict box: one-way wraps to
 * the right edge, two-way reverses at either edge, and y and sy pass through unchanged.
 */
package jalderel.data.eventmove.impl;

import jalderel.config.MoveOptionConst;

/*
 * Returns the next x position, the speeds and a conflict flag.
 */
public final class MoveLeft {
	private static String TAG = "MoveLeft";

	public static float[] Move(float x, float y, float sx, float sy, float[] conflictBox, int moveOpt, boolean isStart) {
		float conflict = 0.0f;

		float leftBox = conflictBox[0];
		float rightBox = conflictBox[2];

		// Example: x 5, sx -10 and left limit 0 give nextX -5; two-way then returns sx 10 and
		// nextX 0.
		float nextX = x + sx;

		if (moveOpt == MoveOptionConst.MOVE_OPT_ONEWAY_I) {
			// to right field
			if (nextX <= leftBox) {
				nextX = rightBox;

				// The flag is raised only after the start frame; any other option leaves the
				// position unbounded.
				if (!isStart)
					conflict = 1.0f;
			}
		} else if (moveOpt == MoveOptionConst.MOVE_OPT_TWOWAY_I) {
			// left
			if (nextX <= leftBox) {
				sx = -sx;
				nextX = leftBox;

				if (!isStart)
					conflict = 1.0f;
			}
			// right
			else if (nextX >= rightBox) {
				sx = -sx;
				nextX = rightBox;

				if (!isStart)
					conflict = 1.0f;
			}
		}

		return new float[] { nextX, y, sx, sy, conflict };
	}
}
