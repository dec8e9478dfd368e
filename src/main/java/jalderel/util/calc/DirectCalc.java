/*
 * Maps a movement vector to one of eight direction codes (0–7). It also computes a per-axis
 * velocity toward a target point, together with a box that spans the distance to that target and
 * is clamped to the screen.
 */
package jalderel.util.calc;

import jalderel.config.ExValue;

public final class DirectCalc {
	private static String TAG = "DirectCalc";
	/**
	 * First picks a code from the signs: x<0 gives 1, 2 or 0 as y is positive, negative or zero;
	 * x>0 gives 4, 5 or 3; x=0 gives 6, 7 or 0. Angles near an axis then override this, so (1,10)
	 * at about 84° becomes 6 instead of 4.
	 */
	public static int calcDirection(float directx, float directy, float posx, float posy) {
		int direct = 0;		
		double degree = Math.atan2(directy, directx) / Math.PI * 180.0;
		
		
		if( directx < 0 ) {
			if( directy > 0 ){
				direct = 1;
			}
			else if( directy < 0 ) {
				direct  = 2;
			}
			else { 
				direct = 0;
			}
		}
		else if( directx > 0 ) {
			if( directy > 0 ){
				direct = 4;
			}
			else if( directy < 0 ) {
				direct = 5;
			}
			else {
				direct = 3;
			}
		}
		else { 
			if( directy > 0 ){
				direct = 6;
			}
			else if( directy < 0 ) {
				direct = 7;
			}
		}
		
		if( degree > 0.0 ) {
			if( degree >= 0.0 && degree < 22.0 ) direct = 3;
			else if( degree > 68.0 && degree <= 112.0 ) direct = 6;
			else if( degree > 157.0 && degree <= 180.0 ) direct = 0;
		}
		else {
			if( degree >= -180 && degree < -157.0 ) direct = 0;
			else if( degree > -112.0 && degree <= -68.0 ) direct = 7;
			else if( degree > -22.0 && degree <= 0.0 ) direct = 3;
		}
		
	    return direct;	
	}
	
	/**
	 * Result layout is {speedX, speedY, left, top, right, bottom}.
	 */
	public static float[] calcSpeed(float mousex, float mousey, float posx, float posy, int width, int height, float fSpeed, int screenWidth, int screenHeight, boolean speedUp) {
		float result[] = new float[6];
		
		int offsetx = 0; 
		int offsety = 0;
	
		int screenRight = screenWidth - offsetx;
		int screenBottom = screenHeight- offsety;
		
		double degree = Math.atan2(mousey-posy, mousex-posx) / Math.PI * 180.0;
		degree = Math.toRadians( degree );
		float speed = Math.abs( fSpeed );
		float dirX = (float)(speed*Math.cos( degree ));
		float dirY = (float)(speed*Math.sin( degree ));
		
		speed = Math.abs( fSpeed );
		if( speedUp == true ) speed = speed * ExValue.CLICK_SPEEDUP;

		// Converting atan2 to degrees and back to radians leaves the original angle, so spx and
		// spy are the speed resolved along the line to the target.
		degree = Math.toRadians( Math.atan2(mousey-posy, mousex-posx) / Math.PI * 180.0 );
		float spx = (float)(speed*Math.cos( degree ));
		float spy = (float)(speed*Math.sin( degree ));
	    
		// Any component below 0.5 in magnitude is raised to ±0.5 so that both axes always move; an
		// exact zero becomes +0.5. A target straight to the right at speed 3 gives spx=3 and
		// spy=0.5.
		if( Math.abs( spx ) <0.5 ) {
			if( spx < 0 ) {
				spx = -0.5F;
			}
			else {
				spx = 0.5F;
			}
		}
		
		if( Math.abs( spy ) <0.5 ) {
			if( spy < 0 ) {
				spy = -0.5F;
			}
			else {
				spy = 0.5F;
			}
		}
		
	    // The box is centered on the current position and spans the target distance on each axis.
	    // At (100,100) with the target at (130,60) it is left 70, right 130, top 60, bottom 140,
	    // then clamped to half the item size from each screen edge.
	    float conflictx = Math.abs(mousex - posx);
	    float conflicty = Math.abs(mousey - posy);
	    
	    int leftBox = (int)(posx - conflictx);
	    int topBox = (int)(posy - conflicty);
	    int rightBox = (int)(posx + conflictx);
	    int bottomBox = (int)(posy + conflicty);
	    
	    if( leftBox < (width/2) ) leftBox = width/2;
	    if( topBox < (height/2) ) topBox = height/2;
	    if( rightBox > (screenWidth-width/2) ) rightBox = screenWidth-width/2;
	    if( bottomBox > (screenHeight-height/2) ) bottomBox = screenHeight-height/2;
	    
	    result[0] = spx;
	    result[1] = spy;
	    result[2] = leftBox;
	    result[3] = topBox;
	    result[4] = rightBox;
	    result[5] = bottomBox;
	    
	    return result;
	}
}
