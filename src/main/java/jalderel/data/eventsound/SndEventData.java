/*
 * Holds the sound settings of one event: an event type code looked up from an event name through
 * EventConst, and three sound paths for background, click and intro. Each path setter removes one
 * leading slash before storing.
 */
package jalderel.data.eventsound;

import jalderel.config.EventConst;
import jalderel.config.ExValue;

public class SndEventData {
	private int mEventType;
	private String mBgSndPath;
	private String mClickSndPath;
	private String mIntroSndPath;

	/**
	 * An empty path or the VALUE_NONE type means that setting was never given.
	 */
	public SndEventData() {
		mEventType = ExValue.VALUE_NONE;
		mBgSndPath = "";
		mClickSndPath = "";
		mIntroSndPath = "";
	}

	public void setEventType(String eventName) {
		mEventType = EventConst.getEventType(eventName);
	}

	public int getEventType() {
		return mEventType;
	}

	/**
	 * Only one leading slash is removed. For example, "/snd/bg.mp3" becomes "snd/bg.mp3", while
	 * "//bg.mp3" still keeps one slash. A null path throws NullPointerException at startsWith.
	 */
	public void setBgSnd(String sndPath) {
		boolean chk = sndPath.startsWith("/");
		mBgSndPath = chk ? sndPath.substring(1, sndPath.length()) : sndPath;
	}

	public String getBgSnd() {
		return mBgSndPath;
	}

	public void setClickSnd(String sndPath) {
		boolean chk = sndPath.startsWith("/");
		mClickSndPath = chk ? sndPath.substring(1, sndPath.length()) : sndPath;
	}

	public String getClickSnd() {
		return mClickSndPath;
	}

	public void setIntroSnd(String sndPath) {
		boolean chk = sndPath.startsWith("/");
		mIntroSndPath = chk ? sndPath.substring(1, sndPath.length()) : sndPath;
	}

	public String getIntroSnd() {
		return mIntroSndPath;
	}
}
