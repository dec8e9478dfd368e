/*
 * Wraps static native methods from the basicplayer library to open a movie, render its frames into
 * a Bitmap, and pause or close it. Because the natives are static, every instance calls the same
 * native entry points. The Bitmap that Open returns is the one passed to renderFrames.
 */
package jalderel.data.object;

import android.graphics.Bitmap;
import android.util.Log;

import jalderel.config.ExValue;

public class VideoExtraObject {
	private final String TAG = "VideoExtraObject";

	public VideoExtraObject() {
	}

	/**
	 * Exceptions from native initialization are swallowed, so a failure is silent here.
	 */
	public void Init() {
		try {
			initBasicPlayer();
		} catch (Exception ex) {
		}
	}

	/**
	 * A negative open result closes the movie and returns null; otherwise an RGB_565 bitmap of the
	 * requested size is returned. An exception before the bitmap is created is logged and also
	 * gives null.
	 */
	public Bitmap Open(String fileName, final int width, final int height) {
		Bitmap bitmap = null;
		final int WIDTH = width;
		final int HEIGHT = height;

		try {
			int resultOfOpen = openMovie(fileName, WIDTH, HEIGHT);
			if (resultOfOpen < 0) {
				closeMovie();
			} else {
				// create a bitmap to draw onto
				bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.RGB_565);
			}

			if (ExValue.LOG_DISP)
				Log.v(TAG, "Open Movie Good : " + resultOfOpen + ":" + getMovieWidth() + "," + getMovieHeight());
		} catch (Exception ex) {
			Log.e(TAG, "error : " + ex.getMessage() + ":");
		}
		return bitmap;
	}

	public void Stop() {
		pauseMovie();
	}

	public void Pause() {
		pauseMovie();
	}

	public int renderFrames(Bitmap bitmap, final int frameNumber, final int count) {
		return renderFrame(bitmap, frameNumber, count);
	}

	public void closeMovies() {
		closeMovie();
	}

	// implemented in the native "basicplayer" library
	public static native int initBasicPlayer();

	public static native int getMovieWidth();

	public static native int getMovieHeight();

	public static native int openMovie(String filename, int dst_width, int dst_height);

	public static native void closeMovie();

	public static native int renderFrame(Bitmap bitmap, int frame_no, int updateCount);

	public static native void pauseMovie();

	static {
		// Runs when the class is initialized; a missing library fails there with
		// UnsatisfiedLinkError.
		System.loadLibrary("basicplayer");
	}

}
