/*
 * Holds a text shadow's blur radius, x and y offsets and color string. A new object starts with
 * zero values and an empty color, and the setters store values unchecked.
 */
package jalderel.data.eventtext;

public class ShadowEventData {
	private float mRadius;
	private float mDx;
	private float mDy;
	private String mColor;
	
	public ShadowEventData() {
		mRadius = 0;
		mDx = 0;
		mDy = 0;
		mColor = "";
	}

	public void setRadius(float radius) {
		mRadius = radius;
	}

	public float getRadius() {
		return mRadius;
	}

	public void setDx(float dx) {
		mDx = dx;
	}

	public float getDx() {
		return mDx;
	}

	public void setDy(float dy) {
		mDy = dy;
	}

	public float getDy() {
		return mDy;
	}

	public void setColor(String color) {
		mColor = color;
	}

	public String getColor() {
		return mColor;
	}
}
