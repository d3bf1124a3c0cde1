/*
 * Recorder callback for the voice-message screen. It turns recorder events into handler messages
 * on the activity: reset, play done, elapsed time and amplitude. Errors are stored in the
 * activity's recordError.
 */
package cn.talnerex.ddp.module.other;

import android.os.Message;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.Recorder.ErrorType;
import cn.talnerex.ddp.common.utils.RecorderCallback;

final class VoiceMsgCallback implements RecorderCallback {

	final ActivityVoiceMsg activity;

	VoiceMsgCallback(ActivityVoiceMsg activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(ErrorType error) {
		LogUtils.info("ActivityVoiceMsg", "onError");
		// Each listed error stores the matching RecordError on the activity. Only RECORDER_ERROR
		// also posts MSG_RESET, and only it and SD_CARD_NOT_FOUND show a toast.
		switch (error) {
		case PLAY_ERROR:
			LogUtils.error("ActivityVoiceMsg", "onError()", "错误类型: PLAY_ERROR");
			activity.recordError = RecordError.PLAY_ERROR;
			break;
		case RECORDER_ERROR:
			LogUtils.error("ActivityVoiceMsg", "onError()", "错误类型: RECORDER_ERROR");
			activity.recordError = RecordError.RECORDER_ERROR;
			activity.mHandler.sendEmptyMessage(activity.MSG_RESET);
			activity.showToast("初始化录音失败...");
			break;
		case SD_CARD_NOT_FOUND:
			LogUtils.error("ActivityVoiceMsg", "onError()", "错误类型: SD_CARD_NOT_FOUND");
			activity.recordError = RecordError.SD_CARD_NOT_FOUND;
			activity.showToast("没有找到可用SD卡...");
			break;
		case STOP_PLAY_ERROR:
			LogUtils.error("ActivityVoiceMsg", "onError()", "错误类型: STOP_PLAY_ERROR");
			activity.recordError = RecordError.STOP_PLAY_ERROR;
			break;
		case STOP_RECORDER_ERROR:
			LogUtils.error("ActivityVoiceMsg", "onError()", "错误类型: STOP_RECORDER_ERROR");
			activity.recordError = RecordError.STOP_RECORDER_ERROR;
			break;
		// Other error types are logged only, and recordError keeps its previous value.
		default:
			break;
		}
	}

	/**
	 * 播放已经结束了
	 */
	@Override
	public final void onPlayFinished() {
		LogUtils.verbose("ActivityVoiceMsg", "onCompletionPlay()");
		// Only posts to the handler, so any UI change on completion is left to the handler.
		activity.mHandler.sendEmptyMessage(activity.MSG_PLAY_DONE);
	}

	/**
	 * 播放回调
	 * @param totalTime
	 * @param currentTime
	 */
	@Override
	public final void onPlaying(long totalTime, long currentTime) {
		LogUtils.verbose("ActivityVoiceMsg", "onPlaying()", "总时间 : ", totalTime, " 当前时间： ", currentTime);
		// obtainMessage binds the message to mHandler, so sendToTarget delivers it there.
		Message msg = activity.mHandler.obtainMessage(activity.MSG_UPDATE_TIME);
		// Milliseconds become whole seconds by truncation, e.g. 2500 gives 2.
		msg.arg1 = (int) (currentTime / 1000);
		msg.sendToTarget();
	}

	/**
	 * 录音回调
	 * @param recordTime
	 * @param maxAmplitude
	 * @param percent
	 */
	@Override
	public final void onRecording(long recordTime, int maxAmplitude, int percent) {
		
		LogUtils.verbose("ActivityVoiceMsg", "onRecordering()", "录音时长: ", recordTime, " 振幅： ", maxAmplitude, "百分比：", percent);
		Message msg = activity.mHandler.obtainMessage(activity.MSG_AMPLITUDE);
		msg.arg1 = (int) (recordTime / 1000);
		// The height is reduced in proportion to percent, with integer division, e.g. height 200
		// and percent 30 gives 200 - 60 = 140, and percent 100 gives 0.
		msg.arg2 = activity.recordImageHeight - (activity.recordImageHeight * percent) / 100;
		msg.sendToTarget();
	}

}
