/*
 * Back button in the voice message header, following the same path as the back key in
 * ActivityVoiceMsg.onKeyDown. While a recording is unsent, it stops recording or playback and asks
 * for confirmation; otherwise it finishes at once.
 */
package cn.talnerex.ddp.module.other;

import android.app.AlertDialog;
import android.view.View;

final class VoiceBackClickListener implements View.OnClickListener {
    final ActivityVoiceMsg activity;

    VoiceBackClickListener(ActivityVoiceMsg voiceMsg) {
        activity = voiceMsg;
    }

    public final void onClick(View view) {
        if (activity.recorder.isRecording() && !activity.sent) {
            activity.stopRecordingOrPlayback();
            // Passing leftImage makes the dialog's confirm button finish the activity.
            activity.showConfirmDialog(new AlertDialog.Builder(activity.context),
                    "你的留言还没有发送，确认返回将不保存本次录音，是否返回？",
                    activity.headerView.leftImage);
        } else {
            activity.finish();
        }

    }
}
