/*
 * Records microphone audio as AMR to one file and plays that file back, one mode at a time: each
 * start first stops both. It then starts a Timer whose ProgressTimerTask reports progress from the
 * shared package-private fields. Platform events arrive in the listener classes, which start the
 * recorder or player, store the start time or duration, and come back here through stopPlay and
 * notifyError. release stops everything and frees both media objects.
 */
package cn.talnerex.ddp.common.utils;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;

import java.util.Timer;

/**
 * <p>
 * 功能描述 : 录音
 */
public final class Recorder {

	/**
	 * <p>
	 * 功能描述 : 错误类型
	 */
	public enum ErrorType {
		SD_CARD_NOT_FOUND("SD卡加载失败"),
		PLAY_ERROR("播放失败"),
		RECORDER_ERROR("录音失败"),
		STOP_PLAY_ERROR("停止播放失败"),
		STOP_RECORDER_ERROR("停止录音失败");

		private String mLable;

		private ErrorType(String lable) {
			mLable = lable;
		}

		@Override
		public final String toString() {
			// Returns the Chinese label, so a callback can show the error text directly.
			return mLable;
		}
	}

	/**
	 * <p>
	 * 功能描述 : 工作状态类型
	 */
	public enum WorkType {
		IDLE, RECORDERING, PLAYING
	}

	private String filePath;
	/**
	 * Created on the first play and reused; freed by release.
	 */
	MediaPlayer mediaPlayer;
	NotifyingMediaRecorder mediaRecorder;

	RecorderCallback callback;

	/**
	 * Read by ProgressTimerTask on the timer thread to decide what each tick reports.
	 */
	WorkType state;

	// 录音时长
	int duration;
	/**
	 * Wall-clock milliseconds set when recording starts, reset to 0 by stopRecording.
	 */
	long startTime;
	int volumeLevel;// 音频波动级别(百分比最大100)

	// 计时器相关
	private Timer timer;
	private ProgressTimerTask progressTask;
	private boolean recording;// 是否开始过录音
	/**
	 * Stays between -4 and 0; see ProgressTimerTask for the cycle.
	 */
	int amplitudeStep;// 步长

	/**
	 * @param path
	 *            文件名称(全路径) null 默认sdcard/recorder.tmp
	 * @param callback
	 *            录音(播放)回调
	 */

	public Recorder(String path, RecorderCallback callback) {
		
		this.filePath = path;
		this.callback = callback;
		this.state = WorkType.IDLE;
		this.volumeLevel = 100;
		this.recording = false;

		// If storage is not mounted the path stays as given, possibly null, and the error is
		// reported from the constructor.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			if (filePath == null) {
				filePath = Environment.getExternalStorageDirectory().getPath()
						+ "/recorder.tmp";
			}
		} else {
			if (this.callback != null) {
				this.callback.onError(ErrorType.SD_CARD_NOT_FOUND);
			}
		}
	}

	public final void play() {
		try {
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setOnPreparedListener(new RecorderPreparedListener(this));
				mediaPlayer.setOnErrorListener(new RecorderErrorListener(this));
				mediaPlayer.setOnCompletionListener(new RecorderCompletionListener(this));
			}
			// Stopping both first leaves state IDLE, so timer ticks do nothing until state is set
			// after prepare.
			stopRecording();
			stopPlay();
			startTimer();
			mediaPlayer.reset();
			mediaPlayer.setDataSource(this.filePath);
			// Starting playback and storing duration are done by RecorderPreparedListener; any
			// failure here is reported as PLAY_ERROR.
			mediaPlayer.prepare();
			state = WorkType.PLAYING;
		} catch (Exception e) {
			e.printStackTrace();
			notifyError(ErrorType.PLAY_ERROR);
		}

	}

	public final void stopPlay() {
		try {
			stopTimer();
			if (mediaPlayer != null) {
				mediaPlayer.stop();
			}
			state = WorkType.IDLE;
		} catch (Exception e) {
			notifyError(ErrorType.STOP_PLAY_ERROR);
		}
	}

	final void notifyError(ErrorType type) {
		if (callback != null) {
			callback.onError(type);
		}
	}

	public final void startRecording() {
		try {
			stopRecording();
			stopPlay();
			// The timer runs before the recorder exists; a tick does nothing until state is
			// RECORDERING and mediaRecorder is set.
			startTimer();

			mediaRecorder = new NotifyingMediaRecorder();
			mediaRecorder.setPrepareListener(new RecorderPrepareListener(this));
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mediaRecorder.setOutputFile(filePath);
			// NotifyingMediaRecorder.prepare calls RecorderPrepareListener, which starts recording
			// and stamps startTime before state changes.
			mediaRecorder.prepare();
			state = WorkType.RECORDERING;
			recording = true;
		} catch (Exception e) {
			e.printStackTrace();
			notifyError(ErrorType.RECORDER_ERROR);
		}
	}

	public final void stopRecording() {
		try {
			// The timer is stopped before the recorder is released, so later ticks do not read it.
			stopTimer();
			if (mediaRecorder != null) {
				// stop throws after a very short recording; the recorder is still released.
				try {
					mediaRecorder.stop();
				} finally {
					mediaRecorder.release();
					mediaRecorder = null;
				}
			}
			mediaRecorder = null;
			// 录音长度置0
			duration = 0;
			// Because duration was cleared, getDuration probes the new file, so the callback
			// receives the final length in ms; this runs only if a recording was active.
			if (state == WorkType.RECORDERING && callback != null) {
				callback.onRecording(getDuration(), 0, 0);
			}
			state = WorkType.IDLE;
			startTime = 0;
		} catch (Exception e) {
			e.printStackTrace();
			notifyError(ErrorType.STOP_RECORDER_ERROR);
		}
	}

	/** 得到录音时长 */
	public final int getDuration() {
		MediaPlayer mediaPlayer = null;
		try {
			// duration acts as a cache where 0 means unknown; a failed probe leaves 0 and returns
			// 0, so the next call probes again.
			if (duration == 0) {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setDataSource(filePath);
				mediaPlayer.prepare();
				duration = mediaPlayer.getDuration();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The temporary player is released even when setDataSource or prepare throws.
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
		}
		return duration;
	}

	private void startTimer() {
		try {
			stopTimer();
			progressTask = new ProgressTimerTask(this);
			timer = new Timer();
			// Fires at once and then every 100 ms; stopTimer above keeps only one Timer running.
			timer.schedule(progressTask, 0, 100);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void stopTimer() {
		try {
			if (progressTask != null) {
				// The task is cancelled so no further run happens, and the timer so its thread
				// ends.
				progressTask.cancel();
			}
			progressTask = null;
			if (timer != null) {
				timer.cancel();
			}
			timer = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void release() {
		// Stops the timer and any recording, then stops and frees the player; a later play creates
		// a new one.
		stopTimer();
		stopRecording();
		try {
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
				mediaPlayer.release();
			}
			mediaPlayer = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 是否开始过录音, 开始录音后返回true */
	public final boolean isRecording() {
		// Set by the first successful startRecording; nothing in this class resets it.
		return recording;
	}
}
