/*
 * Decides whether the current local clock time falls inside a start–end window given as separate
 * hour and minute values, including windows that wrap past midnight. checkTime reads the hour and
 * minute from Calendar, first tests the hour range, and then hands the boundary-minute test to
 * checkMin. No state is kept between calls.
 */
package jalderel.util.ExTime;

import java.sql.Date;
import java.util.Calendar;

public class ExTime {
	private static int HOUR_23 = 23;
	private static int HOUR_0 = 0;

	private final String TAG = "ExTime";
	
	public ExTime() {
		
	}
	
	public boolean checkTime(int sttime, int stmin, int endtime, int endmin) {		
		Calendar now = Calendar.getInstance();
		int curhour = now.get(Calendar.HOUR_OF_DAY);
		int curmin = now.get(Calendar.MINUTE);
		boolean chk;
		boolean state = false;
		int endtime2 = -1;
		
		// A start hour later than the end hour means the window crosses midnight, so it is split
		// into start..23 and 0..end. For example, 22:00–02:00 checked at 01:30 fails the first
		// range and passes the second.
		if(sttime > endtime) {
			endtime2 = HOUR_23;
		} 		
		
		if(endtime2 == -1) {
			if(sttime <= curhour && endtime >= curhour) {
				chk = this.checkMin(sttime, stmin, endtime, endmin, curhour, curmin);
				if(chk == true) {
					state = true;
					return state;
				}				
			}
		} else {
			if(sttime <= curhour && endtime2 >= curhour) {
				chk = this.checkMin(sttime, stmin, endtime, endmin, curhour, curmin);
				if(chk == true) {
					state = true;
					return state;
				}				
			}
			
			if(HOUR_0 <= curhour && endtime >= curhour) {
				chk = this.checkMin(sttime, stmin, endtime, endmin, curhour, curmin);
				if(chk == true) {
					state = true;
					return state;
				}	
			}
		}
		
		return state;
	}
	
	/**
	 * Runs only after the hour is known to lie in range. On the start hour the minute must be at
	 * least stmin, and on the end hour at most endmin; when both are the same hour, both limits
	 * apply. Any hour strictly between them passes.
	 */
	private boolean checkMin(int sttime, int stmin, int endtime, int endmin, int curhour, int curmin) {
		boolean chk = false;
		
		if(sttime == curhour) {
			if(endtime == curhour) {
				if(stmin <= curmin && endmin >= curmin) {
					chk = true;
				} 
			} else {
				if(stmin <= curmin) {
					chk = true;
				} 
			}
		} else {
			if(endtime == curhour) {
				if(endmin >= curmin) {
					chk = true;
				}
			} else {
				chk = true;
			}
		}
		
		return chk;
	}	
	
	@SuppressWarnings("deprecation")
	private int getCurrentHour() {
		long time = System.currentTimeMillis();
        // Getting time information.
        Date date = new Date(time);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int hour = c.get ( Calendar.HOUR_OF_DAY);
        
        return hour;
	}
	
	@SuppressWarnings("deprecation")  
	private int getCurrentMin() {
		long time = System.currentTimeMillis();
        // Getting time information.
        Date date = new Date(time);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int min = c.get ( Calendar.MINUTE );
        
        return min;		
	}
}
