/*
 * Runs the default scene, requested with an empty scene name, and checks its sound players and its
 * video sprite. The host keeps every MediaPlayer it creates together with the asset each one
 * loaded, and player() finds one by asset name or fails the test. The sound test switches
 * visibility and destroys the host while reading player state. The video test samples one pixel
 * inside the video sprite and tracks its hue to detect the movie starting over.
 */
package jalderel.studiomake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Sound and the video sprite on the default scene: its sound events and its video sprite. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BitmapSurface.class, CommittedDisplay.class})
public class SoundAndVideoTest {
	// the video sprite sits at design (40,1080), 200x150
	private static final int VIDEO_X = 40, VIDEO_Y = 700;

	private WallpaperHost start() throws Exception {
		WallpaperHost host = new WallpaperHost(480, 800, false, "");
		host.setVisibility(true);
		host.awaitFadeIn();
		return host;
	}

	private MediaPlayer player(WallpaperHost host, String asset) throws Exception {
		for (MediaPlayer player : host.players) {
			if (asset.equals(host.assetName(player))) {
				return player;
			}
		}
		throw new AssertionError("no player for " + asset);
	}

	@Test
	public void backgroundSoundPlaysWhileShownAndStopsOnDestroy() throws Exception {
		WallpaperHost host = start();
		MediaPlayer background = player(host, "snd/bg.wav");
		assertTrue(background.isPlaying());
		assertTrue(background.isLooping());
		// Hiding pauses the background loop; after showing again it takes a short run before the
		// loop plays, so the check follows run(100).
		host.setVisibility(false);
		assertFalse(background.isPlaying());
		host.setVisibility(true);
		host.run(100);
		assertTrue(background.isPlaying());
		host.destroy();
		assertFalse(background.isPlaying());
		assertTrue("the intro played once", host.played.contains("snd/intro.wav"));
		// The intro played once and must not be running at the end.
		assertNotEquals(ShadowMediaPlayer.State.STARTED,
				Shadows.shadowOf(player(host, "snd/intro.wav")).getState());
	}

	@Test
	public void theVideoSpritesFramesChangeAndTheMovieRestartsWithItsSound() throws Exception {
		WallpaperHost host = start();
		int first = host.surface().getPixel(VIDEO_X, VIDEO_Y);
		host.run(500);
		int later = host.surface().getPixel(VIDEO_X, VIDEO_Y);
		assertNotEquals(first, later);
		assertNotEquals(Color.parseColor("#1e3a5f"), later);
		MediaPlayer movieSound = player(host, "snd/movie.wav");
		assertTrue(movieSound.isPlaying());
		// the stand-in's movie runs 2 s, kept in step with its sound; at its end both start over
		int hue = hue(later);
		boolean restarted = false;
		for (int i = 0; i < 30 && !restarted; i++) {
			host.run(100);
			int now = hue(host.surface().getPixel(VIDEO_X, VIDEO_Y));
			restarted = now < hue;
			hue = now;
		}
		assertTrue("a movie that started over", restarted);
		assertTrue("its sound plays on from the start", movieSound.isPlaying());
		// A sound position under 500 ms shows the sound started over with the movie instead of
		// playing on.
		assertTrue(movieSound.getCurrentPosition() < 500);
	}

	// Returns the hue in whole degrees, 0 to 359, from Android's HSV conversion.
	private static int hue(int colour) {
		float[] hsv = new float[3];
		Color.colorToHSV(colour, hsv);
		return (int) hsv[0];
	}
}
