package cn.talnerex.ddp.common.utils;

/**
 * The progress methods run on the Recorder's Timer thread; onRecording also fires once with
 * amplitude 0 when recording stops.
 */
public abstract interface RecorderCallback {
	/** 错误处理 **/
	public abstract void onError(Recorder.ErrorType type);

	/** 播放完
	 *  时间回到(00:00)*/
	public abstract void onPlayFinished();

	/** 录制录音状态
	 * @param currentTime 当前录音总时长(毫秒)
	 * @param amplitude 当前录音音量大小
	 * @param volumeLevel 音频波动级别(百分比最大100)
	 */
	public abstract void onRecording(long currentTime, int amplitude, int volumeLevel);

	/** 播放音频进度
	 * @param duration 当前录音总时长(毫秒)
	 * @param current 当前录音播放到的位置
	 */
	public abstract void onPlaying(long duration, long current);
}
