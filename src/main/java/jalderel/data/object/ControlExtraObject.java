/*
 * Maps a device status reading, battery level or phone signal, to the image index a control item
 * should show. setControlExtraData has to run first because it caches the control type, and each
 * status source can be attached only once. Each Draw reads the source and updates the image index
 * and raw level; if nothing new is read, the last image index is returned.
 */
package jalderel.data.object;

import jalderel.config.ControlEventConst;
import jalderel.config.ExValue;
import jalderel.data.item.ControlExtraData;

import util.control.BatteryStatus;
import util.control.PhoneSignal;

public class ControlExtraObject {
	private final String TAG = "ControlExtraObject";
	
	private int mControlType         = ExValue.VALUE_NONE;
	private ControlExtraData mControlExtraData = null;
	private int mImageIndex = ExValue.VALUE_NONE;
	private int mCompCount = ExValue.VALUE_NONE;
	private int mRealLevel = ExValue.VALUE_NONE;
	private BatteryStatus mBatteryStatus = null;
	private PhoneSignal mPhoneSignal = null;
	
	/*****************************************************************************************
	 * 
	 * ControlExtra Operation
	 * 
	 ******************************************************************************************/
	public void setControlExtraData(ControlExtraData controlExtraData) {
		mControlExtraData = controlExtraData;
		mControlType      = mControlExtraData.getControlType();
	}
	
	public ControlExtraData getControlExtraData() {
		return mControlExtraData;
	}
	
	public void setBatteryStatus(BatteryStatus batteryStatus) {
		// Keeps the first non-null source it gets; later calls are ignored.
		if(mBatteryStatus == null) mBatteryStatus = batteryStatus;
	}

	public void setPhoneSignal(PhoneSignal phoneSignal) {
		if(mPhoneSignal == null) mPhoneSignal = phoneSignal;		
	}
	
	/**
	 * For the battery, the level becomes the image index directly. For the signal, -1 selects the
	 * off image and ExValue.VALUE_MIN_1000 leaves the previous index in place.
	 */
	public int Draw() {
		int nLevel = ExValue.VALUE_NONE;

		if(mControlType == ControlEventConst.CONTROL_BATTERY_I) {
			if(mBatteryStatus != null) {
				nLevel = mBatteryStatus.getLevel();
				mRealLevel = mBatteryStatus.getRealLevel();
				mImageIndex = nLevel;
			}
		}
		else if(mControlType == ControlEventConst.CONTROL_SIGNAL_I) {
			if(mPhoneSignal != null) {
				nLevel = mPhoneSignal.getSignalValue();
				mRealLevel = nLevel;
				
				// A VALUE_MIN_1000 reading still updates mRealLevel but not the image index.
				if(nLevel != ExValue.VALUE_MIN_1000) {
					if(nLevel == -1) {
						mImageIndex = ControlEventConst.CONTROL_OFF_IMAGE;
					}
					else 
						mImageIndex = nLevel;
				}
			}
		}
		

		// mCompCount becomes 0 whenever a level was read, and goes back to VALUE_NONE otherwise.
		if(nLevel == ExValue.VALUE_NONE) mCompCount = ExValue.VALUE_NONE;
		else mCompCount = 0;

		return mImageIndex;
	}
	
	public int getRealLevel() {
		return mRealLevel;
	}

}
