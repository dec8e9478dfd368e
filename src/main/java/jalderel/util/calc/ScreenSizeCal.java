/*
 * Fits a design base of 1600 or 800 wide by 1280 high to the screen size given at construction and
 * returns the background size. Each ScreenToBackground method also stores downScale and
 * resizeScale in fields. getDownScale and getResizeScale therefore return 0 until one of them has
 * run, and afterwards reflect the last one called. The percent methods read only the screen size
 * and need no earlier call.
 */
package jalderel.util.calc;

import android.os.Build;
import android.util.Log;

import jalderel.config.ExValue;

public class ScreenSizeCal {
    private int BASIC_WIDTH_ABSOULTE = 1600;
    private int BASIC_WIDTH_RELEATIVE = 800;
    private int BASIC_HEIGHT = 1280;
	
	private  int realWidth = 0;
	private  int realHeight = 0;
	private float downScale = 0;
	private float resizeScale = 0;
	
	public ScreenSizeCal(int screenWidth, int screenHeight){
		 realWidth = screenWidth;
		 realHeight = screenHeight;
	}
	
	public int[] ScreenToBackgroundSiz(boolean isAbsolute){
		
		int bgWidth = 0;
		int bgHeight = realHeight;

		// This variant is driven by height: a height of 960 gives div 0.75 and resizeScale 1.333,
		// and a bgWidth of 1200 (absolute) or 600 (relative).
		float div = (float) (realHeight * 1.0 / (BASIC_HEIGHT * 1.0 ));
		downScale = div;
		resizeScale = (float) (BASIC_HEIGHT * 1.0 / (realHeight * 1.0));
		if(isAbsolute) bgWidth = (int) (BASIC_WIDTH_ABSOULTE * div);
		else           bgWidth = (int) (BASIC_WIDTH_RELEATIVE * div);
		
		if(ExValue.LOG_DISP) Log.v("screenSizeCal","w : "+bgWidth+",h" + bgHeight +","+ downScale);
		
		int[] arSize = {bgWidth, bgHeight};
		return arSize;
	}
	
	public int[] ScreenToBackgroundSizPercent(boolean isAbsolute){
		/**
		 *  스크린 대 백그라운드 비율 계산값(넓이만 화면에 맞게 deviation. 즉 화면 angle에 상관없다.) 
		 *  고정 배경 계산값
		 *  기기에 따른 비율에 맞게 백그라운드 비율 겨정
		 */
		int bgWidth = realWidth * 2;
		// The doubled width is compared with the 1600 absolute base even in relative mode.
		int bgHeight = realHeight;
		
		float cpPercentX = BASIC_WIDTH_ABSOULTE * 1.0f / (bgWidth * 1.0f);
		float cpPercentY = BASIC_HEIGHT * 1.0f / (bgHeight * 1.0f);
		
		// The smaller base-to-screen ratio decides which side fits. For 540x960, bgWidth is 1080
		// and the ratios are 1.481 and 1.333, so height fits: downScale is 0.75, giving {1200,
		// 960} absolute or {600, 960} relative. For 1000x960 the ratios are 0.8 and 1.333, so
		// width fits: downScale is 1.25 and bgHeight is 1600.
		if(cpPercentX >= cpPercentY){
			resizeScale = cpPercentY;
			downScale = bgHeight * 1.0f / (BASIC_HEIGHT * 1.0f);
			if(isAbsolute) bgWidth = (int) (BASIC_WIDTH_ABSOULTE * downScale);
			else           bgWidth = (int) (BASIC_WIDTH_RELEATIVE * downScale);
		}
		else{
			resizeScale = cpPercentX;
			if(isAbsolute)downScale = bgWidth * 1.0f / BASIC_WIDTH_ABSOULTE * 1.0f;
			else{
				// Relative mode undoes the doubling, so a width of 1000 over the 800 base also
				// gives 1.25.
				bgWidth /= 2;
				downScale = bgWidth * 1.0f / BASIC_WIDTH_RELEATIVE * 1.0f;
			}
			bgHeight = (int) (BASIC_HEIGHT * downScale);
		}
		
		
		
		int[] arSize = {bgWidth, bgHeight};
		return arSize;
	}
	
