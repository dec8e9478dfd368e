/*
 * Tests the fetching of web content against FeedServer, which serves a folder's files over
 * loopback and counts requests per path. Each test takes its own port, and the @After hook stops
 * the server. One test shows scenes/web.xml end to end and one runs the feed parser alone. Two
 * drive a WebLinkEventImpl directly, calling checkData and reading its result with await.
 */
package jalderel.studiomake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.xml.parsers.SAXParserFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import jalderel.data.eventlink.WebLinkEventData;
import jalderel.data.eventlink.impl.WebLinkEventImpl;
import jalderel.data.item.WebLinkData;
import jalderel.data.object.TextExtraObject;
import jalderel.util.xml.XmlUrlParser;

/** Web content on scenes/web.xml, whose feed src/test/resources/web serves on 127.0.0.1:8765. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BitmapSurface.class, CommittedDisplay.class})
public class WebContentTest {
	private static final File FEEDS = new File("src/test/resources/web");
	private FeedServer server;

	@After
	public void stop() {
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void theWallpapersItemsShowWhatTheLoopbackFeedServes() throws Exception {
		server = new FeedServer(FEEDS, 8765);
		WallpaperHost host = WallpaperHost.showing("web.xml", 480, 800, false, 0);
		// Polls for the item that the web completion brings up, in up to 50 runs of 100 ms, about
		// 5 s.
		for (int i = 0; i < 50 && !host.shows("arrived"); i++) {
			host.run(100);
		}
		assertTrue("webcomplete acted", host.shows("arrived"));
		host.run(300);
		// the texts it shows in turn: its own, then the feed's
		Field texts = TextExtraObject.class.getDeclaredField("mTextList");
		texts.setAccessible(true);
		assertEquals("[Waiting for the feed, First news, Second news]",
				texts.get(host.sprite("news").getTextExtraObject()).toString());
		// the image item at design (40,300), 300x300, now shows the feed's picture scaled to it
		assertEquals("orange", 40, hue(host.surface().getPixel(40, 205)), 3);
		// Design (40,300) at 300x300 covers screen (25,187.5) to (212.5,375), so both sampled
		// pixels lie inside the picture; the hues are in degrees and must be within 3.
		assertEquals("purple", 265, hue(host.surface().getPixel(118, 281)), 3);

		// Screen (100,94) is design (160,150.4); the launcher's tap there must open the feed's
		// first link.
		host.command(WallpaperManager.COMMAND_TAP, 100, 94);
		host.run(50);
		assertEquals("https://example.org/first", host.viewed.get(0).getDataString());
	}

	@Test
	public void theFeedParserKeepsEveryTextAndLinkAndTheLastUrl() throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		XmlUrlParser parser = new XmlUrlParser();
		reader.setContentHandler(parser);
		// Reads the feed file from disk through its file URI, with no server involved.
		reader.parse(new InputSource(new File(FEEDS, "feed.xml").toURI().toString()));
		WebLinkData data = parser.getWebLinkData();
		assertEquals("[First news, Second news]", data.getText().toString());
		assertEquals(3, data.getLink().size());
		assertEquals("image", data.getType());
		assertEquals("http://127.0.0.1:8765/picture.png", data.getUrl());
	}

	@Test
	public void aFeedIsFetchedAgainOnlyWhenNewerAndAfterItsInterval() throws Exception {
		File folder = Files.createTempDirectory("feed").toFile();
		File feed = new File(folder, "feed.xml");
		// The copy lets the test change its modified time, which starts 60 s in the past.
		Files.copy(new File(FEEDS, "feed.xml").toPath(), feed.toPath(), StandardCopyOption.REPLACE_EXISTING);
		feed.setLastModified(System.currentTimeMillis() - 60000);
		server = new FeedServer(folder, 8766);
		WebLinkEventImpl link = link("http://127.0.0.1:8766/feed.xml", 1);

		// The first check fetches; the second falls inside the interval and makes no request, as
		// the count of 2 shows.
		link.checkData();
		assertNotNull(await(link));
		link.checkData();
		assertNull("within the interval", await(link));
		// one request for its Last-Modified, one for its body
		assertEquals(2, server.requests("/feed.xml"));

		// Moving the last fetch time 61 s back puts the next check past the interval, so it asks
		// once, finds the file no newer and gives no data.
		start(link, -61000);
		link.checkData();
		assertNull("unchanged", await(link));
		assertEquals(3, server.requests("/feed.xml"));

		// A fresh modified time makes the file newer than the last fetch, so this check must give
		// data.
		feed.setLastModified(System.currentTimeMillis());
		start(link, -61000);
		link.checkData();
		assertNotNull("newer", await(link));
	}

	@Test
	public void nothingIsFetchedWhileTheNetworkIsDown() throws Exception {
		server = new FeedServer(FEEDS, 8767);
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the check must give no data and must reach the server zero
		// times.
		Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
		WebLinkEventImpl link = link("http://127.0.0.1:8767/feed.xml", 0);
		link.checkData();
		assertNull(await(link));
		assertEquals(0, server.requests("/feed.xml"));
	}

	private static float hue(int colour) {
		float[] hsv = new float[3];
		// colorToHSV puts the hue, in degrees from 0 to 360, in the first slot.
		Color.colorToHSV(colour, hsv);
		return hsv[0];
	}

	private static WebLinkEventImpl link(String url, int interval) {
		WebLinkEventData data = new WebLinkEventData();
		data.setUrl(url);
		data.setInterval(interval);
		return new WebLinkEventImpl(data, RuntimeEnvironment.getApplication());
	}

	/** Moves the link's last fetch time by the given milliseconds. */
	private static void start(WebLinkEventImpl link, long by) throws Exception {
		Field field = WebLinkEventImpl.class.getDeclaredField("_startTime");
		field.setAccessible(true);
		// Adds the amount to the stored time, so a negative amount moves the last fetch into the
		// past.
		field.setLong(link, field.getLong(link) + by);
	}

	/** The data that the link's background fetch gave, once it is done. */
	private static WebLinkData await(WebLinkEventImpl link) throws Exception {
		// Waits for up to 40 polls of 25 ms, about 1 s, and idles the main looper each time in
		// case the result is delivered there.
		for (int i = 0; i < 40 && link.getLinkData() == null; i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
		WebLinkData data = link.getLinkData();
		// The later null asserts rely on this reset after reading, so each await sees only the
		// latest check's result.
		link.initLinkData();
		return data;
	}
}
