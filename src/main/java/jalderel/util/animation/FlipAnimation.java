/*
 * Flips drawing about the horizontal axis by rotating a Camera from one angle to another in fixed
 * fractional steps. Each applyTransformation call draws one frame and advances the step. The
 * interpolation position, completion flag, Camera and Matrix are instance state, so each running
 * flip needs its own object.
 */
package jalderel.util.animation;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class FlipAnimation {
    private float mInterpolatedTime = 0f;
    private float mStep = 0f;
    private boolean mIsPlus = false;
    private boolean mIsComplete = false;
    
    private final float mFromDegrees;
    private final float mToDegrees;

    private Camera mCamera;
    private Matrix mMatrix;

	/**
	 * speed is the fraction of the sweep advanced per frame. A negative value runs backward from 1
	 * toward 0; a speed of 0.1 finishes in about ten frames.
	 */
	public FlipAnimation(float fromDegrees, float toDegrees, float speed) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mStep = speed;
        
        if( mStep  < 0f )
        {
        	mInterpolatedTime = 1f;
        }
        else
        {
        	mInterpolatedTime = 0f;
        }

        mCamera = new Camera();
        mMatrix = new Matrix();
    }

	/**
	 * Translates the canvas to posx,posy and applies the camera rotation to it directly, so the
	 * canvas is left translated and rotated for the caller to restore. The returned matrix has the
	 * same rotation, pivoted at the horizontal center of the top edge.
	 */
	public Matrix applyTransformation(Canvas canvas, float posx, float posy, int width, int height) {
        final float fromDegrees = mFromDegrees;
        float degrees = fromDegrees + ((mToDegrees - fromDegrees) * mInterpolatedTime);

        final float centerX = width / 2;
	    final float centerY = 0.0f;
	        
	    canvas.translate(posx, posy);
	        
	    final Camera camera = mCamera;
	    final Matrix matrix = mMatrix;

	    camera.save();
	    camera.rotateX(degrees);
	    
	    camera.getMatrix(matrix);
	        
	    matrix.preTranslate(-centerX, -centerY);
	    matrix.postTranslate(centerX, centerY);
	        
	    camera.applyToCanvas(canvas);
	    camera.restore();
	    
	    // At the end of the sweep the position wraps back to its start value, so later calls
	    // replay the flip, while mIsComplete stays true.
	    mInterpolatedTime += mStep;
	    
	    //reset
	    if( mStep < 0f )
	    {
	    	if( mInterpolatedTime <= 0f )
	    	{
	    		mInterpolatedTime = 1f;
	    		mIsComplete = true;
	    	}
	    }
	    else
	    {
	    	if( mInterpolatedTime >= 1f )
	    	{
	    		mInterpolatedTime = 0f;
	    		mIsComplete = true;
	    	}
	    }
	    
	    return matrix;
    }
	
	public boolean getComplete()
	{
		return mIsComplete;
	}
	
	/**
	 * Returns the current interpolation position, not the step size.
	 */
	public float getSpeed()
	{
		return mInterpolatedTime;
	}
}
