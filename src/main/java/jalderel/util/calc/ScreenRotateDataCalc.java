package jalderel.util.calc;

import jalderel.config.ScreenPosConst;
import jalderel.data.item.ScreenHorRotateData;
import jalderel.data.item.ScreenVerRotateData;

/**
 * 스크린 세로 , 가로 모드 계산값 정의
 * 
 */
public class ScreenRotateDataCalc {
	private ScreenVerRotateData mVerRotateData = null;              // 세로 로테이션 계산값 데이터
	private ScreenHorRotateData mHorRotateData = null;              // 가로 로테이션 계산값 데이터
	
	private int mCropX = 0;                          // 가로 잘림수치
	private int mCropY = 0;                          // 세로 잘림수치
	
	/**
	 * 스크린 계산
	 * @param screenPos 활성화 스크린 영역. 전체화면(POSITION_ABSOLUTE_R,POSITION_ABSOLUTE_I) 하단 800넓이 정사각 화면(POSITION_RELATIVE_R,POSITION_RELATIVE_I) 
	 * @param width  : 실제사용할 넓이
	 * @param height : 실제사용할 높이
	 * @param isHorMode  : 가로 모드 여부( true = 가로 , false = 세로)  
	 * @param exceptionDiv : 디바이스 넓이비율 예외 수치
	 * @param exceptionDevice : 단말 넓이비율 예외 디바이스인가(true = 예외 디바이스)
	 */
	public void Calc(int screenPos , int width , int height , boolean isHorMode , float exceptionDiv , boolean exceptionDevice)
	{
		// Only POSITION_ABSOLUTE_I counts as absolute; every other screenPos takes the 800-wide
		// path.
		boolean isAbsoulte = false;
		
		// 포지션 여부 설정
		if(screenPos == ScreenPosConst.POSITION_ABSOLUTE_I)
			isAbsoulte = true;
		
    	ScreenSizeCal sizeCal  = new ScreenSizeCal(width, height);    		
    	// 다운 스케일 계산값 & Scale 계산값
    	
    	/**
		 * 디바이스 관련 예외 처리 : 예외 디바이스는 넓이 X 2.5배율로 계산
		 */
    	int[] arSize = sizeCal.ScreenToBackgroundSizPercent(isAbsoulte);
    	// The exception sizing replaces the first result; it also resets the downScale read below,
    	// so it must run before getDownScale.
    	if(exceptionDevice)
    		arSize = sizeCal.ScreenToBackgroundSizPercentLG(isAbsoulte);
    	
    	int bgWidth = arSize[0];
    	int bgHeight = arSize[1];  
    	
    	mCropX = 0;
    	mCropY = 0;
    	
    	// 가로/세로 크롭핑 값 계산 ( 넓이 비율 변경에 따른 크롭핑 값 변환 )
    	// 스크린 넓이 비율 처리 넓이 시작점 계산
    	if (isAbsoulte) {  // 전체
    		// The crop is half the excess, which centres the visible area: bgWidth 2000, width
    		// 1080, exceptionDiv 1.5 gives (2000 - 1620) / 2 = 190. With no excess the crop stays
    		// 0.
    		if (bgWidth - width*exceptionDiv > 0)
    			mCropX = (int) ((bgWidth - width*exceptionDiv) / 2f);
    	}
    	else {             // 하단 800 정사각형
    		if (bgWidth - width > 0)
    			mCropX = (bgWidth - width) / 2;
    	}
    	
    	// 스크린 넓이 비율 처리 높이 시작점 계산
    	if (bgHeight - height > 0)
    		mCropY = (bgHeight - height) / 2;
    	
    	// Each call builds only one of the two data objects; the other keeps its earlier value or
    	// stays null.
    	if(isHorMode){
    		mHorRotateData                = new ScreenHorRotateData();
    		mHorRotateData.mDownScale     = sizeCal.getDownScale();
    		mHorRotateData.mScalePosX     = sizeCal.calcWidthPercent();
    		mHorRotateData.mScalePosY     = sizeCal.calcHeightPercent();
    		
    		mHorRotateData.mCropX         = mCropX;
    		mHorRotateData.mCropY         = mCropY;    		
    	}
    	else{
        	mVerRotateData                = new ScreenVerRotateData();
        	mVerRotateData.mDownScale     = sizeCal.getDownScale();
        	mVerRotateData.mScalePosX     = sizeCal.calcWidthPercent();
        	mVerRotateData.mScalePosY     = sizeCal.calcHeightPercent();
        	
        	mVerRotateData.mCropX         = mCropX;
        	mVerRotateData.mCropY         = mCropY;    		
    	}
    	
	}	

	/**
	 * 세로모드 계산값
	 * @return
	 */
	public ScreenVerRotateData getScreenVerRotateData(){
		return mVerRotateData;
	}
	
	/**
	 * 가로모드 계산값
	 * @return
	 */
	public ScreenHorRotateData getScreenHorRotateData(){
		return mHorRotateData;
	}
	
	public int getCropX(){
		return mCropX;
	}
	
	public int getCropY(){
		
		return mCropY;
	}
}
