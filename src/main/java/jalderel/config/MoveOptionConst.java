/*
 * Maps configuration strings to integer codes for a movement mode (oneway, twoway, dead) and for a
 * direction (up, down, left, right). Each lookup starts from ExValue.VALUE_NONE and replaces it
 * only on an exact, case-sensitive match. The fields are public static and not final, so any code
 * can reassign them and change what the lookups match or return.
 */
package jalderel.config;

public final class MoveOptionConst {
	public static String MOVE_OPT_ONEWAY_S = "oneway";
	public static String MOVE_OPT_TWOWAY_S = "twoway";
	public static String OPT_DEAD_S = "dead";
	public static int MOVE_OPT_ONEWAY_I = 0;
	public static int MOVE_OPT_TWOWAY_I = 1;
	public static int OPT_DEAD_I = 2;
	
	/**
	 * A null argument throws NullPointerException because equals is called on it, while "Oneway"
	 * or "" falls through and returns ExValue.VALUE_NONE.
	 */
	public static int getMoveOpt(String moveOpt)
	{
		int nMoveOpt = ExValue.VALUE_NONE;
		if (moveOpt.equals(MoveOptionConst.MOVE_OPT_ONEWAY_S)) {
			nMoveOpt = MOVE_OPT_ONEWAY_I;
		} else if (moveOpt.equals(MoveOptionConst.MOVE_OPT_TWOWAY_S)) {
			nMoveOpt = MOVE_OPT_TWOWAY_I;
		} else if (moveOpt.equals(MoveOptionConst.OPT_DEAD_S)) {
			nMoveOpt = OPT_DEAD_I;
		}
		return nMoveOpt;
	}
	
	
	public static String MOVE_OPT_UP_S = "up";
	public static String MOVE_OPT_DOWN_S = "down";
	public static String MOVE_OPT_LEFT_S = "left";
	public static String MOVE_OPT_RIGHT_S = "right";
	
	public static int MOVE_OPT_UP_I = 0;
	public static int MOVE_OPT_DOWN_I = 1;
	public static int MOVE_OPT_LEFT_I = 2;
	public static int MOVE_OPT_RIGHT_I = 3;
	
	/**
	 * For example, "left" returns 2 and "LEFT" returns ExValue.VALUE_NONE. Direction codes 0 to 3
	 * overlap the mode codes 0 to 2, so a caller must know which lookup produced a value.
	 */
	public static int getMoveOptDirection(String moveOptDirection)
	{
		int nMoveOptDirection = ExValue.VALUE_NONE;
		
		if (moveOptDirection.equals(MOVE_OPT_UP_S)) {
			nMoveOptDirection = MOVE_OPT_UP_I;
		} else if (moveOptDirection.equals(MOVE_OPT_DOWN_S)) {
			nMoveOptDirection = MOVE_OPT_DOWN_I;
		} else if (moveOptDirection.equals(MOVE_OPT_LEFT_S)) {
			nMoveOptDirection = MOVE_OPT_LEFT_I;
		} else if (moveOptDirection.equals(MOVE_OPT_RIGHT_S)) {
			nMoveOptDirection = MOVE_OPT_RIGHT_I;
		}
		return nMoveOptDirection;
	}
}
