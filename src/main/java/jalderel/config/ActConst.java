package jalderel.config;

/**
 * - Android Java 공용 상수 선언
 * - 동작 상수
 */
public final class ActConst
{
	public static String // 텍스트 
	ACT_SHOW_S			= "show",		// 보임
	ACT_DEAD_S			= "dead",		// 사라짐
	ACT_CHANGE_S		= "change",		// 그림교체
	ACT_UP_S			= "up",			// 위로
	ACT_DOWN_S			= "down",		// 아래로
	ACT_STEPUP_S		= "stepup",		// 단계별 위로
	ACT_STEPDOWN_S		= "stepdown";	// 단계별 아래로
	
	/**
	 * The int codes run from 0 to 6 in the same order as the string names above.
	 */
	public static int
	ACT_SHOW_I			= 0,		// 보임
	ACT_DEAD_I			= 1,		// 사라짐
	ACT_CHANGE_I		= 2,		// 그림교체
	ACT_UP_I			= 3,		// 위로
	ACT_DOWN_I			= 4,		// 아래로
	ACT_STEPUP_I		= 5,		// 단계별 위로
	ACT_STEPDOWN_I		= 6;		// 단계별 아래로
	
	/**
	 * Matching is exact and case-sensitive. An unknown name returns ExValue.VALUE_NONE, and a null
	 * name throws NullPointerException.
	 */
	public static int getAct(String act)
	{
		int nAct = ExValue.VALUE_NONE;
		
		if(act.equals(ACT_SHOW_S))
			nAct = ACT_SHOW_I;
		else if(act.equals(ACT_DEAD_S))
			nAct = ACT_DEAD_I;
		else if(act.equals(ACT_CHANGE_S))
			nAct = ACT_CHANGE_I;
		else if(act.equals(ACT_UP_S))
			nAct = ACT_UP_I;
		else if(act.equals(ACT_DOWN_S))
			nAct = ACT_DOWN_I;
		else if(act.equals(ACT_STEPUP_S))
			nAct = ACT_STEPUP_I;
		else if(act.equals(ACT_STEPDOWN_S))
			nAct = ACT_STEPDOWN_I;
		
		return nAct;
	}
}
