package jalderel.util.calc;

/***
 * x, y 속도로부터 진행 각도를 계산 (계산 결과는 반환되지 않음)
 */
public final class XSpeedToAngleCalc {
	public static void Calc(final float sx, final float sy) {
		float angle = (float) Math.atan2(sy, sx);
		// atan2 yields -180..180 degrees, truncated toward zero.
		int degree =  (int)(angle / Math.PI * 180);
		float f = (float) (Math.sin( (int) Math.toRadians(degree))* sx);
	}
}
