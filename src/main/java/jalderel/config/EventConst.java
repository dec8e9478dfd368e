/*
 * Maps event-name strings to small int codes: each event kind has a string constant and an int
 * constant, and getEventType compares its argument against each string in turn and returns the
 * matching int. Unmatched names fall back to ExValue.VALUE_NONE, the same -1 no-match result that
 * the other lookup methods in this package return. All constants are public static but not final,
 * so getEventType reads whatever values they hold at call time, and reassigning one elsewhere
 * changes the mapping.
 */
package jalderel.config;

public final class EventConst {
	/**
	 * Matching is exact and case-sensitive through String.equals, so "Click" or " click" does not
	 * map to EVENT_TYPE_CLICK_I.
	 */
	public static String EVENT_TYPE_MOVE_S = "move";
	public static String EVENT_TYPE_CLICK_S = "click";
	public static String EVENT_TYPE_SOUND_S = "sound";
	public static String EVENT_TYPE_LINK_S = "link";
	public static String EVENT_TYPE_TIME_S = "time";
	public static String EVENT_TYPE_EFFECT_S = "effect";
	public static String EVENT_TYPE_SCROLL_S = "scroll";
	public static String EVENT_TYPE_TRAIL_S = "trail";
	public static String EVENT_TYPE_WEBLINK_S = "weblink";
	public static String EVENT_TYPE_COMPLETE_S = "complete";
	public static String EVENT_TYPE_DRAG_S = "drag";
	public static String EVENT_TYPE_TIMER_S = "timer";
	public static String EVENT_TYPE_SHKAE_S = "shake";
	public static String EVENT_TYPE_DCLICK_S = "dclick";
	public static String EVENT_TYPE_WEBCOMPLETE_S = "webcomplete";
	public static String EVENT_TYPE_WAKEUP_S = "wakeup";
	public static String EVENT_TYPE_COLLISION_S = "collision";
	public static String EVENT_TYPE_END_S = "end";
	public static String EVENT_TYPE_STEPPER_S = "stepper";
	public static String EVENT_TYPE_TOUCHDOWN_S = "touchdown";
	public static String EVENT_TYPE_ALARM_S = "alarm";
	public static String EVENT_TYPE_NOTI_S = "noti";
	public static String EVENT_TYPE_TEXTEFFECT_S = "texteffect";
		
