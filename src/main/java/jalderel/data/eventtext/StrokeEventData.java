/*
 * Holds a text stroke's width and color string, starting at zero width and an empty color.
 */
package jalderel.data.eventtext;

public class StrokeEventData {
	private float mWidth;
	private String mColor;
	
	public StrokeEventData() {
		mWidth = 0;
		mColor = "";
	}
	
	public void setWidth(float width) {
		mWidth = width;
	}
	
	public float getWidth() {
		return mWidth;
	}
	
	public void setColor(String color) {
		mColor = color;
	}
	
	public String getColor() {
		return mColor;
	}
}
