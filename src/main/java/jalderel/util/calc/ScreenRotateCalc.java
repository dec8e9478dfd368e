package jalderel.util.calc;

import jalderel.config.ExValue;
import jalderel.config.ScreenPosConst;

/**
 *  화면 비율과 크기를 지정된 값으로 변경하기 위한 함수 모음
 */
public final class ScreenRotateCalc {
	/**
	 * 사이즈 계산함수
	 * @param w         : 사이즈(width)
	 * @param h         : 사이즈(height)
	 * @param downScale : 화면 다운 스케일
	 * @return 계산된 사이즈 배열(int) {width, height}
	 */
	public static int[] SizeCalc(int w, int h, float downScale) {
		// VALUE_NONE is passed through unscaled so callers can still recognise an unset dimension;
		// the others are truncated, e.g. 1280 x 0.75 = 960.
		int[] size = new int[2];
		int tw = w;
		int th = h;	
		
		if (tw != ExValue.VALUE_NONE)
			tw = (int) (w * downScale);

		if (th != ExValue.VALUE_NONE)
			th = (int) (h * downScale);

		size[0] = tw;
		size[1] = th;
		return size;

	}
	/**
	 * 사이즈 계산함수
	 * @param w         : 사이즈(width)
	 * @param h         : 사이즈(height)
	 * @param downScale : 화면 다운 스케일
	 * @return 계산된 사이즈 배열(float) {width, height}
	 */
	public static float[] SizeCalc(float w, float h, float downScale) {

		float[] size = new float[2];
		float tw = w;
		float th = h;

		// The int cast truncates even in the float overload: 101 x 0.5 gives 50.0, not 50.5.
		if (tw != ExValue.VALUE_NONE)
			tw = (int) (w * downScale);
		if (th != ExValue.VALUE_NONE)
			th = (int) (h * downScale);

		size[0] = tw;
		size[1] = th;
		return size;

	}

	/**
	 * 포지션 계산함수
	 * @param x        : 스크린 x 좌표
	 * @param y        : 스크린 y 좌표
	 * @param xscale   : x축 스케일 값 
	 * @param yscale   : y축 스케일 값 
	 * @return 계산된 좌표 배열 {x, y}
	 */
	public static float[] PosCalc(float x, float y, float xscale, float yscale) {
		float[] position = new float[2];

		float tx = x;
		float ty = y;

		// The sentinel check keeps VALUE_NONE from being turned into a real coordinate.
		if (tx != ExValue.VALUE_NONE)
			tx = tx * xscale;
		if (ty != ExValue.VALUE_NONE)
			ty = ty * yscale;

		position[0] = tx;
		position[1] = ty;
		return position;
	}
	/**
	 * 포지션 계산함수
	 * @param x         : 스크린 x 좌표
	 * @param y         : 스크린 y 좌표
	 * @param downScale : 화면 다운 스케일
	 * @return 계산된 좌표 배열 {x, y}
	 */
	public static float[] PosCalcDownScale(float x, float y, float downScale) {
		float[] position = new float[2];

		float tx = x;
		float ty = y;

		if (tx != ExValue.VALUE_NONE)
			tx = tx * downScale;
		if (ty != ExValue.VALUE_NONE)
			ty = ty * downScale;

		position[0] = tx;
		position[1] = ty;
		return position;
	}

	/**
	 * 포지션/사이즈 전체 계산
	 * @param x        : x 좌표
	 * @param y        : y 좌표
	 * @param w        : 계산한 width
	 * @param h        : 계산한 height
	 * @param mode        : 좌표 모드
	 * @param alignxy        : 정렬
	 * @param downScale : 화면 다운 스케일
	 * @param scalePos    : x,y 스케일 값 배열(float)
	 * @return 좌표/정렬 계산 값인 float 배열
	 */
	public static float[] PositionCalc(float x, float y, int w, int h, int mode, int[] alignxy, float downScale, float[] scalePos){
		// scalePos and alignxy need at least two entries.
		float scalePosX = scalePos[0];
		float scalePosY = scalePos[1];

		int alignx = alignxy[0];
		int aligny = alignxy[1];
		
		// Only POSITION_ABSOLUTE_I uses downScale; every other mode uses the per-axis scale.
		if(mode == ScreenPosConst.POSITION_ABSOLUTE_I){
			if (x != ExValue.VALUE_NONE)
				x = x * downScale;
		}
		else {
			if (x != ExValue.VALUE_NONE)
				x = x * scalePosX;
		}
		// Alignment runs after scaling, so w must already be in scaled pixels; an unset coordinate
		// skips both steps.
		if (x != ExValue.VALUE_NONE)
			x = AlignCalc.calcXpos(x, w, alignx);
	
		if(mode == ScreenPosConst.POSITION_ABSOLUTE_I){
			if (y != ExValue.VALUE_NONE)
				y = y * downScale;
		}
		else {
			if (y != ExValue.VALUE_NONE)
				y = y * scalePosY;
		}
	
		if (y != ExValue.VALUE_NONE)
			y = AlignCalc.calcYpos(y, h, aligny);
		return new float[]{x,y};
	}
	
	/**
	 * 포지션 X 전체 계산 
	 * @param x        : x 좌표
	 * @param w        : 계산한 width
	 * @param mode        : 좌표 모드
	 * @param alignx        : 정렬
	 * @param downScale : 화면 다운 스케일
	 * @param scalePosx    : x축 스케일 값
	 * @return 좌표/정렬 계산된 x 좌표
	 */
	public static float PositionCalcX(float x, int w, int mode, int alignx, float downScale, float scalePosx){
		// Same rule as PositionCalc for the x axis alone: scale by mode, then align, skipping
		// VALUE_NONE.
		if(mode == ScreenPosConst.POSITION_ABSOLUTE_I){
			if (x != ExValue.VALUE_NONE)
				x = x * downScale;
		}
		else {
			if (x != ExValue.VALUE_NONE)
				x = x * scalePosx;
		}
		if (x != ExValue.VALUE_NONE)
			x = AlignCalc.calcXpos(x, w, alignx);
		
		return x;
	}
	
	/**
	 * 
	 * 포지션 Y 전체 계산 함수  
	 * @param y        : y 좌표
	 * @param h        : 계산한 height
	 * @param mode        : 좌표 모드
	 * @param aligny        : 정렬
	 * @param downScale : 화면 다운 스케일
	 * @param scalePosy    : y축 스케일 값
	 * @return 좌표/정렬 계산된 y 좌표
	 */
	public static float PositionCalcY(float y, int h, int mode, int aligny, float downScale, float scalePosy){
	
		// Same rule as PositionCalc for the y axis alone.
		if(mode == ScreenPosConst.POSITION_ABSOLUTE_I){
			if (y != ExValue.VALUE_NONE)
				y = y * downScale;
		}
		else {
			if (y != ExValue.VALUE_NONE)
				y = y * scalePosy;
		}
	
		if (y != ExValue.VALUE_NONE)
			y = AlignCalc.calcYpos(y, h, aligny);
		
		return y;
	}

}
