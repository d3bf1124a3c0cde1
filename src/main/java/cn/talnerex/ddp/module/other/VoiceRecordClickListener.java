/*
 * Tap handler for the microphone image. entryState names the action this tap performs, and each
 * case applies that action's views through applyEntryState, which advances entryState, and then
 * drives the recorder to match. Successive taps therefore start recording, stop it, play, stop
 * playback, then play again and so on.
 */
package cn.talnerex.ddp.module.other;

import android.os.Message;
import android.view.View;

final class VoiceRecordClickListener implements View.OnClickListener {
    final ActivityVoiceMsg activity;

    VoiceRecordClickListener(ActivityVoiceMsg voiceMsg) {
        activity = voiceMsg;
    }

    public final void onClick(View view) {
        switch (activity.entryState) {
            case ENTRY_INITIAL:
            case ENTRY_RECORD_START:
                activity.applyEntryState(VoiceEntryAction.ENTRY_RECORD_START);
                activity.recorder.startRecording();
                // A new recording counts as unsent, so leaving will prompt again.
                activity.sent = false;
                break;
            case ENTRY_RECORD_STOP: {
                activity.applyEntryState(VoiceEntryAction.ENTRY_RECORD_STOP);
                activity.recorder.stopRecording();

                // reset the amplitude image to its full height
                Message message = activity.mHandler.obtainMessage(activity.MSG_AMPLITUDE_HEIGHT);
                // MSG_AMPLITUDE_HEIGHT reads only arg2, and its handler also clears queued
                // MSG_AMPLITUDE updates.
                message.arg2 = activity.recordImageHeight;
                message.sendToTarget();
                break;
            }
            case ENTRY_PLAY_START:
                activity.applyEntryState(VoiceEntryAction.ENTRY_PLAY_START);
                activity.recorder.play();
                break;
            case ENTRY_PLAY_STOP:
                activity.applyEntryState(VoiceEntryAction.ENTRY_PLAY_STOP);
                activity.recorder.stopPlay();
                break;
        }
    }
}
