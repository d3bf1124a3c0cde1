package cn.talnerex.ddp.module.friends;

import android.content.DialogInterface;

final class SystemCallDialogListener implements DialogInterface.OnClickListener{

    final ActivityFriendsMain activity;

    SystemCallDialogListener(ActivityFriendsMain activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface,
                              int paramInt) {
        // Dismisses, places the call through the system, then clears the number on the dial pad.
        paramDialogInterface.dismiss();
        activity.callBySystem();
        activity.dialPad.reset();
    }
}
