package jalderel.studiomake;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayDeque;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part: Robolectric has no native android.graphics.Camera, so its rotations give no matrix.
 * This one keeps a rotation about the X axis and projects it as a phone does, seen from 576 px
 * (8 inches) in front of the canvas.
 */
@Implements(Camera.class)
public class PerspectiveCamera {
	private static final float DISTANCE = 576;
	private float mDegreesX;
	private final ArrayDeque<Float> mSaved = new ArrayDeque<>();

	@Implementation
	protected void save() {
		mSaved.push(mDegreesX);
	}

	@Implementation
	protected void restore() {
		mDegreesX = mSaved.pop();
	}

	@Implementation
	protected void rotateX(float degrees) {
		mDegreesX += degrees;
	}

	@Implementation
	protected void getMatrix(Matrix matrix) {
		double radians = Math.toRadians(mDegreesX);
		matrix.setValues(new float[] {1, 0, 0, 0, (float) Math.cos(radians), 0,
				0, (float) (Math.sin(radians) / DISTANCE), 1});
	}

	@Implementation
	protected void applyToCanvas(Canvas canvas) {
		Matrix matrix = new Matrix();
		getMatrix(matrix);
		canvas.concat(matrix);
	}
}
