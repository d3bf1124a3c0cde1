/*
 * Confirms a deletion chosen in the friends list. It reads deleteUserId and deleteUserTel from the
 * friends activity, so those fields must be set before this dialog is shown.
 */
package cn.talnerex.ddp.module.friends;

import android.content.DialogInterface;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.service.NetManager;

final class DeleteFriendDialogListener implements DialogInterface.OnClickListener {

        final ActivityFriends friends;

        DeleteFriendDialogListener(ActivityFriends friends) {
            this.friends = friends;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // A phone-only entry (id 0 with a number) is deleted by phone through deleteContact.
            // Any other case, including id 0 with no number, goes to deleteFriend with the id.
            if(this.friends.deleteUserId == 0L && !StringUtils.isEmpty(this.friends.deleteUserTel)) {
                this.friends.showLoadingDialog(ApplicationDdp.getInstance().getContext(), "正在删除...");
                NetManager.deleteContact("FRIEND_DEL_CONTACT", this.friends.deleteUserTel);
            } else {
                this.friends.showLoadingDialog(ApplicationDdp.getInstance().getContext(), "正在删除...");
                NetManager.deleteFriend("FRIEND_DEL_FRIEND", this.friends.deleteUserId);
            }

        }
    }
