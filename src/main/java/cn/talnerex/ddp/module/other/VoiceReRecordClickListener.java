/*
 * Re-record button: while the recorder reports isRecording, it stops recording or playback,
 * releases the recorder and asks for confirmation with recordButton as the source, so confirming
 * resets to the initial state. Otherwise the click does nothing.
 */
package cn.talnerex.ddp.module.other;

import android.app.AlertDialog;
import android.view.View;

final class VoiceReRecordClickListener implements View.OnClickListener {
    final ActivityVoiceMsg activity;

    VoiceReRecordClickListener(ActivityVoiceMsg voiceMsg) {
        activity = voiceMsg;
    }

    public final void onClick(View view) {
        if (activity.recorder.isRecording()) {
            activity.stopRecordingOrPlayback();
            activity.recorder.release();
            activity.showConfirmDialog(new AlertDialog.Builder(activity.context),
                    "你已经录制了一段录音，重新录制将覆盖已录制的录音",
                    activity.recordButton);
        }

    }
}
