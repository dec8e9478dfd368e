package jalderel.config;

/**
 * - Android Java 공용 상수 선언
 * - 정렬 상수
 */
public final class AlignConst
{
	/**
	 *  [정렬]
	 *  
	 *  예) 가로/세로 좌/중간/우 , 0/1/2
	 *  
	 */
	public static String // 텍스트 
	SP_XALIGN_LEFT_S	 	= "L", // 포지션 정렬이 좌
	SP_XALIGN_CENTER_S	 	= "C", // 포지션 정렬이 중앙
	SP_XALIGN_RIGHT_S		= "R", // 포지션 정렬이 우
	SP_YALIGN_TOP_S			= "T", // 포지션 정렬이 상
	SP_YALIGN_CENTER_S		= "M", // 포지션 정렬이 중간
	SP_YALIGN_BOTTOM_S		= "B"; // 포지션 정렬이 하
	
	/**
	 * X and Y codes share the values 0 to 2, so an int alone does not tell which axis it belongs
	 * to.
	 */
	public static int
	SP_XALIGN_LEFT_I	 	= 0, // 포지션 정렬이 좌
	SP_XALIGN_CENTER_I	 	= 1, // 포지션 정렬이 중앙
	SP_XALIGN_RIGHT_I		= 2; // 포지션 정렬이 우
	
	public static int
	SP_YALIGN_TOP_I			= 0, // 포지션 정렬이 상
	SP_YALIGN_CENTER_I		= 1, // 포지션 정렬이 중간
	SP_YALIGN_BOTTOM_I		= 2; // 포지션 정렬이 하
	
	/**
	 * [기능 설명] 정렬 값을 읽어서 각 위치정렬값에 해당되는 상수 int값을 반환해준다. 
	 * @param  String (좌,중간,우 , AlignConst::SP_XALIGN_LEFT_S .... SP_XALIGN_RIGHT_S )
	 * @return int (좌,중간,우 , AlignConst::SP_XALIGN_LEFT_I .... SP_XALIGN_RIGHT_I )
	 */
	public static int getAlignX(String alignX)
	{
		// Matching is exact and case-sensitive. Any other letter, including Y letters such as "T",
		// gives ExValue.VALUE_NONE, and null throws NullPointerException.
		int nAlignX = ExValue.VALUE_NONE;
		
		if(alignX.equals( SP_XALIGN_LEFT_S ))
			nAlignX = SP_XALIGN_LEFT_I;
		else if(alignX.equals( SP_XALIGN_CENTER_S ))
			nAlignX = SP_XALIGN_CENTER_I;
		else if(alignX.equals( SP_XALIGN_RIGHT_S ))
			nAlignX = SP_XALIGN_RIGHT_I;
		
		return nAlignX;
	}
	
	/**
	 * [기능 설명] 정렬 값을 읽어서 각 위치정렬값에 해당되는 상수 int값을 반환해준다. 
	 * @param  String (상,중간,하 , AlignConst::SP_YALIGN_TOP_S .... SP_YALIGN_BOTTOM_S )
	 * @return int (상,중간,하 , AlignConst::SP_YALIGN_TOP_I .... SP_YALIGN_BOTTOM_I )
	 */
	public static int getAlignY(String alignY)
	{
		// The Y centre is "M". Passing the X centre "C" gives ExValue.VALUE_NONE.
		int nAlignY = ExValue.VALUE_NONE;
		
		if(alignY.equals( SP_YALIGN_TOP_S ))
			nAlignY = SP_YALIGN_TOP_I;
		else if(alignY.equals( SP_YALIGN_CENTER_S ))
			nAlignY = SP_YALIGN_CENTER_I;
		else if(alignY.equals( SP_YALIGN_BOTTOM_S ))
			nAlignY = SP_YALIGN_BOTTOM_I;
		
		return nAlignY;
	}
}
