/*
 * Returns today's weekday as 0 for Sunday through 6 for Saturday, by subtracting 1 from
 * Calendar.DAY_OF_WEEK.
 */
package jalderel.data.object;

import java.util.Calendar;

import jalderel.config.ExValue;

public class DayExtraObject {
	
	public int Draw() {
		int i = ExValue.VALUE_NONE;
			
	    long t = System.currentTimeMillis();
		
		Calendar c= Calendar.getInstance();
		c.setTimeInMillis(t);
		
    	return c.get(Calendar.DAY_OF_WEEK) - 1;
	}
}
