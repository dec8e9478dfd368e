package jalderel.studiomake;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.telephony.ServiceState;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import standin.LicenceServer;
import standin.MarketServer;

/**
 * The start: runs the live wallpaper under Robolectric as a phone would, on a surface of
 * -Dsize=WxH, for -Dseconds of real time, on the scene -Dscene (an asset name or a file path; ""
 * is the default scene), and writes a frame every half second to -Dout as PNG. -Dserve=folder
 * serves that folder over HTTP on 127.0.0.1, port -Dport (8765), for a scene's web feeds;
 * -Dlicence=PORT runs the licence-server stand-in there; -Dfile=NAME puts a downloaded file of
 * that name in the phone's storage; -Dmarket=true runs the market stand-in on port 443, and on its
 * login screen (saved as login.png) the user signs in with -Did and -Dpassword and, once the
 * market has answered, leaves it. On the way it taps (each tap followed by the launcher's tap
 * command), double taps, drags, swipes across the home pages and shakes the phone, and sends the battery
 * and radio state that a phone broadcasts, turns the screen off and on, and where a licence overlay
 * shows, presses its button.
 * Run: mvn -B -q test -Dtest=Start [-Dsize=480x800] [-Dseconds=8] [-Dscene=...]
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BitmapSurface.class, CommittedDisplay.class, PerspectiveCamera.class})
public class Start {
	@Test
	public void run() throws Exception {
		if (Boolean.getBoolean("log")) {
			ShadowLog.stream = System.out;
		}
		String[] size = System.getProperty("size", "480x800").split("x");
		int width = Integer.parseInt(size[0]);
		int height = Integer.parseInt(size[1]);
		long millis = Long.getLong("seconds", 8) * 1000;
		File out = new File(System.getProperty("out", "target/frames"));

		FeedServer feeds = System.getProperty("serve") == null ? null
				: new FeedServer(new File(System.getProperty("serve")), Integer.getInteger("port", 8765));
		LicenceServer licences = System.getProperty("licence") == null ? null
				: new LicenceServer(Integer.getInteger("licence"));
		MarketServer market = Boolean.getBoolean("market") ? new MarketServer(443) : null;
		if (System.getProperty("file") != null) {
			WallpaperHost.download(System.getProperty("file"));
		}
		WallpaperHost host = new WallpaperHost(width, height, false, System.getProperty("scene", ""));
		host.setVisibility(true);
		int frame = 0;
		long start = System.currentTimeMillis();
		for (long at = 0; at < millis; at += 500) {
			host.run(start + at - System.currentTimeMillis());
			host.savePng(new File(out, String.format("frame_%03d.png", frame++)));
			if (market != null && at == 1500 && !host.activities.isEmpty()) {
				// the market's login screen: the user types an id and a password and presses OK
				host.saveActivityPng(new File(out, "login.png"));
				host.signIn(System.getProperty("id", "user@app.example"),
						System.getProperty("password", "secret"));
				// the user reads the market's answer, then leaves the screen
				assertTrue("Start: the market did not answer auth_app", host.awaitMarketAnswer());
				if (!host.activities.isEmpty()) {
					host.back();
				}
			}
			if (at == 500) {
				host.battery(80, false);
				host.signal(ServiceState.STATE_IN_SERVICE, -93);
			} else if (at == 1000) {
				host.tap(width / 4f, height / 2f);
			} else if (at == 2000) {
				host.doubleTap(width * 3 / 4f, height / 2f);
			} else if (at == 3000) {
				host.drag(width / 2f, height * 3 / 4f, width * 4 / 5f, height * 7 / 8f);
			} else if (at == 4000) {
				host.swipe();
			} else if (at == 5000) {
				host.shake();
			} else if (at == 6000) {
				host.battery(80, true);
				host.signal(ServiceState.STATE_POWER_OFF, -93);
			} else if (at == 7000) {
				host.battery(15, false);
				host.screenOff();
				host.screenOn();
				host.setVisibility(true);
			} else if (at == 6500 && host.rendering().mDrawDataSet.mErrButtonW > 0) {
				// the user presses the licence overlay's button: the next frame shows it pressed
				DrawDataSet overlay = host.rendering().mDrawDataSet;
				host.tap(overlay.mErrButtonX + overlay.mErrButtonW / 2,
						overlay.mErrButtonY + overlay.mErrButtonH / 2);
				host.awaitFrame();
				host.savePng(new File(out, String.format("frame_%03d_pressed.png", frame)));
			}
		}
		host.destroy();
		if (market != null) {
			market.stop();
			for (MarketServer.Request request : market.requests) {
				System.out.println("Start: market asked " + request.uri);
			}
		}
		if (licences != null) {
			licences.stop();
			System.out.println("Start: licence server asked " + licences.queries);
		}
		if (feeds != null) {
			feeds.stop();
			System.out.println("Start: feed requests " + feeds.requests);
		}
		ArrayList<String> links = new ArrayList<>();
		for (Intent intent : host.viewed) {
			links.add(intent.getDataString());
		}
		System.out.println("Start: " + host.framesPosted() + " frames drawn, " + frame
				+ " written to " + out + "; sounds played: " + host.played + "; links opened: " + links);
	}
}
