package jalderel.util.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.util.Log;

import jalderel.config.ExValue;

public final class UsageMemory {
	public static boolean getMemory(Context mContext, long req_mb) {
		// Before API 11, usage is the native heap and the limit is the memory class. From API 11,
		// both come from the Java runtime, and the limit is the maximum heap the VM may use.
		long usage_mb = Debug.getNativeHeapAllocatedSize(); /** 현제 사용중인 메모리 */
		long max_mb = 0;
	
		if(Build.VERSION.SDK_INT < 11) {
			ActivityManager akm = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
			max_mb = (long)akm.getMemoryClass(); /** 내가 정의한 VM HEAP 메모리 */
		}
		else {
			max_mb = Runtime.getRuntime().maxMemory()/ (1024L * 1024L);
			usage_mb = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
		}
		usage_mb = usage_mb / (1024L*1024L);
		if(ExValue.LOG_DISP) Log.e("UsageMemory", "usage : "+usage_mb + ":" + max_mb + ":" + req_mb);
		// True means the request would pass 75% of the limit. For example, with a 64 MB limit, 40
		// MB used and a 10 MB request, 50 > 48, so it returns true.
		if((usage_mb + req_mb) > (max_mb*0.75)) return true;
		else return false;
	}
}
