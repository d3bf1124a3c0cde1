/*
 * Runs from NotifyingMediaRecorder.prepare, starting the recorder and stamping the start time used
 * for elapsed-time reports.
 */
package cn.talnerex.ddp.common.utils;

final class RecorderPrepareListener implements PrepareListener {
	final Recorder recorder;

	RecorderPrepareListener(Recorder recorder) {
		this.recorder = recorder;
	}
	@Override
	public final void onPrepared() {
		recorder.mediaRecorder.start();
		// Set 50 ms ahead, so elapsed times reported by ProgressTimerTask are 50 ms shorter.
		recorder.startTime = (System.currentTimeMillis() + 50);
	}
}
