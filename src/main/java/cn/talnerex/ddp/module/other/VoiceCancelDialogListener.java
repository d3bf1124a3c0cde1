/*
 * Negative button of the voice message confirm dialog. It reapplies ENTRY_RECORD_STOP, which shows
 * the play icon and duration and sets entryState to ENTRY_PLAY_START, and then dismisses the
 * dialog.
 */
package cn.talnerex.ddp.module.other;

import android.content.DialogInterface;
import android.view.View;

final class VoiceCancelDialogListener implements DialogInterface.OnClickListener {
    final ActivityVoiceMsg activity;
    final View view;

    VoiceCancelDialogListener(ActivityVoiceMsg voiceMsg, View sourceView) {
        activity = voiceMsg;
        view = sourceView;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // whichever view opened the dialog, cancelling returns to the recorded state
        activity.applyEntryState(VoiceEntryAction.ENTRY_RECORD_STOP);

        dialog.dismiss();
    }
}
