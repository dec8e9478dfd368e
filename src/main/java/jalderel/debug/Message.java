/*
 * Joins up to six strings into one verbose log line under the given tag, keeping msg1 and
 * appending each later non-empty part after a colon.
 */
package jalderel.debug;

import android.util.Log;

public final class Message
{
    public static void show(final String tag, final String msg1, final String msg2, final String msg3, final String msg4, final String msg5, final String msg6)
    {
        String msg = msg1;

        // A null part from msg2 onward throws here.
        if(!msg2.equals("")) { msg += ":" + msg2; }
        if(!msg3.equals("")) { msg += ":" + msg3; }
        if(!msg4.equals("")) { msg += ":" + msg4; }
        if(!msg5.equals("")) { msg += ":" + msg5; }
        if(!msg6.equals("")) { msg += ":" + msg6; }

        Log.v(tag, msg);
    }
}
