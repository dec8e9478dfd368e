/*
 * Checks time-driven events. One test runs the time scene and watches items appear as timers, time
 * windows, completions and end events fire. The other tests check TimerEventData, TimeEventData
 * with ExTime, and a count's alarm end times directly. For the alarm test, countAlarms writes a
 * small scene to the cache directory in the encoded form XmlLoad reads, parses it in two passes
 * (sizes and ids first, then the full scene), and returns the count sprite's alarm list.
 */
package jalderel.studiomake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jalderel.data.eventaction.AlarmEventData;
import jalderel.data.eventaction.TimeEventData;
import jalderel.data.eventaction.TimerEventData;
import jalderel.data.item.CountExtraData;
import jalderel.data.item.SpriteData;
import jalderel.util.ExTime.ExTime;
import jalderel.util.calc.ScreenRotateDataCalc;
import jalderel.util.xml.XmlLoad;

/** Time events on scenes/time.xml: timers, time windows, alarms, complete and end events. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BitmapSurface.class, CommittedDisplay.class})
public class TimeEventTest {

	@Test
	public void theRunningWallpaperShowsTheTimersItemsWhenTheirTimesHavePassed() throws Exception {
		WallpaperHost host = WallpaperHost.showing("time.xml", 480, 800, false, 500);
		// After the first 500 ms the timer item is still hidden; run(1500) takes the clock past
		// its time.
		assertFalse(host.shows("ontimer"));
		assertTrue("inside its window", host.shows("daytime"));
		assertTrue("a group's time window", host.shows("groupday"));
		assertTrue("100000 days before the D-day", host.shows("ondays"));
		assertFalse("10 minutes before the D-day", host.shows("onmin"));
		host.run(1500);
		assertTrue(host.shows("ontimer"));
		assertTrue("the one-loop animation completed", host.shows("oncomplete"));
		assertTrue("the alpha effect ended", host.shows("onend"));
	}

	@Test
	public void timerRanges() {
		TimerEventData fixed = new TimerEventData();
		// A plain 1.5 is in seconds, giving 1500 ms with no random part.
		fixed.setSec("1.5");
		fixed.calcRandomSec();
		assertEquals(1500, fixed.getRandomSec());

		TimerEventData ranged = new TimerEventData();
		// Start 1 s plus a random extra below the 3 s end length gives 1000 to just under 4000 ms;
		// 50 draws exercise those bounds.
		ranged.setSec("1");
		ranged.setEndSec(3);
		// rndtime adds up to its own length to time
		for (int i = 0; i < 50; i++) {
			ranged.calcRandomSec();
			assertTrue(ranged.getRandomSec() >= 1000 && ranged.getRandomSec() < 4000);
		}

		TimerEventData comma = new TimerEventData();
		// A comma separates two times, each converted to milliseconds: 2000 and 4000.
		comma.setSec("2,4");
		assertEquals(2000, comma.getSec()[0]);
		assertEquals(4000, comma.getSec()[1]);
	}

	@Test
	public void timeWindowsAreHourDotMinute() {
		TimeEventData data = new TimeEventData();
		// Times are hour.minute: 18.30 is 18:30, and 7 with no minute part is 07:00.
		data.setStartTime("18.30");
		data.setEndTime("7");
		assertEquals(18, data.getStartTime());
		assertEquals(30, data.getStartMin());
		assertEquals(7, data.getEndTime());
		assertEquals(0, data.getEndMin());

		ExTime time = new ExTime();
		Calendar now;
		boolean inMinute, afterMinute, wrapping;
		// All three checks use one clock reading; the loop repeats if the minute changed while
		// they ran, so they never straddle a minute boundary.
		do {
			now = Calendar.getInstance();
			int h = now.get(Calendar.HOUR_OF_DAY);
			int m = now.get(Calendar.MINUTE);
			inMinute = time.checkTime(h, m, h, m);
			// A window starting next minute excludes now; a window from the next hour wrapping
			// past midnight to this hour includes now, which can only be built while the hour is
			// below 23.
			afterMinute = m < 59 && time.checkTime(h, m + 1, h, 59);
			// from the next hour round past midnight to this one
			wrapping = h < 23 && time.checkTime(h + 1, 0, h, 59);
		} while (now.get(Calendar.MINUTE) != Calendar.getInstance().get(Calendar.MINUTE));
		assertTrue(inMinute);
		assertFalse(afterMinute);
		assertEquals(now.get(Calendar.HOUR_OF_DAY) < 23, wrapping);
	}

	@Test
	public void alarmEndTimesCountBackFromTheDDay() throws Exception {
		ArrayList<AlarmEventData> alarms = countAlarms(
				"<event type=\"alarm\" day=\"3\" act=\"show\" actid=\"a\"/>"
				+ "<event type=\"alarm\" min=\"10\" act=\"show\" actid=\"a\"/>");
		long dday = new GregorianCalendar(2030, 0, 10, 12, 0, 0).getTimeInMillis();
		// Each alarm ends where the next one starts: the 3-day alarm ends at the 10-minute mark
		// before the D-day, and the last alarm ends one minute after the D-day.
		assertEquals("a day alarm ends at the next alarm's minutes", dday - 10 * 60000L,
				alarms.get(0).getEndTime());
		assertEquals("the last alarm ends a minute past the D-day", dday + 60000L,
				alarms.get(1).getEndTime());

		// Only the order decides the end: a 30-minute alarm followed by a 2-day alarm ends 2 days
		// before the D-day.
		alarms = countAlarms("<event type=\"alarm\" min=\"30\" act=\"show\" actid=\"a\"/>"
				+ "<event type=\"alarm\" day=\"2\" act=\"show\" actid=\"a\"/>");
		assertEquals("a minute alarm ends at the next alarm's days", dday - 2 * 86400000L,
				alarms.get(0).getEndTime());
	}

	/** The alarms of a count on 2030-01-10 12:00, and that count's D-day left as it was. */
	private ArrayList<AlarmEventData> countAlarms(String events) throws Exception {
		// A minimal skin: a background, then a count holding the alarm events, then the sprite a
		// that the alarms show.
		String scene = "<skin><background id=\"bg\" color=\"#000000\"/>"
				+ "<count id=\"c\" imgPath=\"img/digit_0.png\" dday=\"20300110120000\" format=\"d\""
				+ " x=\"0\" y=\"0\" width=\"48\" height=\"72\">" + events + "</count>"
				+ "<spriteclick id=\"a\" imgPath=\"img/flower_1.png\" x=\"0\" y=\"0\"/></skin>";
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "count.xml");
		// The file holds the scene base64-encoded after two leading zero bytes, the layout this
		// parse reads.
		byte[] body = Base64.getEncoder().encode(scene.getBytes(StandardCharsets.UTF_8));
		byte[] data = new byte[body.length + 2];
		System.arraycopy(body, 0, data, 2, body.length);
		Files.write(file.toPath(), data);

		XmlLoad xml = new XmlLoad();
		// The size-and-id pass comes first; its screen position feeds the rotation calc and its id
		// list feeds the full parse.
		xml.XmlSizeAndIdParsing(RuntimeEnvironment.getApplication(), file.getPath());
		ScreenRotateDataCalc calc = new ScreenRotateDataCalc();
		calc.Calc(xml.getScreenPos(), 480, 800, false, 2f, false);
		xml.xmlParsing(RuntimeEnvironment.getApplication(), xml.getObjectIdList(),
				calc.getScreenVerRotateData(), calc.getScreenHorRotateData(), file.getPath());
		// The count is the second entry, after the background, and its first sprite carries the
		// alarms.
		SpriteData count = xml.getDataSetList().get(1).getSpriteGroupData().getDataSet().get(0);
		CountExtraData extra = count.getCountExtraData();
		assertEquals(new GregorianCalendar(2030, 0, 10, 12, 0, 0).getTimeInMillis(),
				extra.getDDay().getTimeInMillis());
		return count.getAlarmEventObj();
	}
}
