/*
 * Stores a control item's type, turning the given string into an int code through
 * ControlEventConst; it is 0 until set.
 */
package jalderel.data.item;

import jalderel.config.ControlEventConst;

/**
*
* コントロールアイテムの付加属性
*
*/
public class ControlExtraData {
	private int mControlType = 0;
	
	public void setControlType(String controlType) {
		mControlType = ControlEventConst.getControlEvent(controlType);
	}
	
	public int getControlType() {
		return mControlType;
	}
}
