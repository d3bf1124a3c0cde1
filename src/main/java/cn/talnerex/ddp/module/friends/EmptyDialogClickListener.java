/*
 * Serves as a dialog button handler that does nothing, so a click has no effect beyond the
 * dialog's own handling.
 */
package cn.talnerex.ddp.module.friends;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    final ActivityFriends friends;

    EmptyDialogClickListener(ActivityFriends friends) {
        this.friends = friends;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
