/*
 * Runs the status scene and checks several things: battery and radio broadcasts redraw its gauges,
 * and screen-off, unlock, hiding and destroy change what is shown. It also checks that a landscape
 * surface turns both the drawing and the touch coordinates. Gauge checks read one pixel at fixed
 * screen positions after a short run, so the frame after the broadcast has been drawn. Two tests
 * call BatteryStatus and NotiEventImpl directly to pin down the level-to-frame rule and how noti
 * ranges match.
 */
package jalderel.studiomake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.os.BatteryManager;
import android.telephony.ServiceState;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jalderel.config.ControlEventConst;
import jalderel.config.ExValue;
import jalderel.data.eventaction.NotiEventData;
import jalderel.data.eventaction.impl.NotiEventImpl;
import util.control.BatteryStatus;

/** Phone status and lifecycle on scenes/status.xml: gauges, noti and wake-up events, pause and landscape. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BitmapSurface.class, CommittedDisplay.class})
public class StatusAndLifecycleTest {
	// battery frames: green per 10 %, amber while charging; gauge at design (60,100)
	private static final int GAUGE_X = 40, GAUGE_Y = 63;

	private WallpaperHost start(int width, int height) throws Exception {
		return WallpaperHost.showing("status.xml", width, height, false, 600);
	}

	@Test
	public void batteryBroadcastsChangeTheGaugeAndActOnTheNotiRanges() throws Exception {
		WallpaperHost host = start(480, 800);
		// Before any battery broadcast the gauge pixel still shows the plain background.
		assertEquals("no gauge before the first broadcast", Color.parseColor("#1a237e"),
				host.surface().getPixel(GAUGE_X, GAUGE_Y));
		host.battery(80, false);
		host.run(100);
		assertEquals(Color.parseColor("#2e7d32"), host.surface().getPixel(GAUGE_X, GAUGE_Y));
		assertTrue(host.shows("full"));
		assertFalse(host.shows("low"));
		// The same 80 % while charging switches the gauge to the charging frame.
		host.battery(80, true);
		host.run(100);
		assertEquals(Color.parseColor("#f9a825"), host.surface().getPixel(GAUGE_X, GAUGE_Y));
	}

	@Test
	public void wakeUpActsOnUnlockAfterTheScreenWasOff() throws Exception {
		WallpaperHost host = start(480, 800);
		// Hiding and showing alone is not a wake-up; only screen-off, then screen-on, then
		// becoming visible fires the unlock event.
		host.setVisibility(false);
		host.setVisibility(true);
		host.run(100);
		assertFalse("shown again without a screen-off", host.shows("unlocked"));
		host.screenOff();
		host.screenOn();
		host.setVisibility(true);
		host.run(100);
		assertTrue(host.shows("unlocked"));
	}

	@Test
	public void showingFadesInFromBlack() throws Exception {
		WallpaperHost host = start(480, 800);
		host.setVisibility(false);
		host.setVisibility(true);
		// The pixel is read right after showing, in the middle of the fade, so its blue is still
		// below 0x20; once the fade completes it matches the background.
		int first = host.surface().getPixel(5, 790);
		host.awaitFadeIn();
		assertTrue(Color.blue(first) < 0x20);
		assertEquals(Color.parseColor("#1a237e"), host.surface().getPixel(5, 790));
	}

	@Test
	public void inLandscapeTheSceneAndItsTouchesAreTurned() throws Exception {
		// An 800 by 480 surface turns the portrait scene, and the tap at (256, 146), the centre of
		// the turned item, must still reach it.
		WallpaperHost host = start(800, 480);
		// the portrait item at design (500,360) is drawn turned at (225..287, 115..177)
		assertEquals(Color.parseColor("#8e24aa"), host.surface().getPixel(256, 146));
		host.tap(256, 146);
		host.run(400);
		assertTrue(host.shows("tapped"));
	}

	@Test
	public void destroyStopsTheWallpaper() throws Exception {
		WallpaperHost host = start(480, 800);
		host.destroy();
		// After destroy, running the host posts no more frames and the rendering's data set is
		// cleared.
		int posted = host.framesPosted();
		host.run(200);
		assertEquals(posted, host.framesPosted());
		assertNull(host.rendering().mDataSetImpl);
	}

	@Test
	public void batteryLevelToFrame() {
		BatteryStatus status = new BatteryStatus();
		// Before any broadcast the level is VALUE_NONE.
		assertEquals(ExValue.VALUE_NONE, status.getLevel());
		status.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50));
		// Level 45 of scale 50 is a real level of 90 %, and the frame index is 90 / 10 = 9; power
		// connected switches to the off image, and disconnecting returns to 9.
		assertEquals(90, status.getRealLevel());
		assertEquals(9, status.getLevel());
		status.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_POWER_CONNECTED));
		assertEquals(ControlEventConst.CONTROL_OFF_IMAGE, status.getLevel());
		status.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_POWER_DISCONNECTED));
		assertEquals(9, status.getLevel());
	}

	@Test
	public void notiRangesRunDownFromStartToEnd() {
		NotiEventData noti = new NotiEventData();
		// Start 80 and end 20 define a downward range that includes both ends, so 20, 50 and 80
		// act while 19, 81 and VALUE_NONE give null.
		noti.setStart(80);
		noti.setEnd(20);
		ArrayList<NotiEventData> list = new ArrayList<>();
		list.add(noti);
		for (int level : new int[] {20, 50, 80}) {
			assertNotNull(NotiEventImpl.run(list, true, 0, 0, 0, 0, 0, 0, false, null, level, 0, "b"));
		}
		for (int level : new int[] {19, 81, ExValue.VALUE_NONE}) {
			assertNull(NotiEventImpl.run(list, true, 0, 0, 0, 0, 0, 0, false, null, level, 0, "b"));
		}
	}

	@Test
	public void signalBarsFollowTheServiceAndStrength() throws Exception {
		WallpaperHost host = start(480, 800);
		// signal gauge at design (240,100): blue bars, grey off image
		host.signal(ServiceState.STATE_IN_SERVICE, -93);
		host.run(100);
		// In service draws the bar frame and power off draws the off image; the wifi control's
		// pixel at 270 keeps the background.
		assertEquals(Color.parseColor("#1565c0"), host.surface().getPixel(155, 63));
		host.signal(ServiceState.STATE_POWER_OFF, -93);
		host.run(100);
		assertEquals(Color.parseColor("#616161"), host.surface().getPixel(155, 63));
		assertEquals("a wifi control draws nothing", Color.parseColor("#1a237e"),
				host.surface().getPixel(270, 63));
	}
}
