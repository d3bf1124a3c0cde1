/*
 * Handles the confirm button of the rename dialog on the friends screen. It compares the input
 * with remarkText and then picks a friend-remark request by id or a contact-nickname request by
 * phone.
 */
package cn.talnerex.ddp.module.friends;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.common.view.ButtonCallback;
import cn.talnerex.ddp.common.view.InputDialog;
import cn.talnerex.ddp.service.NetManager;

final class RemarkDialogListener implements ButtonCallback {

    final ActivityFriends friends;

    RemarkDialogListener(ActivityFriends friends) {
        this.friends = friends;
    }

    @Override
    public final void onButtonClick(InputDialog dialog) {
        // No change from the old text closes the dialog with no request sent.
        if(this.friends.remarkText.equals(this.friends.inputDialog.getInputText())) {
            dialog.dismiss();
        } else if(this.friends.remarkUserId == 0L && StringUtils.isEmpty(this.friends.inputDialog.getInputText())) {
            this.friends.showToast("名称不能为空...");
        } else if(this.friends.remarkUserId != 0L || StringUtils.isEmpty(this.friends.remarkUserTel)) {
            this.friends.showLoadingDialog(ApplicationDdp.getInstance().getContext(), "正在修改...");
            LogUtils.d("ActivityFriends", "1107:" + this.friends.remarkUserId + " " + this.friends.inputDialog.getInputText());
            NetManager.modifyFriendRemark("FRIEND_MODIFY_REMARK", this.friends.remarkUserId, this.friends.inputDialog.getInputText());
            // newRemark is stored only on this friend path; the contact path below does not set
            // it.
            this.friends.newRemark = this.friends.inputDialog.getInputText();
            dialog.dismiss();
        } else {
            // Reached only with id 0, a non-empty phone number and a changed, non-empty name,
            // which is sent keyed by phone.
            this.friends.showLoadingDialog(ApplicationDdp.getInstance().getContext(), "正在修改...");
            NetManager.modifyContactNickname("FRIEND_MODIFY_CONTACT_REMARK", this.friends.remarkUserTel, this.friends.inputDialog.getInputText());
            dialog.dismiss();
        }

    }
}
