package util.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import jalderel.config.ControlEventConst;
import jalderel.config.ExValue;

/**
 * Keeps the battery charge in percent from the battery broadcasts. getLevel gives the battery
 * image's frame: one per 10 % (0 to 10), the last ("off") frame while the charger is plugged in,
 * VALUE_NONE before the first broadcast.
 */
public class BatteryStatus extends BroadcastReceiver {
	private int mRealLevel = ExValue.VALUE_NONE;
	private boolean mPlugged = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			mRealLevel = scale > 0 ? level * 100 / scale : level;
			mPlugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
		} else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
			mPlugged = true;
		} else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
			mPlugged = false;
		}
	}

	public int getLevel() {
		if (mRealLevel == ExValue.VALUE_NONE) {
			return ExValue.VALUE_NONE;
		}
		return mPlugged ? ControlEventConst.CONTROL_OFF_IMAGE : mRealLevel / 10;
	}

	public int getRealLevel() {
		return mRealLevel;
	}
}
