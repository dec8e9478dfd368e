package jalderel.studiomake;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jalderel.config.ExValue;
import jalderel.config.ScrollEventConst;

/**
 * Home-screen scroll on scenes/scroll.xml: each swipe acts on the first live item whose scroll
 * event takes its direction (left, right, all; an unknown func is left).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BitmapSurface.class, CommittedDisplay.class})
public class ScrollEventTest {
	private WallpaperHost host;

	@Before
	public void start() throws Exception {
		host = WallpaperHost.showing("scroll.xml", 480, 800, false, 200);
	}

	private String live() throws Exception {
		String live = "";
		for (String id : new String[] {"left", "right", "any", "odd", "onodd"}) {
			live += host.shows(id) ? id + " " : "";
		}
		return live.trim();
	}

	@Test
	public void swipesKillTheItemsTheirScrollEventsName() throws Exception {
		host.swipe(0.25f, 0.5f, 0.75f);
		assertEquals("right any odd", live());
		host.run(ExValue.TOUCH_DELAY + 20);
		host.swipe(0.75f, 0.5f, 0.25f);
		assertEquals("any odd", live());
		host.run(ExValue.TOUCH_DELAY + 20);
		host.swipe(0.25f, 0.5f, 0.75f);
		assertEquals("func=all takes a left swipe", "odd", live());
		host.run(ExValue.TOUCH_DELAY + 20);
		host.swipe(0.25f, 0.5f, 0.75f);
		assertEquals("an unknown func is left", "odd onodd", live());
	}

	@Test
	public void offsetsThatDoNotMoveOneWayDecideNothing() throws Exception {
		host.swipe(0.25f, 0.5f, 0.25f);
		assertEquals("left right any odd", live());
	}

	@Test
	public void atTheLastPageTheFlingDecidesOverTheOffsets() throws Exception {
		// falling offsets would say right; at the edge the leftward fling counts
		host.offsets(1.0f);
		host.fling(400, 100);
		for (float offset : new float[] {1.0f, 0.9995f, 0.999f}) {
			host.offsets(offset);
		}
		assertEquals("right any odd", live());
	}

	@Test
	public void withNoOffsetsTheFlingDecides() throws Exception {
		// a launcher that cannot move past its last page sends no offsets: the fling alone counts
		host.offsets(1.0f);
		host.fling(400, 100);
		host.run(100);
		assertEquals("right any odd", live());
	}

	@Test
	public void atTheFirstPageTheFlingDecidesAmongTheOffsets() throws Exception {
		host.offsets(0f);
		host.fling(100, 400);
		for (float offset : new float[] {0f, 0.0005f, 0f}) {
			host.offsets(offset);
		}
		assertEquals("left any odd", live());
	}

	@Test
	public void swipesCloserThanTheTouchDelayCountOnce() throws Exception {
		Rendering rendering = host.rendering();
		long now = System.currentTimeMillis();
		rendering.onScrollEvent(host.service, ScrollEventConst.SCROLL_LEFT_I, now);
		rendering.onScrollEvent(host.service, ScrollEventConst.SCROLL_RIGHT_I, now);
		assertEquals("right any odd", live());
	}
}
