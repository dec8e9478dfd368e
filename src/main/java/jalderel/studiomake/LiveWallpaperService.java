/*
 * Runs the wallpaper by giving each engine one Rendering on its surface and forwarding lifecycle
 * changes, touches, launcher taps and home-screen offsets to it. drawFrame advances the Rendering
 * with Action, draws it with Run on the locked canvas, and then reposts itself on the Handler
 * after getDelay while the engine is visible. Every path that hides or ends the engine removes the
 * pending frame. Touch state is kept across calls, so each offset change also carries the offset
 * at touch-down and the first two offsets after the lift.
 */
package jalderel.studiomake;

import android.app.WallpaperManager;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import jalderel.config.ClickConst;
import jalderel.config.ExValue;
import jalderel.sersor.ScreenReceiver;

/**
 * The live wallpaper that Android starts: each engine creates a Rendering for the default scene
 * and drives it, frame by frame, with touches, offsets and visibility.
 */
public class LiveWallpaperService extends WallpaperService {
	/** The scene that new engines load: "" is the default asset. */
	static String sScene = "";

	@Override
	public Engine onCreateEngine() {
		// Each call builds a new engine, and each engine builds its own Rendering in onCreate.
		return new RenderingEngine();
	}

	class RenderingEngine extends Engine {
		/**
		 * The no-argument Handler binds to the looper of the thread that builds the engine, so
		 * reposted frames run on that thread.
		 */
		private final Handler mHandler = new Handler();
		private final Runnable mDrawFrame = new Runnable() {
			public void run() {
				drawFrame();
			}
		};
		private Rendering mRendering;
		private SurfaceHolder mHolder;
		private boolean mVisible = false;
		// Whether the screen went off since the wallpaper was last shown.
		private boolean mLocked = false;

		/**
		 * Fling tracking. mIsUp turns true on the lift, and the two up offsets stay VALUE_NONE
		 * until the first two offsets arrive after it. A touch-down clears them and saves
		 * mLastOffset as mDownOffset.
		 */
		private boolean mIsUp = false;
		private float mLastOffset = 0;
		private float mDownOffset = 0;
		private float mUpFirstOffset = ExValue.VALUE_NONE;
		private float mUpSecondOffset = ExValue.VALUE_NONE;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
			mHolder = surfaceHolder;
			// sScene is read only here, so changing it reaches only engines created afterwards.
			mRendering = new Rendering(surfaceHolder, LiveWallpaperService.this, isPreview(), sScene);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			mVisible = false;
			// The queued frame is removed before the Rendering is stopped and destroyed, so no
			// frame runs against it afterwards.
			mHandler.removeCallbacks(mDrawFrame);
			mRendering.stop();
			mRendering.Destory();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			mVisible = visible;
			// The flag is sticky: once the screen was seen off, mLocked stays true until the next
			// show, even if the screen is on again by then.
			mLocked |= !ScreenReceiver.wasScreenOn;
			if (visible) {
				mRendering.resume(false, mLocked);
				// resume has taken the locked state, so the next show starts unlocked unless the
				// screen goes off again.
				mLocked = false;
				// This draws at once, and drawFrame keeps reposting itself while mVisible is true.
				drawFrame();
			} else {
				mRendering.pause(false);
				mHandler.removeCallbacks(mDrawFrame);
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			// The new size is set before drawing so that the next frame uses it.
			mRendering.setSurfaceSize(width, height);
			drawFrame();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Clearing mVisible keeps drawFrame from reposting until visibility is reported again.
			mVisible = false;
			mHandler.removeCallbacks(mDrawFrame);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
				float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			mLastOffset = xOffset;
			// Only the first two offsets after a lift are kept. For example, down at 0.25, then a
			// lift, then offsets 0.3, 0.4 and 0.5 give down 0.25, first 0.3, second 0.4 and last
			// 0.5.
			if (mIsUp) {
				if (mUpFirstOffset == ExValue.VALUE_NONE) {
					mUpFirstOffset = xOffset;
				} else if (mUpSecondOffset == ExValue.VALUE_NONE) {
					mUpSecondOffset = xOffset;
				}
			}
			mRendering.offsetChanged(LiveWallpaperService.this, xPixelOffset, yPixelOffset,
					xOffset, mDownOffset, mUpFirstOffset, mUpSecondOffset, mLastOffset, mIsUp,
					System.currentTimeMillis());
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			// The raw event goes first; the reduced form below follows with the same coordinates.
			mRendering.onTouchEvent(event, isPreview());

			int action = event.getActionMasked();
			// A cancelled gesture is handled as a lift, so fling tracking still starts.
			if (action == MotionEvent.ACTION_CANCEL) {
				action = MotionEvent.ACTION_UP;
			}
			if (action == MotionEvent.ACTION_DOWN) {
				mIsUp = false;
				mDownOffset = mLastOffset;
				mUpFirstOffset = ExValue.VALUE_NONE;
				mUpSecondOffset = ExValue.VALUE_NONE;
			} else if (action == MotionEvent.ACTION_UP) {
				mIsUp = true;
			}
			mRendering.onTouchEvent(LiveWallpaperService.this, action, event.getX(), event.getY(),
					ClickConst.TOUCHDOWN, System.currentTimeMillis());
			super.onTouchEvent(event);
		}

		@Override
		public Bundle onCommand(String action, int x, int y, int z, Bundle extras,
				boolean resultRequested) {
			// A launcher tap is passed as a down with TEXTLINK as its kind, whereas raw touches
			// use TOUCHDOWN.
			if (WallpaperManager.COMMAND_TAP.equals(action)) {
				mRendering.onTouchEvent(LiveWallpaperService.this, MotionEvent.ACTION_DOWN, x, y,
						ClickConst.TEXTLINK, System.currentTimeMillis());
			}
			return super.onCommand(action, x, y, z, extras, resultRequested);
		}

		private void drawFrame() {
			// Removing the callback first keeps a call from outside the loop from leaving a second
			// frame queued.
			mHandler.removeCallbacks(mDrawFrame);
			// One timestamp serves both the state update and the drawing, so both see the same
			// time.
			long now = System.currentTimeMillis();
			mRendering.Action(LiveWallpaperService.this, now, isPreview());
			Canvas canvas = null;
			try {
				canvas = mHolder.lockCanvas();
				// lockCanvas gives null when the surface cannot be drawn, and the frame then only
				// advances state.
				if (canvas != null) {
					mRendering.Run(LiveWallpaperService.this, canvas, now, isPreview());
				}
			} finally {
				if (canvas != null) {
					mHolder.unlockCanvasAndPost(canvas);
				}
			}
			if (mVisible) {
				mHandler.postDelayed(mDrawFrame, mRendering.getDelay());
			}
		}
	}
}
