/*
 * Dismisses the non-cancelable notice that FriendAddClickListener shows when the viewed user's
 * level is 0 or less.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.content.DialogInterface;

final class ReturnDialogListener implements DialogInterface.OnClickListener {
    final FriendAddClickListener parent;
    ReturnDialogListener(FriendAddClickListener parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface arg0, int arg1) {
    	 arg0.dismiss();
    }
}
