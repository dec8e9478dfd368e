/*
 * Classifies a random-number specification string by its shape. A comma anywhere gives
 * RANDOM_DISP_COMMA; otherwise the string's length picks a display width code. Neither method
 * returns RANDOM_SOSU.
 */
package jalderel.config;

public final class RandomConst {
	public static int RANDOM_DISP_4 = 0;
	public static int RANDOM_DISP_6 = 1;
	public static int RANDOM_DISP_8 = 2;
	public static int RANDOM_DISP_COMMA = 3;
	public static int RANDOM_SOSU = 4;

	/**
	 * Only lengths 6 and 8 are recognised, so "1234" returns ExValue.VALUE_NONE here, though
	 * getRandomSpeedType maps it to RANDOM_DISP_4. Characters are not checked: "abcdef" gives
	 * RANDOM_DISP_6.
	 */
	public static int getRandomType(String rndNum)
	{
		int nRandomType = ExValue.VALUE_NONE;
	
		int index = rndNum.indexOf(",");
		if (index >= 0) {
			nRandomType = RANDOM_DISP_COMMA;
		} else {
			int len = rndNum.length();
			if (len == 6) {
				nRandomType = RANDOM_DISP_6;
			} else if (len == 8) {
				nRandomType = RANDOM_DISP_8;
			}
		}
		return nRandomType;
	}
	
	/**
	 * Differs from getRandomType only by also accepting length 4; "1,5" returns 3 because the
	 * comma test runs first.
	 */
	public static int getRandomSpeedType(String rndNum)
	{
		int nRandomType = ExValue.VALUE_NONE;
	
		int index = rndNum.indexOf(",");
		if (index >= 0) {
			nRandomType = RANDOM_DISP_COMMA;
		}
		else {
			int len = rndNum.length();
			if (len == 4) {
				nRandomType = RANDOM_DISP_4;
			} else if (len == 6) {
				nRandomType = RANDOM_DISP_6;
			} else if (len == 8) {
				nRandomType = RANDOM_DISP_8;
			}
		}
		return nRandomType;
	}
	
	
}
