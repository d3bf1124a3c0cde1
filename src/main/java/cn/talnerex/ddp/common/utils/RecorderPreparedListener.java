/*
 * Starts the player once prepared and stores its duration in ms for progress reports and
 * getDuration.
 */
package cn.talnerex.ddp.common.utils;

import android.media.MediaPlayer;

final class RecorderPreparedListener implements MediaPlayer.OnPreparedListener {
	final Recorder recorder;

	RecorderPreparedListener(Recorder recorder) {
		this.recorder = recorder;
	}
	@Override
	public final void onPrepared(MediaPlayer mp) {
		mp.start();
		recorder.duration = mp.getDuration();
	}
}
