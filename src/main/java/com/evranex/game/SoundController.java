package com.evranex.game;

import android.content.Context;
import android.media.SoundPool;

import com.evranex.R;

/**
 * Plays the game's music, looping, from start until stop.
 */
public final class SoundController {

	private final SoundPool soundPool;
	private final int music;
	// The playing stream, 0 while none plays.
	private int stream = 0;

	public SoundController(final Context context) {
		soundPool = new SoundPool.Builder().setMaxStreams(1).build();
		music = soundPool.load(context, R.raw.music, 1);
	}

	public final void start() {
		if (stream == 0) {
			stream = soundPool.play(music, 1f, 1f, 1, -1, 1f);
		}
	}

	public final boolean isPlaying() {
		return stream != 0;
	}

	public final void stop() {
		soundPool.stop(stream);
		stream = 0;
	}
}
