/*
 * Turns gestures reported by an Android GestureDetector into calls on a Rendering: horizontal
 * flings become left or right scroll requests, and single and double taps become wallpaper tap
 * events stamped with the wall-clock time. onDoubleTap sets mDoubleTabEvent and onDown clears it,
 * and while it is set onSingleTapUp forwards nothing. Single taps closer together than
 * ExValue.TOUCH_DELAY are dropped, using mTapUpTime. With ExValue.LOG_DISP on, events are also
 * logged and collected in mDebug, which is handed to the renderer on a confirmed single tap.
 */
package jalderel.gestureEvent;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.ArrayList;

import jalderel.config.ClickConst;
import jalderel.config.ExValue;
import jalderel.studiomake.Rendering;

public class CustomGestureListener extends GestureDetector.SimpleOnGestureListener
{
    private final static String TAG = "DoubleTapGestureListener";

    private final Rendering     mRender;
    /**
     * Debug trail filled only when ExValue.LOG_DISP is on; onDown clears it once it holds 30
     * entries, so it stays bounded.
     */
    private ArrayList<String>   mDebug = new ArrayList<String>();

    ///////////////////////////////////////////////////////////////////////////
    /** Overflow path Check */
    private static final int SWIPE_MAX_OFF_PATH         = 250;
    /** Distance check */
    private static final int SWIPE_MIN_DISTANCE         = 120;
    /** tentative mechanical ability */
    private static final int SWIPE_THRESHOLD_VELOCITY   = 200;
    
    /** Last double tap */
    private long mDoubleTabTime                         = ExValue.VALUE_NONE;
    
    /** mDoubleTabEvent */
    private boolean mDoubleTabEvent                     = false;
    
    /** UP time */
    private long mTapUpTime                             =ExValue.VALUE_NONE;
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    // 생성자
    ///////////////////////////////////////////////////////////////////////////
    public CustomGestureListener(Rendering render)
    {
        this.mRender = render;
    }
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    /**
     * 플링이벤트 onFling
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
    	if(ExValue.LOG_DISP)
            Log.e(TAG, "OnFling : " + (e1.getX() - e2.getX()) + ":" + velocityX);

        // Direction comes from the start and end x positions, and speed must exceed 400 on either
        // sign; for example a fling from x 300 to x 100 at velocityX -900 gives SCROLL_LEFT, while
        // one at -350 sends nothing.
        if((e1.getX() > e2.getX()) && Math.abs(velocityX) > 400)
        {
            this.mRender.OnFling(ExValue.SCROLL_LEFT);
        }
        else if((e2.getX() > e1.getX()) && Math.abs(velocityX) > 400)
        {
            this.mRender.OnFling(ExValue.SCROLL_RIGHT);
        }

        return true;
    }
    
    /**
     * Scroll
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) 
    {
    	if(ExValue.LOG_DISP)
    		Log.e(TAG, "onScroll : " + e1.getX() + ":" + e2.getX() + ":" + distanceX);
    	
    	
    	// Returning false leaves scroll movement unconsumed; it is only logged.
    	return false;
    }
    
    /**
     * Double Tab
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) 
    {
        if(ExValue.LOG_DISP)
        {
            Log.v(TAG, "dubleTap : " + e.getX() + "," + e.getY());
            mDebug.add("dubleTap");
        }

       long tapTime = System.currentTimeMillis();
        this.mRender.onTouchEvent(null, 0, e.getX(), e.getY(), ClickConst.WALLPAPERTAB, tapTime);
        // Marks the gesture as a double tap so onSingleTapUp skips its own forwarding until the
        // next onDown clears the flag.
        mDoubleTabEvent = true;

        return true;
    }
    
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) 
    {
    	return super.onDoubleTapEvent(e);
    }
    
    /** Collect all the  action on the screen touch event */
    @Override
    public boolean onDown(MotionEvent e)
    {
        if(ExValue.LOG_DISP)
            Log.e(TAG, "onDown : " + e.getAction() + ":" + e.getX() + ":" + e.getY());

        mDoubleTabEvent = false;
        if(ExValue.LOG_DISP)
        {
            if(mDebug.size() >= 30)
                mDebug.clear();
        }
        return true;
    }
    
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e)
	{
	    if(ExValue.LOG_DISP)
        {
            Log.e(TAG, "onSingleTapConfirmed : " + e.getAction() + ":" + e.getX() + ":" + e.getY());
            mRender.setMessage(mDebug);
        }
	    
		return super.onSingleTapConfirmed(e);
	}
	
	
	/**
     * SingTab
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        if(ExValue.LOG_DISP)
        {
            Log.e(TAG, "onSingleTapUp : " + e.getAction() + ":" + e.getX() + ":" + e.getY());
        }

        if(!mDoubleTabEvent)
        {
            boolean chkRun  = true;
            long currentTime = System.currentTimeMillis();

            // The first tap only records its time, so currentTime minus mTapUpTime is 0 and the
            // tap still runs.
            if(mTapUpTime == ExValue.VALUE_NONE)
            {
                mTapUpTime = currentTime;
            }
            else
            {
                // A tap within TOUCH_DELAY of the previous single tap is suppressed.
                if((currentTime-mTapUpTime) < ExValue.TOUCH_DELAY)
                {
                    chkRun = false;
                }
            }

            if(ExValue.LOG_DISP)
            {
                Log.v(TAG, "onSingleTabUP : " + (currentTime-mTapUpTime) + ":" +chkRun);
                mDebug.add("onSingleTabUP : " + (currentTime-mTapUpTime) + ":" +chkRun);
            }

            if(chkRun)
            {
                this.mRender.onTouchEvent(null, 0, e.getX(), e.getY(), ClickConst.WALLPAPERTAB, currentTime);
            }

            // Updated even for a suppressed tap, so a steady run of quick taps keeps being dropped
            // until a gap of TOUCH_DELAY occurs.
            mTapUpTime = currentTime;
        }

        return super.onSingleTapUp(e);
    }
}
