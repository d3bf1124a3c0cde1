/*
 * Negative button of the delete-friend confirmation built by FriendAddClickListener. Its onClick
 * does nothing, so closing is left to AlertDialog's default button behavior.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.content.DialogInterface;

final class DeleteFriendCancelListener implements DialogInterface.OnClickListener {
    final FriendAddClickListener parent;
    DeleteFriendCancelListener(FriendAddClickListener parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface arg0, int arg1) {
    }
}
