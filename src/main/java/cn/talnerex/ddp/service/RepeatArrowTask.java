/*
 * Runs on the Timer's own thread and only posts the arrow code to the dialog's handler, so the
 * field update happens in handleMessage.
 */
package cn.talnerex.ddp.service;

import java.util.TimerTask;

final class RepeatArrowTask extends TimerTask {

    final BirthDatePickerDialog dialog;
    final int messageWhat;

    RepeatArrowTask(BirthDatePickerDialog dialog, int messageWhat) {
        super();
        this.dialog = dialog;
        this.messageWhat = messageWhat;
    }

    @Override
    public final void run() {
        dialog.handler.sendEmptyMessage(messageWhat);
    }
}
