/*
 * Click listener for an InputDialog's negative button. It passes the dialog to the ButtonCallback,
 * skips a null callback and does not dismiss the dialog.
 */
package cn.talnerex.ddp.common.view;

import android.view.View;

final class NegativeClickListener implements android.view.View.OnClickListener {

    final InputDialog dialog;
    final ButtonCallback callback;

    NegativeClickListener(InputDialog dialog,ButtonCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        if (callback != null) {
            callback.onButtonClick(dialog);
        }
    }
}
