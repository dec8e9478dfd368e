/*
 * Hit-tests a touch point against a rectangle and keeps the top-left corner of the last rectangle
 * hit. calc first derives that corner from an object position, while calc2 takes the corner
 * directly. getCalcPosX/Y return it, or ExValue.VALUE_NONE before any hit.
 */
package jalderel.util.calc;

import jalderel.config.ExValue;
import jalderel.config.ScreenPosConst;

/**
 * 오브젝트 터치 이벤트 체크 함수
 * 
 */
public class TouchCalc {

	public TouchCalc() {
	}

	public boolean calc(float mousex, float mousey, float objx, float objy,
			int width, int height, int cropx, int cropy, float offsetx,
			boolean isCenter, int showPosition) {
		float sposx = objx;
		float sposy = objy;

		
		// Absolute mode adds offsetx and subtracts the crop; other modes ignore both. For example,
		// objx 100, width 50, centred, offset 0 and crop 10 give a left edge of 65.
		if (showPosition == ScreenPosConst.POSITION_ABSOLUTE_I) {
			if (isCenter) {
				sposx = objx - width / 2+offsetx;
				sposy = objy - height / 2;

				sposx -= cropx;
				sposy -= cropy;
			} else {
				sposx = objx+offsetx;
				sposy = objy;
				sposx -= cropx;
				sposy -= cropy;
			}
		} else {

			if (isCenter) {
				sposx = objx - width / 2;
				sposy = objy - height / 2;
			}
		}

		float swidth = sposx + width;
		float sheight = sposy + height;
		boolean isTouch = false;
		// The bounds are strict, so edges miss: a left edge of 65 with width 50 hits only x in
		// (65, 115).
		if (((sposx < mousex) && (swidth > mousex))) {
			if (((sposy < mousey) && (sheight > mousey)))
				isTouch = true;
		}
		
		if(isTouch){
			mCalcPosX = sposx;
			mCalcPosY = sposy;
		}

		return isTouch;
	}
	public boolean calc2(float mousex, float mousey, float sposx, float sposy,
			int width, int height) {
		
		

		float swidth = sposx + width;
		float sheight = sposy + height;
		boolean isTouch = false;
		if (((sposx < mousex) && (swidth > mousex))) {
			if (((sposy < mousey) && (sheight > mousey)))
				isTouch = true;
		}
		
		if(isTouch){
			mCalcPosX = sposx;
			mCalcPosY = sposy;
		}

		return isTouch;
	}
	private float mCalcPosX = ExValue.VALUE_NONE;
	private float mCalcPosY = ExValue.VALUE_NONE;
	
	
	public float getCalcPosX(){
		return mCalcPosX;
	}
	
	public float getCalcPosY(){
		return mCalcPosY;
	}
}
