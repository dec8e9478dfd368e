/*
 * Converts between an anchor coordinate and a top-left coordinate using the horizontal and
 * vertical alignment constants in AlignConst. The calc methods go from anchor to top-left and the
 * restore methods reverse them; an alignment value they do not recognize leaves the coordinate
 * unchanged.
 */
package jalderel.util.calc;

import jalderel.config.AlignConst;

public final class AlignCalc {
	/**
	 * Center alignment subtracts half the width and right alignment the full width; x=100 with
	 * width 40 and center alignment gives 80.
	 */
	public static float calcXpos(float x, float width, int align) {
		float posx = x;
		
		if( align != AlignConst.SP_XALIGN_LEFT_I ) {
			if( align == AlignConst.SP_XALIGN_CENTER_I ) { 
				posx = posx - (width / 2);
			}
			else if( align == AlignConst.SP_XALIGN_RIGHT_I ) { 
				posx = posx - width;
			}
		}
		
		return posx;
	}
	
	public static float calcYpos(float y, float height, int align) {
		float posy = y;
		
		if( align != AlignConst.SP_YALIGN_TOP_I ) {
			if( align == AlignConst.SP_YALIGN_CENTER_I ) { 
				posy = posy - (height / 2);
			}
			else if( align == AlignConst.SP_YALIGN_BOTTOM_I ) { 
				posy = posy - height;
			}
		}
		
		return posy;
	}
	
	/**
	 * Inverse of calcXpos: 80 with width 40 and center alignment gives back 100.
	 */
	public static float restoreAlignX(float x, float width, int align) {
		float posx = x;
		
		if( align != AlignConst.SP_XALIGN_LEFT_I ) {
			if( align == AlignConst.SP_XALIGN_CENTER_I ) { 
				posx = posx + (width / 2);
			}
			else if( align == AlignConst.SP_XALIGN_RIGHT_I ) { 
				posx = posx + width;
			}
		}
		
		return posx;
	}
	
	/**
	 * Unlike the other three methods this is an instance method, so it needs an AlignCalc object.
	 */
	public float restoreAlignY(float y, float height, int align) {
		float posy = y;
		
		if( align != AlignConst.SP_YALIGN_TOP_I ) {
			if( align == AlignConst.SP_YALIGN_CENTER_I ) { 
				posy = posy + (height / 2);
			}
			else if( align == AlignConst.SP_YALIGN_BOTTOM_I ) { 
				posy = posy + height;
			}
		}
		
		return posy;
	}
}
