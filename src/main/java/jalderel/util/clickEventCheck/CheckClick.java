package jalderel.util.clickEventCheck;

import android.util.Log;

/**
 * <pre>
 *  ///////////////////////
 *  //// 클릭 영역 체크
 *  ///////////////////////
 *  테마쪽에서 이벤트 부분에 대해서의 실행체크
 *  라이선스라는 이름이 들어가긴하나 딱부러진 기준은 잘 모르겠음.
 * </pre>
 *
 */
public final class CheckClick {

	/**
	 * LOG TAG
	 */
	private static final String TAG = "CheckClick";

	/**
	 * UI 이벤트 클릭 체크
	 * 클릭 좌표가 지정한 사각형 범위(경계 포함) 안에 있는지 확인한다.
	 *
	 * @param cx float 클릭좌표 - x
	 * @param cy float 클릭좌표 - y
	 * @param sposx float x축 왼쪽 범위
	 * @param sposy float y축 위쪽 범위
	 * @param swidth float x축 오른쪽 범위
	 * @param sheight float y축 아래쪽 범위
	 *
	 * @return boolean true : 맞음, false : 틀림
	 */
	public static boolean click(float cx, float cy, float sposx, float sposy, float swidth, float sheight) {

		boolean retvalue = false;
		Log.v(TAG, "LicenseCheckTouch1 : " + sposx + ":" + swidth + ":" + sposy + ":" + sheight);
		Log.v(TAG, "LicenseCheckTouch2 : " + cx + ":" + cy);
		if (sposx <= cx && swidth >= cx && sposy <= cy && sheight >= cy) {
			retvalue = true;
		}
		return retvalue;
	}
}
