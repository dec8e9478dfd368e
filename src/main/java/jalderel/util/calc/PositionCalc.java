/*
 * Scales sizes and horizontal positions by a percentage factor.
 */
package jalderel.util.calc;

import jalderel.config.ExValue;

public final class PositionCalc {
	public static int calcSize(int value, float percent){
		// Rounds to the nearest integer, so 45 at 0.5 gives 23.
		return Math.round((float)value*percent);
	}	
	
	/**
	 * Scales only x, and only when y is ExValue.VALUE_NONE. It writes into the caller's array and
	 * returns that same array; align is not used.
	 */
	public static float[] calcPos(float[] pos, float percent, int align) {	
		//가로좌표가 절대값 일 경우
		if( pos[1] == ExValue.VALUE_NONE ) 
		{
			pos[0] = pos[0]*percent;
		}
		
		return pos;
	}	
}