	/**
	 * Codes 0 to 22 are all distinct, so an int code identifies exactly one event kind. END (21)
	 * and STEPPER (22) are numbered after TEXTEFFECT (20) even though their strings are declared
	 * earlier. A new type needs a fresh number here, a string above and a branch in getEventType.
	 */
	public static int EVENT_TYPE_MOVE_I = 0;	//이동이벤트 계용 키코드
	public static int EVENT_TYPE_CLICK_I = 1;	//클릭이벤트
	public static int EVENT_TYPE_SOUND_I = 2;	//사운드이벤트
	public static int EVENT_TYPE_LINK_I = 3;	//여러객체 호출이벤트
	public static int EVENT_TYPE_TIME_I = 4;	//시간이벤트
	public static int EVENT_TYPE_EFFECT_I = 5;	//이펙트이벤트
	public static int EVENT_TYPE_SCROLL_I = 6;	//스크롤이벤트
	public static int EVENT_TYPE_TRAIL_I = 7;	//잔상이벤트
	public static int EVENT_TYPE_WEBLINK_I = 8;	//웹링크이벤트
	public static int EVENT_TYPE_COMPLETE_I = 9;	//완료이벤트
	public static int EVENT_TYPE_DRAG_I = 10;	//드래그이벤트
	public static int EVENT_TYPE_TIMER_I = 11;	//타이머 이벤트
	public static int EVENT_TYPE_SHKAE_I = 12;
	public static int EVENT_TYPE_DCLICK_I = 13;
	public static int EVENT_TYPE_WEBCOMPLETE_I = 14;
	public static int EVENT_TYPE_WAKEUP_I = 15;
	public static int EVENT_TYPE_COLLISION_I = 16;
	public static int EVENT_TYPE_TOUCHDOWN_I = 17;
	public static int EVENT_TYPE_ALARM_I = 18;
	public static int EVENT_TYPE_NOTI_I = 19;
	public static int EVENT_TYPE_TEXTEFFECT_I = 20;
	public static int EVENT_TYPE_END_I = 21;	//EVENT 종료 이벤트
	public static int EVENT_TYPE_STEPPER_I = 22;	//루프 종료 이벤트
	
	
	/**
	 * Walks an if/else chain with one branch per event string and returns the int of the first
	 * match, so "shake" gives 12 and "end" gives 21. A name with no branch returns
	 * ExValue.VALUE_NONE (-1), so callers must check for -1 before using the result as a type
	 * code. eventName is dereferenced directly, so a null argument throws NullPointerException.
	 */
	public static int getEventType(String eventName) {
		// Preset to the no-match value; the chain below overwrites it only on an exact match.
		int nEventType = ExValue.VALUE_NONE;
		if(eventName.equals(EVENT_TYPE_MOVE_S)) {
			nEventType = EVENT_TYPE_MOVE_I;
		} else if(eventName.equals(EVENT_TYPE_CLICK_S)) {
			nEventType = EVENT_TYPE_CLICK_I;
		} else if(eventName.equals(EVENT_TYPE_SOUND_S)) {
			nEventType = EVENT_TYPE_SOUND_I;
		} else if(eventName.equals(EVENT_TYPE_LINK_S)) {
			nEventType = EVENT_TYPE_LINK_I;
		} else if(eventName.equals(EVENT_TYPE_TIME_S)) {
			nEventType = EVENT_TYPE_TIME_I;
		} else if(eventName.equals(EVENT_TYPE_EFFECT_S)) {
			nEventType = EVENT_TYPE_EFFECT_I;
		} else if(eventName.equals(EVENT_TYPE_SCROLL_S)) {
			nEventType = EVENT_TYPE_SCROLL_I;
		} else if(eventName.equals(EVENT_TYPE_TRAIL_S)) {
			nEventType = EVENT_TYPE_TRAIL_I;
		} else if(eventName.equals(EVENT_TYPE_WEBLINK_S)) {
			nEventType = EVENT_TYPE_WEBLINK_I;
		} else if(eventName.equals(EVENT_TYPE_COMPLETE_S)) {
			nEventType = EVENT_TYPE_COMPLETE_I;
		} else if(eventName.equals(EVENT_TYPE_DRAG_S)) {
			nEventType = EVENT_TYPE_DRAG_I;
		} else if(eventName.equals(EVENT_TYPE_TIMER_S)) {
			nEventType = EVENT_TYPE_TIMER_I;
		} else if(eventName.equals(EVENT_TYPE_SHKAE_S)) {
			nEventType = EVENT_TYPE_SHKAE_I;
		} else if(eventName.equals(EVENT_TYPE_DCLICK_S)) {
			nEventType = EVENT_TYPE_DCLICK_I;
		} else if(eventName.equals(EVENT_TYPE_WEBCOMPLETE_S)) {
			nEventType = EVENT_TYPE_WEBCOMPLETE_I;
		} else if(eventName.equals(EVENT_TYPE_WAKEUP_S)) {
			nEventType = EVENT_TYPE_WAKEUP_I;
		} else if(eventName.equals(EVENT_TYPE_COLLISION_S)) {
			nEventType = EVENT_TYPE_COLLISION_I;
		} else if(eventName.equals(EVENT_TYPE_TOUCHDOWN_S)) {
			nEventType = EVENT_TYPE_TOUCHDOWN_I;
		} else if(eventName.equals(EVENT_TYPE_ALARM_S)) {
			nEventType = EVENT_TYPE_ALARM_I;
		} else if(eventName.equals(EVENT_TYPE_NOTI_S)) {
			nEventType = EVENT_TYPE_NOTI_I;
		} else if(eventName.equals(EVENT_TYPE_TEXTEFFECT_S)) {
			nEventType = EVENT_TYPE_TEXTEFFECT_I;
		} else if(eventName.equals(EVENT_TYPE_END_S)) {
			nEventType = EVENT_TYPE_END_I;
		} else if(eventName.equals(EVENT_TYPE_STEPPER_S)) {
			nEventType = EVENT_TYPE_STEPPER_I;
		}
		
		return nEventType;
	}
}
