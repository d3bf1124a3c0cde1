/*
 * Send button: while the recorder reports isRecording, it stops recording or playback. It then
 * rejects clips under five whole seconds and otherwise asks for confirmation with sendButton as
 * the source, so confirming posts MSG_SEND.
 */
package cn.talnerex.ddp.module.other;

import android.app.AlertDialog;
import android.view.View;

final class VoiceSendClickListener implements View.OnClickListener {
    final ActivityVoiceMsg activity;

    VoiceSendClickListener(ActivityVoiceMsg voiceMsg) {
        activity = voiceMsg;
    }

    public final void onClick(View view) {
        if (activity.recorder.isRecording()) {
            activity.stopRecordingOrPlayback();

            // Integer division drops the remainder: a duration of 4999 gives 4 and is rejected,
            // while 5000 gives 5 and goes to the dialog.
            if ((activity.recorder.getDuration() / 1000) < 5) {
                activity.showToast("录音时长小于5秒，您想对Ta说的话应该很多吧，请重新录音吧！");
                // Marking the rejected clip sent lets the user leave without a prompt.
                activity.sent = true;
                activity.applyEntryState(VoiceEntryAction.ENTRY_RECORD_STOP);
            } else {
                activity.showConfirmDialog(new AlertDialog.Builder(activity.context),
                        "您确认发送本条留言吗？",
                        activity.sendButton);
            }
        }

    }
}
