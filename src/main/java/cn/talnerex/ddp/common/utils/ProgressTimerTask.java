/*
 * Runs every 100 ms on the Timer thread that Recorder schedules, reading and writing the
 * recorder's package-private fields. While playing it reports duration and playback position;
 * while recording it turns the microphone's peak amplitude into a smoothed 0 to 100 level and
 * reports it with the elapsed time. In IDLE a tick does nothing.
 */
package cn.talnerex.ddp.common.utils;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask {
	final Recorder recorder;

	ProgressTimerTask(Recorder recorder) {
		this.recorder = recorder;
	}

	@Override
	public final void run() {
		switch (recorder.state) {
		default:
			break;
		case PLAYING:
			// 音频播放
			if ((recorder.callback != null) && (recorder.mediaPlayer != null) && (recorder.mediaPlayer.isPlaying())) {
				recorder.callback.onPlaying(recorder.duration, recorder.mediaPlayer.getCurrentPosition());
			}
			break;
		case RECORDERING:
			// 音频录制
			// stopRecording may null the recorder on another thread while this tick runs.
			NotifyingMediaRecorder mediaRecorder = recorder.mediaRecorder;
			if ((recorder.callback != null) && (mediaRecorder != null)) {
				// 最大振幅, 最大Short.MAX_VALUE
				int amplitude = mediaRecorder.getMaxAmplitude();
				// Target level by integer division: amplitude 0 gives 100, 32767 gives 0, 16383
				// gives 100 - 1638300/32767 = 100 - 49 = 51.
				int defaultGoodVolume = 100 - amplitude * 100 / Short.MAX_VALUE;
				
				// 波动级别最大100
				if (recorder.volumeLevel < 100) {
					if (recorder.volumeLevel > defaultGoodVolume) {
						// 向下靠拢
						recorder.volumeLevel -= (int) Math.pow(recorder.amplitudeStep, 2);
					} else {
						// 向上靠拢
						recorder.volumeLevel += (int) Math.pow(recorder.amplitudeStep, 2);
					}
					// The step starts at 0 and cycles 0, -1, -2, -3, -4, then -5 % 5 = 0, since
					// Java's % keeps the sign; squaring gives moves of 0, 1, 4, 9 and 16.
					recorder.amplitudeStep--; // 减小步长
					
					recorder.amplitudeStep %= 5;// 抑制步长, 最大5
				} else {
					recorder.volumeLevel = defaultGoodVolume;
				}
				
				// 波动级别最大100
				if (recorder.volumeLevel > 100) {
					recorder.volumeLevel = 100;
				}
				// 已录制时长
				long currentTime = Math.abs(System.currentTimeMillis() - recorder.startTime);
				
				// Inverted so louder input gives a larger value: a target of 51 is reported as 49.
				recorder.callback.onRecording(currentTime, amplitude, 100 - recorder.volumeLevel);
			}
			break;
		}
	}
}
