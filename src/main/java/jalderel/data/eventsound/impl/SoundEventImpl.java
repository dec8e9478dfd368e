/*
 * Loads up to three sounds from the app's assets, then plays, pauses, stops and frees each one by
 * a SoundConst type code. The constructor opens each non-empty path with AssetManager.openFd. The
 * background and intro sounds each get a prepared MediaPlayer, and only the background one loops.
 * The click sound is loaded into a one-stream SoundPool and also into a MediaPlayer that play uses
 * when the pool returns no stream. The getEnable methods report which sounds were set up. After
 * destroy, play, pause and stop on that type return without doing anything.
 */
package jalderel.data.eventsound.impl;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import jalderel.config.ExValue;
import jalderel.config.SoundConst;

public class SoundEventImpl {
	private static String TAG = "SoundEventImpl";

	/**
	 * A flag is set true only after its player has been prepared. The catch block in the
	 * constructor uses a flag that is still false to find a half-built player and release it.
	 */
	private boolean mEnableBgSndEvent = false;
	private boolean mEnableClickSndEvent = false;
	private boolean mEnableIntroSndEvent = false;
	private String RAW_PATH = "raw/";

	private SoundPool mSndPool = null;
	/**
	 * Holds the sound ID from SoundPool.load, which play checks and destroy unloads.
	 */
	private int mIndexClick = ExValue.VALUE_NONE;
	/**
	 * Holds the stream ID from the last SoundPool.play, which pause and stop address.
	 */
	private int mStreamClick = 0;

	private MediaPlayer mBgPlayer = null;
	private MediaPlayer mIntroPlayer = null;
	private MediaPlayer mClickPlayer = null;
	/**
	 * Turns true when the intro finishes playing. After that, play(SOUND_CONFLICT) no longer
	 * starts it again.
	 */
	private boolean mIsIntroPlayComplete = false;

	@SuppressWarnings("unused")
	private long mPlayTime = ExValue.VALUE_NONE;

	/**
	 * All three loads share one try block, so an exception in an earlier stage skips the later
	 * ones. For example, a bad background path leaves the click and intro sounds unloaded and
	 * their flags false. Each descriptor is set to null after closing, so the catch block closes
	 * only the one still open.
	 */
	public SoundEventImpl(Context context, String bgSndPath, String clickSndPath, String introSndPath) {
		AssetFileDescriptor afd = null;
		try {
			AssetManager mngr = context.getResources().getAssets();
			String path = "";

			if(bgSndPath.equals("") == false) {
				path = bgSndPath;
				afd = mngr.openFd(path);

				mBgPlayer = new MediaPlayer();
				mBgPlayer.setLooping(true);
				mBgPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				mBgPlayer.prepare();
				if(ExValue.LOG_DISP)
					Log.v("SndEVent", "bgsnd : " + path);
				afd.close();
				afd = null;

				mEnableBgSndEvent = true;
			}

			if(clickSndPath.equals("") == false) {
				// Allows at most one stream, on the music stream type, with source quality 0.
				mSndPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
				path = clickSndPath;
				afd = mngr.openFd(path);
				// The returned sound ID is what play and unload use. The same
				// descriptor then feeds the MediaPlayer before it is closed.
				mIndexClick = mSndPool.load(afd, 1);

				mClickPlayer = new MediaPlayer();
				mClickPlayer.setLooping(false);
				mClickPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				mClickPlayer.prepare();
				if(ExValue.LOG_DISP)
					Log.v("SndEVent", "clicksnd : " + path);
				afd.close();
				afd = null;

				mEnableClickSndEvent = true;
			}

			if(introSndPath.equals("") == false) {
				path = introSndPath;
				afd = mngr.openFd(path);

				mIntroPlayer = new MediaPlayer();
				mIntroPlayer.setLooping(false);
				mIntroPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				mIntroPlayer.prepare();
				afd.close();
				afd = null;
				if(ExValue.LOG_DISP)
					Log.v("SndEVent", "introsnd : " + path);
				mEnableIntroSndEvent = true;
			}
		} catch(Exception e) {
			Log.v("SndEvent", "Error : " + e.getMessage());
			try {
				if(afd != null)
					afd.close();
			} catch(Exception ce) {
			}
			// Only a player whose flag is still false failed partway through. Players that
			// finished loading stay usable.
			if(mBgPlayer != null && mEnableBgSndEvent == false) {
				mBgPlayer.release();
				mBgPlayer = null;
			}
			if(mClickPlayer != null && mEnableClickSndEvent == false) {
				mClickPlayer.release();
				mClickPlayer = null;
			}
			if(mIntroPlayer != null && mEnableIntroSndEvent == false) {
				mIntroPlayer.release();
				mIntroPlayer = null;
			}
		}
	}

