/*
 * Broadcast receiver that logs every action it receives and latches a flag once a date-change
 * broadcast arrives; DateChangeStatus reports the flag, and nothing here clears it.
 */
package util.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class TimeAndDateChange  extends BroadcastReceiver{

	private final String TAG="TimeAndDateChange";
	private boolean mIsDateChange=false;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals(Intent.ACTION_DATE_CHANGED)){
			Log.v(TAG,"------ACTION_DATE_CHANGED received-------");
			mIsDateChange = true;
		}
		Log.v(TAG,"------"+intent.getAction()+"-------");
	}
	
	/**
	 * Stays true for the life of this receiver after the first date change.
	 */
	public boolean DateChangeStatus(){
		return mIsDateChange;
	}
}
