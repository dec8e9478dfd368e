/*
 * Checks drawing and motion on a 480x800 non-preview host, and several helper calculations
 * directly. Scene tests sample pixels from BitmapSurface's bitmap or compare SpriteObject
 * positions before and after running frames. Design coordinates become screen pixels by the 5/8
 * scale that an 800x1280 design gets on an 800-pixel-high screen. The remaining tests build data
 * objects by hand and check text splitting, path-file rows, position specs, alignment, image
 * naming and design-size scaling.
 */
package jalderel.studiomake;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jalderel.Object.data.PreSettingDataMove;
import jalderel.config.AlignConst;
import jalderel.config.RandomConst;
import jalderel.data.item.SpriteData;
import jalderel.data.item.TextExtraData;
import jalderel.data.object.SpriteObject;
import jalderel.data.object.TextExtraObject;
import jalderel.util.calc.AlignCalc;
import jalderel.util.calc.RandomCalc;
import jalderel.util.calc.ScreenSizeCal;

/** Drawing, motion and effects on scenes/draw.xml and scenes/motion.xml. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BitmapSurface.class, CommittedDisplay.class, PerspectiveCamera.class})
public class DrawAndMotionTest {

	private WallpaperHost start(String scene) throws Exception {
		// Every scene test uses this same size and mode, so the 5/8 factor holds for all of them.
		return WallpaperHost.showing(scene, 480, 800, false, 600);
	}

	@Test
	public void theSceneIsDrawnScaledFromItsDesignSize() throws Exception {
		WallpaperHost host = start("draw.xml");
		// 800x1280 design on 480x800: 0.625
		assertEquals("background image", Color.parseColor("#0d47a1"), host.surface().getPixel(470, 790));
		assertEquals("stepper at design (40,500)", Color.parseColor("#6d4c41"),
				host.surface().getPixel(40 * 5 / 8 + 3, 500 * 5 / 8 + 3));
		assertEquals("the masked square inside the circle", Color.parseColor("#c62828"),
				host.surface().getPixel(400 * 5 / 8, 660 * 5 / 8));
		assertEquals("and cut outside it", Color.parseColor("#0d47a1"),
				host.surface().getPixel(305 * 5 / 8, 565 * 5 / 8));
		int frame = host.surface().getPixel(480 * 5 / 8, 170 * 5 / 8);
		int other = frame;
		// The test allows up to 20 runs of 50 ms, about one second, for the pixel to change, so a
		// frame that comes late does not fail it.
		for (int i = 0; i < 20 && other == frame; i++) {
			host.run(50);
			other = host.surface().getPixel(480 * 5 / 8, 170 * 5 / 8);
		}
		assertNotEquals("the animated sprite changes its frame", frame, other);
	}

	@Test
	public void spritesMoveEachByItsFunc() throws Exception {
		WallpaperHost host = start("motion.xml");
		SpriteObject right = host.sprite("right"), left = host.sprite("left");
		SpriteObject up = host.sprite("up"), diagonal = host.sprite("rb");
		float rx = right.getPosX(), lx = left.getPosX(), uy = up.getPosY();
		float dx = diagonal.getPosX(), dy = diagonal.getPosY();
		// After 300 ms each sprite is compared only by direction, not by distance.
		host.run(300);
		assertTrue(right.getPosX() > rx);
		assertTrue(left.getPosX() < lx);
		assertTrue(up.getPosY() < uy);
		assertTrue(diagonal.getPosX() > dx && diagonal.getPosY() > dy);
	}

	@Test
	public void aTargetMoveEndsAtItsTargetAndRaisesItsEndEvent() throws Exception {
		WallpaperHost host = start("motion.xml");
		// The test allows up to 40 runs of 100 ms, about four seconds, for the target move to
		// finish and show "arrived".
		for (int i = 0; i < 40 && !host.shows("arrived"); i++) {
			host.run(100);
		}
		assertTrue(host.shows("arrived"));
	}

	@Test
	public void aFlipTurnsTheItemAboutItsTopEdge() throws Exception {
		WallpaperHost host = start("motion.xml");
		// "flip" at design (400,1120), 80x80: its lower part leaves its place as it turns
		boolean turned = false;
		for (int i = 0; i < 20 && !turned; i++) {
			host.awaitFrame();
			// Pixel (275,745) is design (440,1192), near the bottom of the 80x80 item that spans
			// rows 1120 to 1200. Once the item turns, that spot shows the other colour.
			turned = host.surface().getPixel(275, 745) == Color.parseColor("#1b1b2f");
		}
		assertTrue(turned);
	}

	@Test
	public void aTextOfSeveralLinesShowsThemAll() {
		TextExtraData data = new TextExtraData();
		data.setFontName("default");
		data.setText("first\nsecond");
		TextExtraObject text = new TextExtraObject();
		text.setTextExtraData(data);
		text.MakeText(RuntimeEnvironment.getApplication(), 300, 200);
		assertEquals(Arrays.asList("first", "second"), text.getTextList());
	}

	@Test
	public void aPathFileWithUnixLineEndsFractionsAndAFinalLineBreakKeepsEveryRow() throws Exception {
		File file = File.createTempFile("path", ".txt");
		// The file has two rows ended by \n with no \r and fractions in the third field. The
		// trailing newline must not add an empty third row.
		Files.write(file.toPath(), "0,0,0.5,0,100,100\n20,-10,1,0,100,100\n".getBytes());
		PreSettingDataMove path = new PreSettingDataMove(RuntimeEnvironment.getApplication(), file.getPath());
		assertEquals(2, path.getTotalCount());
		// Each getData call gives the next row's six fields plus a seventh value: 0 on the first
		// row here and -1 on the last.
		assertArrayEquals(new float[] {0, 0, 0.5f, 0, 100, 100, 0}, path.getData(), 0f);
		assertArrayEquals(new float[] {20, -10, 1, 0, 100, 100, -1}, path.getData(), 0f);
	}

	@Test
	public void positionSpecs() {
		// The same start 100 and end 50 are written three ways: comma-separated, six digits split
		// 3+3, and eight digits split 4+4.
		int comma = RandomConst.getRandomType("100,50");
		assertEquals(100, RandomCalc.getStartRandom(comma, "100,50"));
		assertEquals(50, RandomCalc.getEndRandom(comma, "100,50"));
		int six = RandomConst.getRandomType("100050");
		assertEquals(100, RandomCalc.getStartRandom(six, "100050"));
		assertEquals(50, RandomCalc.getEndRandom(six, "100050"));
		int eight = RandomConst.getRandomType("01000050");
		assertEquals(100, RandomCalc.getStartRandom(eight, "01000050"));
		assertEquals(50, RandomCalc.getEndRandom(eight, "01000050"));
		int plain = RandomConst.getRandomType("100");
		assertEquals(100, RandomCalc.getStartRandom(plain, "100"));
		// A single number has no end, so the end is -1.
		assertEquals(-1, RandomCalc.getEndRandom(plain, "100"));
		for (int i = 0; i < 50; i++) {
			int x = RandomCalc.randomRange(100, 50);
			// randomRange(100, 50) draws from 100 to 149, so every one of the 50 draws must fall
			// in [100, 150).
			assertTrue("a,b is a to a+b-1", x >= 100 && x < 150);
		}
	}

	@Test
	public void alignxyPlacesThePointOnTheItem() {
		SpriteData data = new SpriteData();
		// An empty alignment gives center on both axes.
		data.setAlignPos("");
		assertArrayEquals(new int[] {AlignConst.SP_XALIGN_CENTER_I, AlignConst.SP_YALIGN_CENTER_I},
				data.getAlignPos());
		data.setAlignPos("RB");
		assertArrayEquals(new int[] {AlignConst.SP_XALIGN_RIGHT_I, AlignConst.SP_YALIGN_BOTTOM_I},
				data.getAlignPos());
		// calcXpos subtracts none, half or all of the width: 100-0, 100-20 and 100-40.
		assertEquals(100, AlignCalc.calcXpos(100, 40, AlignConst.SP_XALIGN_LEFT_I), 0.01f);
		assertEquals(80, AlignCalc.calcXpos(100, 40, AlignConst.SP_XALIGN_CENTER_I), 0.01f);
		assertEquals(60, AlignCalc.calcXpos(100, 40, AlignConst.SP_XALIGN_RIGHT_I), 0.01f);
	}

	@Test
	public void framesAreNamedFromTheImagePath() {
		SpriteData data = new SpriteData();
		data.setImgPath("/img/star_1.png");
		// "/img/star_1.png" loses its leading slash and everything from the last underscore,
		// giving "img/star". A path without an underscore is kept whole.
		assertEquals("one leading slash and all from the last _ go", "img/star", data.getImgPath());
		data.setImgPath("img/sky.png");
		assertEquals("img/sky.png", data.getImgPath());
	}

	@Test
	public void designSizeScalesByHeight() {
		ScreenSizeCal phone = new ScreenSizeCal(480, 800);
		// On 480x800 the scale is 800/1280 = 0.625. The background size is 500x800, and passing
		// true doubles the width to 1000.
		assertArrayEquals(new int[] {500, 800}, phone.ScreenToBackgroundSiz(false));
		assertEquals(0.625f, phone.getDownScale(), 0.0001f);
		assertArrayEquals(new int[] {1000, 800}, phone.ScreenToBackgroundSiz(true));
	}
}
