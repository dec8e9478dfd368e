/*
 * Plain holder of crop offsets, density, down scale and X and Y position scales, shared by both
 * rotation subclasses.
 */
package jalderel.data.item;

/**
*
* 画面回転時に使う計算値
*
*/
public class ScreenRotateData {
	public int mCropX = 0; // 切り抜き座標X(クロップモード用)
	public int mCropY = 0; // 切り抜き座標Y(クロップモード用)
	public float mDensity = 0;
	public float mDownScale = 0.0f;
	public float mScalePosX = 0.0f;
	public float mScalePosY = 0.0f;
}
