/*
 * Converts shape and direction strings to integer codes and also holds the float PHYSICS_MESS. The
 * shape lookup yields ExValue.VALUE_NONE for unknown input, while the direction lookup always
 * returns a valid code by falling back to down.
 */
package jalderel.config;

public final class PhysicsConst {
	public static String PHYSICS_SHAPE_RECT_S = "rect";
	public static String PHYSICS_SHAPE_CIRCLE_S = "circle";
	public static String PHYSICS_SHAPE_POYGON_S = "poygon";
	
	public static int PHYSICS_SHAPE_RECT_I = 0;
	public static int PHYSICS_SHAPE_CIRCLE_I = 1;
	public static int PHYSICS_SHAPE_POYGON_I = 2;
	
	/**
	 * The spelling "poygon" must match the configuration text exactly, so "polygon" returns
	 * ExValue.VALUE_NONE.
	 */
	public static int getPhysicsShape(String shape)
	{
		int nPhysicsShape = ExValue.VALUE_NONE;
		if (shape.equals(PhysicsConst.PHYSICS_SHAPE_RECT_S)) {
			nPhysicsShape = PHYSICS_SHAPE_RECT_I;
		} else if (shape.equals(PhysicsConst.PHYSICS_SHAPE_CIRCLE_S)) {
			nPhysicsShape = PHYSICS_SHAPE_CIRCLE_I;
		} else if (shape.equals(PhysicsConst.PHYSICS_SHAPE_POYGON_S)) {
			nPhysicsShape = PHYSICS_SHAPE_POYGON_I;
		}
		return nPhysicsShape;
	}
	
	
	public static float PHYSICS_MESS = 100.001236f; 
	
	
	public static String PHYSICS_DIRECTION_UP_S = "up";
	public static String PHYSICS_DIRECTION_DOWN_S = "down";
	public static int PHYSICS_DIRECTION_UP = 0;
	public static int PHYSICS_DIRECTION_DOWN = 1;
	

	/**
	 * Any string other than "up", including "" or "UP", yields PHYSICS_DIRECTION_DOWN (1), and
	 * null throws NullPointerException.
	 */
	public static int getPhysicsDirection(String direct)
	{
		int nDirection = PHYSICS_DIRECTION_DOWN;
			
		if (direct.equals(PhysicsConst.PHYSICS_DIRECTION_UP_S)) {
			nDirection = PhysicsConst.PHYSICS_DIRECTION_UP;
		}
		return nDirection;
	}
}
