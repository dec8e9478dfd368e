/*
 * Advances one diagonal step and keeps it inside a conflict box. In one-way mode, leaving through
 * the left or bottom edge puts the object back on the right edge, on the line through its previous
 * point extended up and to the right. In two-way mode, touching any edge reverses both speeds and
 * clamps only the crossed coordinate.
 */
package jalderel.data.eventmove.impl;

import jalderel.config.MoveOptionConst;

public final class MoveLeftBottom {

	public static float[] Move(float fx, float fy, float sx, float sy, float[] conflictBox, int moveOpt, boolean isStart) {
		float conflict = 0.0f;
		
		float leftBox = conflictBox[0];
		float topBox = conflictBox[1];
		float rightBox = conflictBox[2];
		float bottomBox = conflictBox[3];

		float x = fx;
		float y = fy;
		
		x += sx;
		y += sy;
		
		if( moveOpt == MoveOptionConst.MOVE_OPT_ONEWAY_I ) {
			// to right,top
			if( x <= leftBox || y >= bottomBox ) {
				// Example: fx 10, fy 100, sx -2, sy 1 and a box from 0 to 200 give a slope of 0.5,
				// so x becomes 200 and y 100 - 190 * 0.5 = 5; y is truncated to an int.
				float ydiv = 1.0f*sy / (1.0f*sx);
				float xdiv = 1.0f*sx / (1.0f*sy);
				
				x = rightBox;
				y = (int)(fy-((x-fx)*Math.abs(ydiv)));

				// If the line leaves through the top first, y is clamped to the top and x moved
				// back onto the line; with fy 50 instead, y -45 becomes 0 and x becomes 50 / 0.5 +
				// 10 = 110.
				if( y < topBox ) {
					y = topBox;
					x = -((y-fy)/Math.abs(ydiv)) + fx;
				}
				if( !isStart )
					conflict = 1.0f;
			}
		}
		else if( moveOpt == MoveOptionConst.MOVE_OPT_TWOWAY_I ) {
			// left, bottom
			if( x <= leftBox || y >= bottomBox ) {
				// Both speeds flip even when only one edge was crossed, so the path reverses
				// rather than reflects.
				sx = -sx;
				if( x <= leftBox )
					x = leftBox;

				sy = -sy;
				if( y >= bottomBox )
					y = bottomBox;

				if( !isStart )
					conflict = 1.0f;
			}
			// right, top
			else if( x >= rightBox || y <= topBox ) {
				sx = -sx;				
				if( x >= rightBox )
					x = rightBox;

				sy = -sy;
				if( y <= topBox )
					y = topBox;
				
				if( !isStart )
					conflict = 1.0f;
			}			
		}

		return new float[] { x, y, sx, sy, conflict };
	}
}
