/*
 * Button callback that dismisses the input dialog whose button was clicked, leaving the friends
 * screen untouched.
 */
package cn.talnerex.ddp.module.friends;

import cn.talnerex.ddp.common.view.ButtonCallback;
import cn.talnerex.ddp.common.view.InputDialog;

final class CommonDialogDismissListener implements ButtonCallback {

    final ActivityFriends friends;

    CommonDialogDismissListener(ActivityFriends friends){
        this.friends = friends;
    }

    @Override
    public final void onButtonClick(InputDialog inputDialog) {
        inputDialog.dismiss();
    }
}
