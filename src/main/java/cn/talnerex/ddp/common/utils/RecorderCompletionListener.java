/*
 * Handles the end of playback: marks the recorder idle, tells the callback, and calls stopPlay to
 * cancel the progress timer.
 */
package cn.talnerex.ddp.common.utils;

import android.media.MediaPlayer;

final class RecorderCompletionListener implements MediaPlayer.OnCompletionListener {
	final Recorder recorder;

	RecorderCompletionListener(Recorder recorder) {
		this.recorder = recorder;
	}
	@Override
	public final void onCompletion(MediaPlayer mp) {
		// Set before the callback, so onPlayFinished sees IDLE.
		recorder.state = Recorder.WorkType.IDLE;
		if (recorder.callback != null) {
			recorder.callback.onPlayFinished();
		}
		recorder.stopPlay();
	}
}
