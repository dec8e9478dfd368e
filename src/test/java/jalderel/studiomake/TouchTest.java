/*
 * Drives scenes/touch.xml through WallpaperHost on a 480x800 screen. Each test acts with taps, a
 * double tap, the launcher's tap command or raw down, move and up events, then reads items by id
 * or the engine's item list.
 */
package jalderel.studiomake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.content.Intent;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Touch on scenes/touch.xml: taps, drags and text links. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BitmapSurface.class, CommittedDisplay.class})
public class TouchTest {
	private WallpaperHost host;

	@Before
	public void start() throws Exception {
		// Shows the scene for 300 ms and waits out its fade-in before any test touches it.
		host = WallpaperHost.showing("touch.xml", 480, 800, false, 300);
	}

	/** A tap at the middle of a box of the scene's 800x1280 design (0.625 on 480x800). */
	private void tapDesign(int x, int y, int w, int h) throws Exception {
		// Both axes scale by 0.625 (480/800 and 800/1280), so the box at (100,100) sized 120 has
		// its centre (160,160) land on screen at (100,100); the halves use integer division.
		host.tap((x + w / 2) * 0.625f, (y + h / 2) * 0.625f);
		host.run(400);
	}

	@Test
	public void aTapShowsTheItemItsClickEventNames() throws Exception {
		assertFalse(host.shows("flower"));
		tapDesign(100, 100, 120, 120);
		assertTrue(host.shows("flower"));
	}

	@Test
	public void tapsOnEmptyWallpaperOrOnAClickForNoItemDoNothing() throws Exception {
		tapDesign(600, 300, 100, 100);
		tapDesign(600, 520, 100, 100);
		assertFalse(host.shows("flower"));
		assertTrue(host.shows("ghost"));
	}

	@Test
	public void acts() throws Exception {
		tapDesign(300, 100, 120, 120);
		assertFalse("dead", host.shows("dies"));
		tapDesign(260, 320, 100, 100);
		assertEquals("stepup by its count", 7, host.sprite("count").getStepCount());
		tapDesign(420, 320, 100, 100);
		assertEquals(6, host.sprite("count").getStepCount());
	}

	@Test
	public void aDoubleTapActsOnItsSecondTapInsideTheSingleTapsDebounce() throws Exception {
		// Aims at the centre of the box that acts taps second, (193.75, 231.25) on screen, and
		// runs no frames between the two taps.
		host.doubleTap((260 + 50) * 0.625f, (320 + 50) * 0.625f);
		assertEquals("stepup by its count, twice", 9, host.sprite("count").getStepCount());
	}

	@Test
	public void theLaunchersTapOnALinkOpensItsUrl() throws Exception {
		// Sends only the launcher's command, with no touch: 150 and 660 scale to 93.75 and 412.5,
		// and the casts cut them to 93 and 412.
		host.command(WallpaperManager.COMMAND_TAP, (int) (150 * 0.625f), (int) (660 * 0.625f));
		host.run(50);
		// The link's intent has no component, so the host puts it in viewed rather than starting
		// an activity.
		assertEquals(1, host.viewed.size());
		assertEquals(Intent.ACTION_VIEW, host.viewed.get(0).getAction());
		assertEquals("https://example.org/", host.viewed.get(0).getDataString());
	}

	@Test
	public void aDragsCopyFollowsTheFingerAndGoesOnRelease() throws Exception {
		// Design (360,580) scales to (225,362.5) on screen.
		float x = 360 * 0.625f, y = 580 * 0.625f;
		host.touch(MotionEvent.ACTION_DOWN, x, y);
		assertFalse("the dragged item leaves its place", host.shows("dragme"));
		assertTrue(host.shows("dropped"));
		float copyX = host.sprite("dropped").getPosX();
		// Five moves of 20 px each carry the finger 100 px, and 40 ms of frames run before each
		// move so the copy can follow.
		for (int i = 1; i <= 5; i++) {
			host.run(40);
			host.touch(MotionEvent.ACTION_MOVE, x + 20 * i, y + 20 * i);
		}
		assertEquals(copyX + 100, host.sprite("dropped").getPosX(), 0.5f);
		host.touch(MotionEvent.ACTION_UP, x + 100, y + 100);
		assertFalse(host.shows("dropped"));
	}

	@Test
	public void aFingerMovingOverTheWallpaperLeavesATrail() throws Exception {
		// These coordinates are on screen, unscaled; the five moves must add at least five items
		// to the engine's list.
		int items = host.rendering().mDataSetImpl.size();
		host.touch(MotionEvent.ACTION_DOWN, 100, 700);
		for (int i = 1; i <= 5; i++) {
			host.touch(MotionEvent.ACTION_MOVE, 100 + 30 * i, 700);
		}
		assertTrue(host.rendering().mDataSetImpl.size() >= items + 5);
		host.touch(MotionEvent.ACTION_UP, 250, 700);
	}
}
