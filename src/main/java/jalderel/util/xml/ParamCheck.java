package jalderel.util.xml;

import jalderel.config.ExValue;

/**
 * @description XML構造体よりパラメータチェック
 */
public final class ParamCheck {

	/**
	 * float型チェック
	 * 
	 * @param param 入力文字
	 * @return float
	 */
	public static float checkParamFloat(String param) {

		// Null or empty input gives ExValue.VALUE_NONE. Text that is not a number throws
		// NumberFormatException to the caller.
		float retValue = ExValue.VALUE_NONE;

		if( (param != null) && (!param.equals("")) ) {
			retValue = Float.parseFloat(param);
		}

		return retValue;
	}

	/**
	 * int型チェック
	 * 
	 * @param param 入力文字
	 * @return int
	 */
	public static int checkParamInt(String param) {

		// Same rule as checkParamFloat, using Integer.parseInt.
		int retValue = ExValue.VALUE_NONE;

		if( (param != null) && (!param.equals("")) ) {
			retValue = Integer.parseInt(param);
		}

		return retValue;
	}


	/**
	 * String型チェック
	 * @param param 入力文字
	 * @return String
	 */
	public static String checkParamString(String param) {

		String retValue = null;

		if(param != null) {
			retValue = param;
		}

		return retValue;
	}
} // End of Class
