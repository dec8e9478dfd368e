package jalderel.studiomake;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part: the window's surface, backed by one Bitmap of the size the start asks for. Each
 * posted canvas counts a frame.
 */
@Implements(Surface.class)
public class BitmapSurface {
	static Bitmap bitmap;
	static int posted;

	@Implementation
	protected boolean isValid() {
		return bitmap != null;
	}

	@Implementation
	protected Canvas lockCanvas(Rect inOutDirty) {
		return new Canvas(bitmap);
	}

	@Implementation
	protected void unlockCanvasAndPost(Canvas canvas) {
		posted++;
	}

	@Implementation
	protected void release() {
	}
}
