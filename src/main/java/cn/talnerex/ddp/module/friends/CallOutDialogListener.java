/*
 * Dialog button handler that dismisses the dialog, calls out through the friends activity, then
 * clears the dial pad's number.
 */
package cn.talnerex.ddp.module.friends;

import android.content.DialogInterface;

final class CallOutDialogListener implements DialogInterface.OnClickListener{

    final ActivityFriendsMain activity;

    CallOutDialogListener(ActivityFriendsMain activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int which) {
        dialog.dismiss();
        activity.callOut();
        activity.dialPad.reset();
    }
}
