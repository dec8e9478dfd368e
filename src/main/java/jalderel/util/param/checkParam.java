package jalderel.util.param;

//파라미터체크 클래스.
public final class checkParam {

	/**
	 * 파라미터 float 값을 받아 항상 0을 반환한다.
	 *
	 * @param param 	the param
	 * @return float 	항상 0.
	 */
	public static float checkFloat(float param)
	{
		// The argument is ignored; every input, including NaN, yields 0.
		return 0.f;
	}

	
	
}
