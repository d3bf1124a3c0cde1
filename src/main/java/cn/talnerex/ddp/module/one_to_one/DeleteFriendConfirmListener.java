/*
 * Positive button of FriendAddClickListener's delete confirmation. It shows a loading dialog on
 * the detail activity, then asks NetManager to delete the friend. Deleting uses userId, whereas
 * adding sends accountId.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.content.DialogInterface;

import cn.talnerex.ddp.service.NetManager;

final class DeleteFriendConfirmListener implements DialogInterface.OnClickListener {
    final FriendAddClickListener parent;
    DeleteFriendConfirmListener(FriendAddClickListener parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        parent.activity.showLoadingDialog("正在删除...");
        NetManager.deleteFriend("P2P_TASK_FLAG_ActivityUserDetail", parent.activity.userId);
    }
}
