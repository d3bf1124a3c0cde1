/*
 * Positive button of the voice message confirm dialog, choosing its action by the id of the view
 * that opened the dialog. The header back image finishes the activity, and the re-record button
 * resets to the initial state and marks the clip as needing no leave prompt. The send button posts
 * MSG_SEND, whose handler uploads the file.
 */
package cn.talnerex.ddp.module.other;

import android.content.DialogInterface;
import android.view.View;

final class VoiceConfirmDialogListener implements DialogInterface.OnClickListener {
    final ActivityVoiceMsg activity;
    final View view;

    VoiceConfirmDialogListener(ActivityVoiceMsg voiceMsg, View sourceView) {
        activity = voiceMsg;
        view = sourceView;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // A view with none of the three ids leaves the dialog open.
        if (view.getId() == activity.headerView.leftImage.getId()) {
            dialog.dismiss();
            activity.finish();
        } else if (view.getId() == activity.recordButton.getId()) {
            activity.applyEntryState(VoiceEntryAction.ENTRY_INITIAL);
            activity.sent = true;
            dialog.dismiss();
        } else if (view.getId() == activity.sendButton.getId()) {
            // start sending the recorded message
            activity.mHandler.sendEmptyMessage(activity.MSG_SEND);
            dialog.dismiss();
        }
    }
}
