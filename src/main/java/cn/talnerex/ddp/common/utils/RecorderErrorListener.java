/*
 * Handles a player error by stopping playback and reporting PLAY_ERROR through the recorder.
 */
package cn.talnerex.ddp.common.utils;

import android.media.MediaPlayer;

final class RecorderErrorListener implements MediaPlayer.OnErrorListener {
	final Recorder recorder;

	RecorderErrorListener(Recorder recorder) {
		this.recorder = recorder;
	}
	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		recorder.stopPlay();
		recorder.notifyError(Recorder.ErrorType.PLAY_ERROR);
		// Returning true marks the error handled, so MediaPlayer does not also call the completion
		// listener.
		return true;
	}
}
