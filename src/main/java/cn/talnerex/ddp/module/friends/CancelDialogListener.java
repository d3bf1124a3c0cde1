/*
 * Dialog button handler that only dismisses the dialog; it does nothing with the activity it
 * holds.
 */
package cn.talnerex.ddp.module.friends;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

    final ActivityFriendsMain activity;

    CancelDialogListener(ActivityFriendsMain activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int which) {
        dialog.dismiss();
    }
}
