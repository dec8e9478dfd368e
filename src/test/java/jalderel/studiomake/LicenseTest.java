/*
 * Checks that a refused licence puts an overlay over the scene on a 480x800 wallpaper host and
 * blocks touches there. It also checks LicenseLVL and LicenseSamsung as plain objects. Overlay
 * states are told apart by the button colour: blue when idle, orange when pressed, and green for
 * LicenseSamsung's button. Private fields are reached by reflection where the test has to play the
 * library's answer.
 */
package jalderel.studiomake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.android.vending.licensing.LicenseCheckerCallback;

import jalderel.config.EtcConst;
import jalderel.config.LicenseConst;
import jalderel.data.license.LicenseData;
import jalderel.license.LicenseLVL;
import jalderel.license.LicenseSamsung;

/** The Play and Samsung licences on scenes/lvl.xml and scenes/samsung.xml: a refused licence blocks the scene. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BitmapSurface.class, CommittedDisplay.class})
public class LicenseTest {
	private static final int BUTTON = Color.parseColor("#1565C0");
	private static final int BUTTON_PRESSED = Color.parseColor("#E65100");
	private static final int SAMSUNG_BUTTON = Color.parseColor("#2E7D32");

	/** The scene shown, and once it is not a preview, its check's overlay drawn. */
	private WallpaperHost start(String scene, boolean preview) throws Exception {
		WallpaperHost host = WallpaperHost.showing(scene, 480, 800, preview, 800);
		if (!preview) {
			// Only a non-preview host runs a check, so only a non-preview host has an overlay to
			// wait for.
			host.awaitOverlay();
		}
		host.run(100);
		return host;
	}

	@Test
	public void refusedPlayLicenceShowsTheOverlayAndBlocksTouches() throws Exception {
		WallpaperHost host = start("lvl.xml", false);
		assertEquals(BUTTON, host.overlayButton());
		// The dimmed scene's green channel is below 0x30, whereas the undimmed preview shows
		// #004d40, whose green is 0x4d.
		assertTrue("the scene is dimmed", Color.green(host.surface().getPixel(5, 790)) < 0x30);
		host.tap(120, 400);
		host.run(100);
		// A tap on the scene under the overlay must not show the "flower" item.
		assertFalse(host.shows("flower"));
	}

	@Test
	public void refusedSamsungLicenceShowsItsResultWithTheSamsungButton() throws Exception {
		WallpaperHost host = start("samsung.xml", false);
		assertTrue("the check activity finished", host.activities.isEmpty());
		assertEquals(SAMSUNG_BUTTON, host.overlayButton());
	}

	@Test
	public void theButtonShowsPressedForOneFrameAndChecksAgain() throws Exception {
		WallpaperHost host = start("lvl.xml", false);
		DrawDataSet overlay = host.rendering().mDrawDataSet;
		// A tap five pixels left of mErrButtonX misses the button, while a tap five pixels right
		// of it hits.
		host.tap(overlay.mErrButtonX - 5, overlay.mErrButtonY + 5);
		host.run(400);
		assertEquals("a tap beside it", BUTTON, host.overlayButton());
		host.tap(overlay.mErrButtonX + 5, overlay.mErrButtonY + 5);
		host.awaitFrame();
		// The pressed colour lasts one frame; the check then runs again, is refused, and the
		// button turns blue again.
		assertEquals(BUTTON_PRESSED, host.overlayButton());
		host.run(100);
		assertEquals("refused again", BUTTON, host.overlayButton());
	}

	@Test
	public void aPreviewChecksNothing() throws Exception {
		WallpaperHost host = start("lvl.xml", true);
		// A preview runs no check, so this pixel shows the scene's own colour, undimmed.
		assertEquals(Color.parseColor("#004d40"), host.surface().getPixel(5, 790));
	}

	@Test
	public void playStatusFollowsTheLibrarysAnswer() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		LicenseData data = new LicenseData();
		// An empty key makes Check fail at once, without any answer from the library.
		data.setParamKey("");
		LicenseLVL lvl = new LicenseLVL(context, data);
		lvl.Check();
		assertEquals("an empty key fails at once", LicenseConst.FAIL, lvl.Status());

		data.setParamKey("KEY");
		lvl = new LicenseLVL(context, data);
		lvl.Check();
		assertEquals("refused", LicenseConst.FAIL, lvl.Status());
		// licenseCallback is private, so reflection reaches it, and calling allow() plays the
		// library's approval, after which Status turns OK.
		Field field = LicenseLVL.class.getDeclaredField("licenseCallback");
		field.setAccessible(true);
		((LicenseCheckerCallback) field.get(lvl)).allow();
		assertEquals(LicenseConst.OK, lvl.Status());
	}

	@Test
	public void samsungResultFileGivesTheStatusAndMessage() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File result = new File(context.getCacheDir(), context.getPackageName() + EtcConst.SAMSUNG_EXT);

		// result_code=11 is a refusal: FAIL, a title, a message in three parts split on '*', and
		// the result file deleted.
		write(result, "result_code=11");
		LicenseSamsung samsung = new LicenseSamsung(context);
		assertEquals(LicenseConst.FAIL, samsung.Check());
		assertEquals("未購入", samsung.getErrorTitle());
		assertEquals(3, samsung.getErrorMessage().split("\\*").length);
		assertFalse("a refusal is not kept", result.exists());

		// result_code=0 passes and leaves the message empty.
		write(result, "result_code=0");
		samsung = new LicenseSamsung(context);
		assertEquals(LicenseConst.OK, samsung.Check());
		assertEquals("", samsung.getErrorMessage());
	}

	private static void write(File file, String line) throws Exception {
		FileWriter out = new FileWriter(file);
		out.write(line);
		out.close();
	}
}
