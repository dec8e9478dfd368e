/*
 * Computes the movement bounds {left, top, right, bottom} for an item from its size, the screen
 * size and a move option from MoveOptionConst.
 */
package jalderel.util.calc;

import android.util.Log;

import jalderel.config.ExValue;
import jalderel.config.MoveOptionConst;

public final class ConflictBoxCalc {
	private static String TAG = "ConflictBoxCalc";
	
	public static float[] Calc(int width, int height, int moveOpt, boolean isCenterPos, int screenwidth, int screenheight) {
		float leftBox = 0;
    	float topBox = 0;
    	float rightBox = 0;
    	float bottomBox = 0;
    	
    	if( ExValue.LOG_DISP ) {
    		Log.v(TAG,"Calc : "+isCenterPos+":"+moveOpt+":"+width+":"+height);
    	}
		
    	// One-way bounds reach one item-size past the top and left edges of the screen: a 50x50
    	// item on an 800x480 screen gives {-50,-50,800,480}. In both branches isCenterPos gives
    	// the same result.
    	if( moveOpt == MoveOptionConst.MOVE_OPT_ONEWAY_I ) {
    		if( isCenterPos ) {
    			leftBox = -width;
    			rightBox = screenwidth;
    			topBox = -height;
    			bottomBox = screenheight;
    		}
    		else {
    			leftBox = -width;
    			rightBox = screenwidth;
    			topBox = -height;
    			bottomBox = screenheight;
    		}
    	}
    	else if( moveOpt == MoveOptionConst.MOVE_OPT_TWOWAY_I ) {
    		if( isCenterPos ) {
    			leftBox = 0;
    			rightBox = screenwidth-width;
    			topBox = 0;
    			bottomBox = screenheight-height;
    		}
    		else {
    			leftBox = 0;
    			rightBox = screenwidth-width;
    			topBox = 0;
    			bottomBox = screenheight-height;
    		}
    	}
    	
    	return new float[]{leftBox, topBox, rightBox, bottomBox};
	}	
}
