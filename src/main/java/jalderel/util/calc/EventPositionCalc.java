/*
 * Works out the {x,y} position an item takes when an event fires, based on prop.mEventPosition.
 * The inputs are the click point, the item's own pos, size and alignment, and a PreDataProp
 * reference that holds another position, its size and a center flag. AlignCalc handles alignment
 * in the no-mode case. When prop is null, or no branch applies, pos is returned unchanged.
 */
package jalderel.util.calc;

import android.util.Log;

import jalderel.config.AlignConst;
import jalderel.config.EventPositionConst;
import jalderel.config.ExValue;
import jalderel.studiomake.PreDataProp;

public final class EventPositionCalc {
	private static String TAG = "EventPositionCalc";
	
	public static float[] calc(float mousex, float mousey, float pos[], int size[], int alignxy[], boolean isCenter, PreDataProp prop) {
		float posx = pos[0];
		float posy = pos[1];
		
		if( ExValue.LOG_DISP ) {
			Log.v(TAG, "calc - pos : "+pos[0]+","+pos[1]);
		}
		
		int width = size[0];
		int height = size[1];
		
		if( ExValue.LOG_DISP ) {
			Log.v(TAG, "calc - size : "+size[0]+","+size[1]);
		}
		
		int alignx = alignxy[0];
		int aligny = alignxy[1];
		
		if( ExValue.LOG_DISP ) {
			Log.v(TAG, "calc - alignxy : "+mousex+","+mousey+":"+(prop != null ? prop.mEventPosition : "null"));
		}
		
		if( prop != null ) {
			// 입력값이 없을 경우
			if( prop.mEventPosition == ExValue.VALUE_NONE ) {
				if( posx == ExValue.VALUE_NONE || posy == ExValue.VALUE_NONE ) {
					float x = width;
					float y = height;
					
					if( mousex == ExValue.VALUE_NONE || mousey == ExValue.VALUE_NONE ) {
						mousex = prop.mPosX;
						mousey = prop.mPosY;
					}
					
					if( isCenter ) {
						mousex = mousex + (x/2);
						mousey = mousey + (y/2);
					}
					
					mousex = AlignCalc.calcXpos(mousex, width, alignx);
					mousey = AlignCalc.calcYpos(mousey, height, aligny);
					
					return new float[]{ mousex, mousey };
				}
			} else {
				// 클릭시 현재의 좌표값(pos값)
				if( prop.mEventPosition == EventPositionConst.EVENT_CURRENT_POSITION_I ) {
					posx = 0;
					posy = 0;
					
					// Worked example, with the reference at x=100, width 60, not centered, and a
					// 40-wide item that is not isCenter: left alignment gives 100, center gives
					// 110 and right gives 120. With isCenter, left gives 80. width/2 is integer
					// division, so a width of 41 shifts by 20.
					if( alignx == AlignConst.SP_XALIGN_LEFT_I ) {
						float currLeft = prop.mPosX;
						
						if( prop.mIsCenterPos ) {
							currLeft = prop.mPosX - (prop.mWidth/2);
						}
						
						if( isCenter ) {
							posx = currLeft - (width/2);
						}
						else {
							posx = currLeft;
						}
					}
					else if( alignx == AlignConst.SP_XALIGN_CENTER_I ) {
						float currCenter = prop.mPosX + (prop.mWidth/2);
						
						if( prop.mIsCenterPos ) {
							currCenter = prop.mPosX;
						}
						
						if( isCenter ) {
							posx = currCenter;
						}
						else {
							posx = currCenter - (width/2);
						}
					}
					else if( alignx == AlignConst.SP_XALIGN_RIGHT_I ) {
						float currRight = prop.mPosX + prop.mWidth;
						
						if( prop.mIsCenterPos ) {
							currRight = prop.mPosX - (prop.mWidth/2) + prop.mWidth;
						}
						
						if( isCenter ) {
							posx = currRight;
						}
						else {
							posx = currRight - width;
						}
					}
					
					// Same edge matching on the vertical axis, using prop.mPosY and prop.mHeight.
					if( aligny == AlignConst.SP_YALIGN_TOP_I ) {
						float currTop = prop.mPosY;
						
						if( prop.mIsCenterPos ) {
							currTop = prop.mPosY - (prop.mHeight/2);
						}
						
						if( isCenter ) {
							posy = currTop - (height/2);
						}
						else {
							posy = currTop;
						}
					}
					else if( aligny == AlignConst.SP_YALIGN_CENTER_I ) {
						float currCenter = prop.mPosY + (prop.mHeight/2);
						
						if( prop.mIsCenterPos ) {
							currCenter = prop.mPosY;
						}
						
						if( isCenter ) {
							posy = currCenter;
						}
						else {
							posy = currCenter - (height/2);
						}
					}
					else if( aligny == AlignConst.SP_YALIGN_BOTTOM_I ) {
						float currBottom = prop.mPosY + prop.mHeight;
						
						if( prop.mIsCenterPos ) {
							currBottom = prop.mPosY - (prop.mHeight/2) + prop.mHeight;
						}
						
						if( isCenter ) {
							posy = currBottom;
						}
						else {
							posy = currBottom - height;
						}
					}
					
					return new float[]{ posx, posy };
				}
				// 클릭전 좌표값(pos값)
				else if( prop.mEventPosition == EventPositionConst.EVENT_PREVIOUS_POSITION_I ) {
					// Returns the reference's stored position as it is, with no alignment or size
					// shift.
					posx = prop.mPosX;
					posy = prop.mPosY;
					
					return new float[]{ posx, posy };
				}
				else if( prop.mEventPosition == EventPositionConst.EVENT_SELF_POSITION_I ) {					
					return new float[]{ posx, posy };
				}
			}
		}
		
		return new float[]{ posx, posy };
	}
}