	/**
	 * Each branch is independent. A type that matches none of the three constants only gets
	 * logged.
	 */
	public void play(int type) {
		if(type == SoundConst.SOUND_BG) {
			if(mBgPlayer == null)
				return;
			if(mBgPlayer.isPlaying() == false) {
				mBgPlayer.start();
			}
		}
		if(ExValue.LOG_DISP)
			Log.v(TAG, "play : " + type + ":" + mIndexClick + ":" + mSndPool);
		if(type == SoundConst.SOUND_CLICK) {
			if(mSndPool == null)
				return;
			if(mIndexClick != ExValue.VALUE_NONE) {
				// Plays at priority 0 with no loop and normal rate 1.0. The returned stream ID is
				// stored even when it is 0.
				int ret = mSndPool.play(mIndexClick, 1.5F, 1.5F, 0, 0, 1.0F);
				mStreamClick = ret;
				// fall back to the media player when the sound pool could not play
				if(ret == 0) {
					if(mClickPlayer == null)
						return;
					mClickPlayer.start();
				}
			}
		}
		if(type == SoundConst.SOUND_CONFLICT) {
			if(mIntroPlayer == null)
				return;
			if(mIntroPlayer.isPlaying() == false) {
				// The player starts only if the intro has not yet run to the end. The completion
				// listener is set again on each call that finds the player idle, and it sets the
				// completion flag.
				if(mIsIntroPlayComplete == false)
					mIntroPlayer.start();
				mIntroPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						completePlay();
					}
				});
			}
		}
	}

	private void completePlay() {
		mIsIntroPlayComplete = true;
	}

	/**
	 * Returns the background position in milliseconds. It returns VALUE_NONE when there is no
	 * background player or it is not playing, so a paused track also gives VALUE_NONE.
	 */
	public int getCurrentFrame() {
		if(mBgPlayer == null)
			return ExValue.VALUE_NONE;

		if(mBgPlayer != null && mBgPlayer.isPlaying() == true)
			return mBgPlayer.getCurrentPosition();
		else
			return ExValue.VALUE_NONE;
	}

	/**
	 * Rewinds the background to its start without changing whether it is playing.
	 */
	public void setInitFrame() {
		if(mBgPlayer != null)
			mBgPlayer.seekTo(0);
	}

	/**
	 * Like getCurrentFrame, the duration in milliseconds is reported only while the background is
	 * playing.
	 */
	public int getDurationFrame() {
		if(mBgPlayer == null)
			return ExValue.VALUE_NONE;

		if(mBgPlayer != null && mBgPlayer.isPlaying() == true)
			return mBgPlayer.getDuration();
		else
			return ExValue.VALUE_NONE;
	}

	public void pause(int type) {
		if(type == SoundConst.SOUND_BG) {
			if(mBgPlayer == null)
				return;
			if(mBgPlayer.isPlaying() == true)
				mBgPlayer.pause();
		}
		if(type == SoundConst.SOUND_CLICK) {
			// The pool stream is paused whenever a click sound ID is held. The fallback player is
			// then paused as well if it is running.
			if(mIndexClick != ExValue.VALUE_NONE)
				mSndPool.pause(mStreamClick);
			if(mClickPlayer == null)
				return;
			if(mClickPlayer.isPlaying() == true)
				mClickPlayer.pause();
		}
		if(type == SoundConst.SOUND_CONFLICT) {
			if(mIntroPlayer == null)
				return;
			if(mIntroPlayer.isPlaying() == true)
				mIntroPlayer.pause();
		}
	}

	/**
	 * Exceptions from the players are logged here and are not passed to the caller.
	 */
	public void stop(int type) {
		try {
			if(type == SoundConst.SOUND_BG) {
				if(mBgPlayer == null)
					return;
				if(mBgPlayer.isPlaying() == true)
					mBgPlayer.stop();
			}
			if(type == SoundConst.SOUND_CLICK) {
				if(mIndexClick != ExValue.VALUE_NONE) {
					mSndPool.stop(mStreamClick);
				}
				if(mClickPlayer == null)
					return;
				if(mClickPlayer.isPlaying() == true) {
					mClickPlayer.stop();
				}
			}
			if(type == SoundConst.SOUND_CONFLICT) {
				if(mIntroPlayer == null)
					return;
				if(mIntroPlayer.isPlaying() == true)
					mIntroPlayer.stop();
			}
		} catch(Exception e) {
			Log.v("SndEvent", "stop : " + e.getMessage());
		}
	}

	public boolean getEnableBgSndEvent() {
		return mEnableBgSndEvent;
	}

	public boolean getEnableClickSndEvent() {
		return mEnableClickSndEvent;
	}

	public boolean getEnableIntroSndEvent() {
		return mEnableIntroSndEvent;
	}

	/**
	 * Stops, resets and releases the player for the given type, then sets it to null so the other
	 * methods treat it as absent. The enable flags are left unchanged.
	 */
	public void destroy(int type) {
		if(type == SoundConst.SOUND_BG && mBgPlayer != null) {
			if(mBgPlayer.isPlaying() == true)
				mBgPlayer.stop();
			mBgPlayer.reset();
			mBgPlayer.release();
			mBgPlayer = null;
		}
		if(type == SoundConst.SOUND_CLICK) {
			// The pool is released only together with its loaded sound. Resetting mIndexClick to
			// VALUE_NONE stops pause and stop from reaching the released pool.
			if(mIndexClick != ExValue.VALUE_NONE) {
				mSndPool.unload(mIndexClick);
				mSndPool.release();
				mSndPool = null;
				mIndexClick = ExValue.VALUE_NONE;
			}
			if(mClickPlayer != null) {
				if(mClickPlayer.isPlaying() == true)
					mClickPlayer.stop();
				mClickPlayer.reset();
				mClickPlayer.release();
				mClickPlayer = null;
			}
		}
		if(type == SoundConst.SOUND_CONFLICT && mIntroPlayer != null) {
			if(mIntroPlayer.isPlaying() == true)
				mIntroPlayer.stop();
			mIntroPlayer.reset();
			mIntroPlayer.release();
			mIntroPlayer = null;
		}
	}
}
