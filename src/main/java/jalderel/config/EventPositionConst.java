/*
 * Turns the position keywords "current", "previous" and "self" into the codes 0, 1 and 2 through
 * getEventPosition, with ExValue.VALUE_NONE (-1) for any other string.
 */
package jalderel.config;

public final class EventPositionConst {
	public static String EVENT_CURRENT_POSITION_S = "current";
	public static String EVENT_PREVIOUS_POSITION_S = "previous";
	public static String EVENT_SELF_POSITION_S = "self";
	
	public static int EVENT_CURRENT_POSITION_I = 0;
	public static int EVENT_PREVIOUS_POSITION_I = 1;
	public static int EVENT_SELF_POSITION_I = 2;
	
	
	/**
	 * Exact, case-sensitive match; a null argument throws NullPointerException.
	 */
	public static int getEventPosition(String eventPosition) {
		int nEventPosition = ExValue.VALUE_NONE;
		if(eventPosition.equals(EVENT_CURRENT_POSITION_S)) {
			nEventPosition = EVENT_CURRENT_POSITION_I;
		} else if(eventPosition.equals(EVENT_PREVIOUS_POSITION_S)) {
			nEventPosition = EVENT_PREVIOUS_POSITION_I;
		} else if(eventPosition.equals(EVENT_SELF_POSITION_S)) {
			nEventPosition = EVENT_SELF_POSITION_I;
		}
		
		return nEventPosition;
	}
}
