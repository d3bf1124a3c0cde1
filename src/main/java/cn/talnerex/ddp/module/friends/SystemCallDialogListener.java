package cn.talnerex.ddp.module.friends;

import android.content.DialogInterface;

final class SystemCallDialogListener implements DialogInterface.OnClickListener{

    final ActivityFriendsMain activity;

    SystemCallDialogListener(ActivityFriendsMain activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int which) {
        // Dismisses, places the call through the system, then clears the number on the dial pad.
        dialog.dismiss();
        activity.callBySystem();
        activity.dialPad.reset();
    }
}
