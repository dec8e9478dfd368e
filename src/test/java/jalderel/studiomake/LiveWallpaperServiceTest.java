/*
 * Starts the wallpaper on a 480 by 800 surface, shows it and waits out the fade-in, then checks
 * that frames keep coming and that pixel (5, 790), near the bottom-left corner, has the scene's
 * background colour.
 */
package jalderel.studiomake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BitmapSurface.class, CommittedDisplay.class})
public class LiveWallpaperServiceTest {
	@Test
	public void startedWallpaperDrawsTheSceneBackground() throws Exception {
		WallpaperHost host = new WallpaperHost(480, 800, false);
		host.setVisibility(true);
		host.awaitFadeIn();
		assertTrue(host.framesPosted() > 3);
		assertEquals(Color.parseColor("#1e3a5f"), host.surface().getPixel(5, 790));
	}
}
