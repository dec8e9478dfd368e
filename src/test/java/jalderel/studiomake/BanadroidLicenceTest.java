/*
 * Tests the BanadroidAPI sign-in licence from end to end. A Robolectric WallpaperHost shows the
 * scene and the login activity is driven, while a local MarketServer on port 443 records each
 * request it answers. Some tests read the outcome from the Rendering's ManageLicense through
 * reflection and from the overlay's pixels. Others call BanadroidAPI directly, or write the result
 * file that LicenseBanadroid reads. JUnit builds a new instance for each test and stop runs after
 * each one, so no request list carries over between tests.
 */
package jalderel.studiomake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import com.vellafen.banadroid.lib.BanadroidAPI;

import jalderel.config.BanadroidConst;
import jalderel.config.EtcConst;
import jalderel.config.LicenseConst;
import jalderel.license.LicenseBanadroid;
import jalderel.license.ManageLicense;
import jalderel.license.banadroid.BanadroidLicenseCheck;
import standin.MarketServer;

/** The market sign-in licence on scenes/banadroid.xml, with the market stand-in on app.example:443 (this machine). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BitmapSurface.class, CommittedDisplay.class})
public class BanadroidLicenceTest {
	private final MarketServer market;
	private final Application app = RuntimeEnvironment.getApplication();
	// The login screen writes this result file and LicenseBanadroid reads it; its name is the
	// package name plus BANADROID_EXT, in the cache dir.
	private final File result = new File(app.getCacheDir(), app.getPackageName() + EtcConst.BANADROID_EXT);

	public BanadroidLicenceTest() throws Exception {
		// The server is bound in the test process, so its requests list shows exactly what the app
		// sent.
		market = new MarketServer(443);
	}

	@After
	public void stop() {
		market.stop();
	}

	/** The scene, once the login screen has closed and the overlay shows: the code it shows. */
	private static int overlayCode(WallpaperHost host) throws Exception {
		// The test waits for the overlay and then one more frame, so the pixels checked belong to
		// an overlay that has been drawn.
		host.awaitOverlay();
		host.awaitFrame();
		assertTrue("the login screen closed", host.activities.isEmpty());
		assertEquals(Color.parseColor("#1565C0"), host.overlayButton());
		// mManageLicense is private in Rendering, so reflection reads it.
		Field field = Rendering.class.getDeclaredField("mManageLicense");
		field.setAccessible(true);
		return ((ManageLicense) field.get(host.rendering())).getResultCode();
	}

	/** White text pixels in the overlay's message lines, above its button. */
	private static int messagePixels(WallpaperHost host) throws Exception {
		int count = 0;
		// The scan covers a 70-pixel band over the full width just above the button's y. More than
		// 200 white pixels means a message was drawn, and 0 means none was.
		int button = host.rendering().mDrawDataSet.mErrButtonY;
		for (int y = button - 70; y < button; y++) {
			for (int x = 0; x < host.surface().getWidth(); x++) {
				count += host.surface().getPixel(x, y) == Color.WHITE ? 1 : 0;
			}
		}
		return count;
	}

	@Test
	public void theMarketsRefusalEndsOnTheOverlayWithItsMessage() throws Exception {
		WallpaperHost host = WallpaperHost.showing("banadroid.xml", 480, 800, false, 800);
		// A non-preview start opens exactly one login activity.
		assertEquals("the login screen", 1, host.activities.size());
		host.signIn("user@app.example", "secret");
		assertTrue("the market answered the app check", host.awaitMarketAnswer());
		host.back();
		// 320 is the code carried in the market's refusal JSON, as the API test below also
		// asserts.
		assertEquals("not purchased", 320, overlayCode(host));
		assertTrue(messagePixels(host) > 200);
	}

	@Test
	public void anEmptyIdIsRefusedAsALoginError() throws Exception {
		WallpaperHost host = WallpaperHost.showing("banadroid.xml", 480, 800, false, 800);
		host.signIn("", "secret");
		// The empty id yields 300 with a single request to the market, and no app check follows
		// it.
		assertEquals(300, overlayCode(host));
		assertEquals("no app was asked for", 1, market.requests.size());
		assertTrue(messagePixels(host) > 200);
	}

	@Test
	public void cancelLeavesWithNoCodeAndTheButtonAlone() throws Exception {
		WallpaperHost host = WallpaperHost.showing("banadroid.xml", 480, 800, false, 800);
		// Running 50 ms lets the login screen lay out before its cancel button is clicked.
		host.run(50);
		host.activities.get(0).get().findViewById(R.id.btncancel).performClick();
		// Cancelling leaves -1 and no message pixels, and the market is never contacted.
		assertEquals(-1, overlayCode(host));
		assertEquals(0, messagePixels(host));
		assertTrue(market.requests.isEmpty());
	}

	/** The login screen on a phone that cannot sign in: the reason its result file gives. */
	private String closesAtOnce() throws Exception {
		// The activity is driven by itself, without a wallpaper host, to see it finish on its own.
		ActivityController<BanadroidLicenseCheck> login =
				Robolectric.buildActivity(BanadroidLicenseCheck.class).create().start().resume();
		// Idling the main looper runs the posted work that makes the activity finish.
		ShadowLooper.idleMainLooper();
		assertTrue(login.get().isFinishing());
		login.pause().stop().destroy();
		// The result file holds result_code and result_msg as query-string pairs.
		return new String(Files.readAllBytes(result.toPath()), "UTF-8");
	}

	@Test
	public void theLoginScreenClosesAtOnceWithItsReason() throws Exception {
		WallpaperHost.phone();
		TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
		// With no SIM the file gives the SIM reason. Airplane mode is then switched on while the
		// SIM is still absent, and the airplane reason is given instead.
		Shadows.shadowOf(telephony).setSubscriberId(null);
		Shadows.shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertEquals("result_code=-1&result_msg=SIMカード無し", closesAtOnce());
		Settings.System.putInt(app.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
		assertEquals("result_code=-1&result_msg=機内モード", closesAtOnce());
		// Neither refusal reaches the market.
		assertTrue(market.requests.isEmpty());
	}

	// Polls up to 500 times at 10 ms intervals, about five seconds, and idles the main looper so
	// the listener runs. It then clears the slot for the next call and gives null on timeout.
	private static String await(String[] answer) throws Exception {
		for (int i = 0; i < 500 && answer[0] == null; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		String got = answer[0];
		answer[0] = null;
		return got;
	}

	@Test
	public void theApiSendsTheAppAndDeviceAndAsksWithTheTokenCookie() throws Exception {
		WallpaperHost.phone();
		BanadroidAPI api = BanadroidAPI.getInstance(app);
		String[] answer = new String[1];
		BanadroidAPI.Listener listener = (type, status, json) -> answer[0] = status + " " + json;
		try {
			// The order matters: auth without a token fails, sign-in starts, and an auth call made
			// while sign-in is still running is refused as busy.
			assertEquals("no token yet", BanadroidAPI.RESULT_ERROR_INVALID_TOKEN, api.sendAPI_AuthApp(listener));
			assertEquals(BanadroidAPI.RESULT_SUCCESS, api.sendAPI_GetToken("user@app.example", "secret", listener));
			assertEquals("one request at a time", BanadroidAPI.RESULT_ERROR_TASK_BUSY, api.sendAPI_AuthApp(listener));
			assertTrue(await(answer).startsWith("200 {\"code\":0,"));
			assertEquals(BanadroidAPI.RESULT_SUCCESS, api.sendAPI_AuthApp(listener));
			assertEquals("200 {\"code\":320,\"result\":\"not purchased\"}", await(answer));

			MarketServer.Request signIn = market.requests.get(0);
			JSONObject body = new JSONObject(signIn.body);
			assertEquals("user@app.example", body.getString("login_id"));
			assertEquals("secret", body.getString("password"));
			assertEquals("jalderel.studiomake", body.getString("package"));
			assertEquals("jalderel.studiomake/1.0/1", signIn.headers.getFirst("X-App-Info"));
			// X-Device-Id is the URL-safe Base64 of the SHA-1 of that fixed digit string, and the
			// auth request must repeat the same value.
			assertEquals(Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
					.digest("440101234567890".getBytes())), signIn.headers.getFirst("X-Device-Id"));
			MarketServer.Request auth = market.requests.get(1);
			assertEquals("/app/api/auth_app?package=jalderel.studiomake", auth.uri.toString());
			// The auth request carries the token that sign-in stored, as a token cookie.
			assertEquals("token=" + api.getClientCookie("token").getValue(), auth.headers.getFirst("Cookie"));
			assertEquals(signIn.headers.getFirst("X-Device-Id"), auth.headers.getFirst("X-Device-Id"));

			// Removing the active network makes the next call fail at once with NO_SIGNAL, before
			// any request.
			Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
					.setActiveNetworkInfo(null);
			assertEquals(BanadroidAPI.RESULT_ERROR_NO_SIGNAL, api.sendAPI_AuthApp(listener));
		} finally {
			// dispose runs in finally, so the API is released even when an assertion fails.
			api.dispose();
		}
	}

	@Test
	public void theResultFilesCodeDecidesTheStatusAndARefusalIsAskedAgain() throws Exception {
		// Code 320 fails and deletes the file, so the login screen appears again on the next
		// check.
		Files.write(result.toPath(), "result_code=320&result_msg=code : 320".getBytes("UTF-8"));
		LicenseBanadroid check = new LicenseBanadroid(app);
		assertEquals(LicenseConst.FAIL, check.Check());
		assertEquals(320, check.getResultCode());
		assertFalse("removed, so the login screen comes again", result.exists());

		// Code -1, a screen left with no code, also fails, and its message is empty.
		Files.write(result.toPath(), "result_code=-1&result_msg=empty".getBytes("UTF-8"));
		check = new LicenseBanadroid(app);
		assertEquals(LicenseConst.FAIL, check.Check());
		assertEquals("a screen left with no code has no message", "",
				BanadroidConst.getMessage(check.getResultCode()));

		// Only code 0 passes, and then the file is kept.
		Files.write(result.toPath(), "result_code=0&result_msg=ok".getBytes("UTF-8"));
		check = new LicenseBanadroid(app);
		assertEquals(LicenseConst.OK, check.Check());
		assertTrue(result.exists());
	}
}