	public int[] ScreenToBackgroundSizPercentLG(boolean isAbsolute){
		/**
		 *  스크린 대 백그라운드 비율 계산값(넓이만 화면에 맞게 deviation. 즉 화면 angle에 상관없다.) 
		 *  고정 배경 계산값
		 *  기기에 따른 비율에 맞게 백그라운드 비율 겨정
		 */
		int bgWidth = (int) (realWidth * 2.5);
		int bgHeight = realHeight;
		
		float cpPercentX = BASIC_WIDTH_ABSOULTE * 1.0f / (bgWidth * 1.0f);
		
		// Relative mode uses the plain screen width against the 800 base, instead of 2.5 times the
		// width against 1600.
		if(!isAbsolute){
			bgWidth = realWidth;
			cpPercentX = BASIC_WIDTH_RELEATIVE * 1.0f / (bgWidth * 1.0f);
		}
		
		float cpPercentY = BASIC_HEIGHT * 1.0f / (bgHeight * 1.0f);
		
		// Same fit choice as the percent variant. An absolute 800x1280 screen gives bgWidth 2000
		// and ratios 0.8 and 1.0, so width fits: downScale is 1.25 and the result is {2000, 1600}.
		if(cpPercentX >= cpPercentY){
			resizeScale = cpPercentY;
			downScale = bgHeight * 1.0f / (BASIC_HEIGHT * 1.0f);
			if(isAbsolute) bgWidth = (int) (BASIC_WIDTH_ABSOULTE * downScale);
			else           bgWidth = (int) (BASIC_WIDTH_RELEATIVE * downScale);
		}
		else{
			resizeScale = cpPercentX;
			if(isAbsolute){
				bgWidth = (int) (realWidth * 2.5);
				downScale = bgWidth * 1.0f / BASIC_WIDTH_ABSOULTE * 1.0f;
			}
			else{
				bgWidth = realWidth;
				downScale = bgWidth * 1.0f / BASIC_WIDTH_RELEATIVE * 1.0f;
			}
			bgHeight = (int) (BASIC_HEIGHT * downScale);
		}
		
		
		
		int[] arSize = {bgWidth, bgHeight};
		return arSize;
	}
	
	private int exceptionLGDevice(){
		int bgWidth = 0;
		
		if(Build.MANUFACTURER.equals("LGE")){
			Build.MODEL.equals("L-01D");
		}
		
		return bgWidth;
	}
	
	
	public int[] ScreenToBackgroundSizWith(boolean isAbsolute){
		
		int bgWidth = 0;
		int bgHeight = 0;

		float div = 0;

		if(isAbsolute){
			bgWidth = realWidth;
			// This variant is driven by width: an absolute width of 1200 gives div 0.75 and
			// bgHeight 960, and the returned width is always the screen width.
			div = (float) (bgWidth * 1.0 / (BASIC_WIDTH_ABSOULTE * 1.0));	
			resizeScale = (float) (BASIC_WIDTH_ABSOULTE * 1.0 / (bgWidth * 1.0));
		}
		else{
			bgWidth = realWidth;
			div = (float) (bgWidth * 1.0 / (BASIC_WIDTH_RELEATIVE * 1.0 ));
			resizeScale = (float) (BASIC_WIDTH_RELEATIVE * 1.0 / (bgWidth * 1.0));	
		}
		
		downScale = div;
		bgHeight = (int) (BASIC_HEIGHT * div);
		
		int[] arSize = {bgWidth, bgHeight};
		return arSize;
	}
	
	
	/**
	 * 가로 스크린사이즈 계산
	 * @return
	 */
	public float calcWidthPercent(){
		// Uses the 800 base whatever the mode, so a width of 1080 gives 1.35.
		float cpPercent = (float) (realWidth * 1.0) / (float)(BASIC_WIDTH_RELEATIVE *1.0);
		return cpPercent;
	}
	
	/**
	 * 세로 스크린사이즈 계산
	 * @return
	 */
	public float calcHeightPercent(){
		float cpPercent = (float) (realHeight * 1.0) / (float)(BASIC_HEIGHT *1.0);
		
		return cpPercent;
	}
	
	/**
	 * 좌표 비율에 따른 회전값 예외 처리 (넓이가 작을 경우) 
	 * @param width
	 * @return
	 */
	public float calcWidthRotatePercent(float width){
		float resultNum = 0.0f;
		
		// Divides by the 1280 height base, not a width base, so 640 gives 0.5.
		resultNum = (float)(width * 1.0/((BASIC_HEIGHT * 1.0) ));
		
		return resultNum;
	}
	
	/**
	 * 좌표 비율에 따른 회전값 예외 처리 (높이가 작을 경우)
	 * @param height
	 * @return
	 */
	public float calcHeightRotatePercent(float height){
		float resultNum = 0.0f;
		
		resultNum = (float)( height * 1.0/((BASIC_HEIGHT * 1.0 ) ));
		
		return resultNum;
	}
    public float getDownScale(){
    	return downScale;
    }
    
    public float getResizeScale(){
    	return resizeScale;
    }
    
}
