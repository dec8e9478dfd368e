/*
 * Checks that a scene file loads in two passes. The first pass collects object ids and the screen
 * position, ScreenRotateDataCalc turns that position into rotation data, and the second pass uses
 * the ids and that data to build data sets, options and physics settings.
 */
package jalderel.util.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jalderel.util.calc.ScreenRotateDataCalc;

@RunWith(RobolectricTestRunner.class)
public class XmlLoadTest {
	/**
	 * Only the background and text elements carry ids, so both passes should count two entries;
	 * options and physicsworld hold settings instead.
	 */
	private static final String SCENE = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
			+ "<skin>\n"
			+ "<options delay=\"50\" scroll=\"true\"/>\n"
			+ "<physicsworld speed=\"30\" friction=\"0.5\" gravity=\"9\" click=\"true\" drag=\"true\" sensor=\"false\"/>\n"
			+ "<background id=\"bg\" color=\"#336699\" width=\"480\" height=\"800\"/>\n"
			+ "<text id=\"hello\" x=\"10\" y=\"20\" width=\"200\" height=\"40\" text=\"Hello\"/>\n"
			+ "</skin>\n";

	@Test
	public void sceneFileGivesDataSetsOptionsAndPhysics() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File file = new File(context.getCacheDir(), "scene.xml");
		// The file holds two zero bytes followed by the Base64 text of SCENE.
		byte[] body = Base64.getEncoder().encode(SCENE.getBytes(StandardCharsets.UTF_8));
		byte[] data = new byte[body.length + 2];
		System.arraycopy(body, 0, data, 2, body.length);
		Files.write(file.toPath(), data);

		XmlLoad xml = new XmlLoad();
		xml.XmlSizeAndIdParsing(context, file.getPath());
		assertEquals(2, xml.getObjectIdList().size());
		ScreenRotateDataCalc calc = new ScreenRotateDataCalc();
		// Calc needs the screen position from the first pass, so it must run between the two
		// parsings.
		calc.Calc(xml.getScreenPos(), 480, 800, false, 2f, false);
		xml.xmlParsing(context, xml.getObjectIdList(), calc.getScreenVerRotateData(),
				calc.getScreenHorRotateData(), file.getPath());

		assertEquals(2, xml.getDataSetList().size());
		// Delay 50 and scroll true come from the options element, and click and drag come from
		// physicsworld.
		assertEquals(50, xml.getOptionData().getDelay());
		assertTrue(xml.getOptionData().getScroll());
		assertNotNull(xml.getPhysicsData());
		assertTrue(xml.getPhysicsData().getClick());
		assertTrue(xml.getPhysicsData().getDrag());
	}
}
