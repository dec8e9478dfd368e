/*
 * Converts a sprite load-type keyword to an int, where only "full" maps to 0.
 */
package jalderel.config;

public final class ImageLoadConst {
	public static String SPRITE_LOADTYPE_FULL_S = "full";
	public static String SPRITE_LOADTYPE_EACH_S = "each";
	
	public static int SPRITE_LOADTYPE_FULL_I = 0;
	public static int SPRITE_LOADTYPE_EACH_I = 1;
	
	
	/**
	 * Any other string, including "FULL", yields SPRITE_LOADTYPE_EACH_I (1); a null argument
	 * throws NullPointerException.
	 */
	public static int getLoadType(String loadType) {
		int nLoadType = SPRITE_LOADTYPE_EACH_I;
		if(loadType.equals(SPRITE_LOADTYPE_FULL_S)) {
			nLoadType = SPRITE_LOADTYPE_FULL_I;
		}
		
		return nLoadType;
	}
}
