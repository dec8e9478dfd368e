/*
 * Tests the licence check against a local HTTP licence server on port 8770, which records each
 * query it receives. One test runs the whole wallpaper on the licence scene and follows the
 * server's refusal through to the overlay. Others run the apk scan service directly and read its
 * answer, follow the licence checker's no-network path, and round-trip a device id through
 * Security. JUnit makes a new instance for each test method, so each test gets its own server, and
 * the @After method stops it so the port is free for the next test.
 */
package jalderel.studiomake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import jalderel.config.LicenseConst;
import jalderel.data.license.LicenseData;
import jalderel.license.LicenseSanrio;
import jalderel.util.mediaFileScan.apkScanService;
import jalderel.util.secu.Security;
import standin.LicenceServer;

/** The licence-server check on scenes/sanrio.xml, with the licence-server stand-in on 127.0.0.1:8770. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BitmapSurface.class, CommittedDisplay.class})
public class SanrioLicenceTest {
	private final LicenceServer server;

	public SanrioLicenceTest() throws Exception {
		server = new LicenceServer(8770);
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void theServersRefusalEndsOnTheOverlay() throws Exception {
		// The file name carries the opid 12345 that the first query must send; startsWith leaves
		// the device-dependent puid unchecked.
		WallpaperHost.download("goods_12345-1.apk");
		WallpaperHost host = WallpaperHost.showing("sanrio.xml", 480, 800, false, 1000);
		assertTrue(server.queries.get(0).startsWith("opid=12345&pgid=jalderel.studiomake&puid="));
		assertEquals(Color.parseColor("#1565C0"), host.overlayButton());
		host.tap(120, 400);
		host.run(100);
		assertFalse(host.shows("flower"));
	}

	/** The scan service run as LicenseSanrio starts it, and its answer once it is done. */
	private int scan(String searchfilename) throws Exception {
		// The url extra points the scan at the local server, so the queries it sends land in
		// server.queries.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), apkScanService.class)
				.putExtra("url", "http://127.0.0.1:8770/licence").putExtra("deviceid", "ID")
				.putExtra("packagename", "p").putExtra("searchfilename", searchfilename);
		apkScanService service = Robolectric.buildService(apkScanService.class, intent).create()
				.startCommand(0, 1).get();
		// The search finishes asynchronously, so this polls up to 100 times at 20 ms, about two
		// seconds, and the assertion below fails rather than reading a half-done answer.
		for (int i = 0; i < 100 && !service.getSearchComplete(); i++) {
			Thread.sleep(20);
		}
		assertTrue(service.getSearchComplete());
		return service.getSanrioApk();
	}

	@Test
	public void theOpidIsTheFilesLastPartBeforeItsDashAndDot() throws Exception {
		WallpaperHost.download("shop_goods_678.apk");
		assertEquals("refused", 0, scan("goods"));
		assertEquals("opid=678&pgid=p&puid=ID", server.queries.get(0));
	}

	@Test
	public void withNoFileToFindNothingIsAsked() throws Exception {
		// No file matching goods has been downloaded, so the scan answers 0 and the server
		// receives no query.
		assertEquals(0, scan("goods"));
		assertTrue(server.queries.isEmpty());
	}

	@Test
	public void withNoNetworkTheCheckEndsAtOnceOnTheNetworkStatus() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		WallpaperHost.phone();
		// With no active network info the checker sees no connection, and Run ends with the
		// NETWORK status.
		Shadows.shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		LicenseData data = new LicenseData();
		data.setParamUrl("http://127.0.0.1:8770/licence");
		data.setSearchFileName("goods");
		LicenseSanrio sanrio = new LicenseSanrio(context);
		sanrio.Run(data);
		assertEquals(LicenseConst.NETWORK, sanrio.Status());
	}

	@Test
	public void securityKeepsTheDeviceIdAsOneLineOfRc4() {
		Security security = new Security();
		// The encrypted line must have no newline, must differ from the input, and must decrypt
		// back only with the same key.
		String line = security.encrypt("MzU2OTM4MDM1NjQzODA5", LicenseConst.RC4_KEY);
		assertFalse(line.contains("\n"));
		assertNotEquals("MzU2OTM4MDM1NjQzODA5", line);
		assertEquals("MzU2OTM4MDM1NjQzODA5", security.decrypt(line, LicenseConst.RC4_KEY));
		assertNotEquals("MzU2OTM4MDM1NjQzODA5", security.decrypt(line, "another key"));
	}
}
