/*
 * Handles the friend button on ActivityUserDetail. When offersAdd is true, it checks the
 * membership level of the signed-in user first and then the viewed user, and only then sends an
 * add-friend request by accountId under the P2P_TASK_FLAG_ActivityUserDetail flag.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.app.AlertDialog;
import android.view.View;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.model.USER_DETAIL_RS;
import cn.talnerex.ddp.service.HeadUtils;
import cn.talnerex.ddp.service.NetManager;

final class FriendAddClickListener implements View.OnClickListener {
    final ActivityUserDetail activity;
    FriendAddClickListener(ActivityUserDetail activity) {
        this.activity = activity;
    }

    /**
     * When offersAdd is false, a confirmation dialog comes first and the delete runs from
     * DeleteFriendConfirmListener.
     */
    public void onClick(View v) {
        if (!activity.offersAdd) {
            new AlertDialog.Builder(activity.context).setTitle("提示").setMessage("是否确认删除好友")
                    .setPositiveButton("确定", new DeleteFriendConfirmListener(this)).setNegativeButton("返回", new DeleteFriendCancelListener(this)).show();
        } else {
            USER_DETAIL_RS userDetail = HeadUtils.getUserDetail(ApplicationDdp.getInstance().getDdpUserId());
            // A level of 0 or less for the signed-in user ends here with the VIP dialog. If
            // getUserDetail returns null, this check is skipped and the flow goes on.
            if (userDetail != null && userDetail.getUser_lv() <= 0) {
                activity.showVipRequiredDialog();
                return;
            }
            // The viewed user must also have a level above 0; otherwise a non-cancelable notice
            // with a single return button ends the flow.
            if (activity.userDetail.getUser_lv() <= 0) {
            	new AlertDialog.Builder(activity).setTitle("提示").setMessage("对方不是对对碰会员，您不能够加Ta为好友！").setPositiveButton("返回", new ReturnDialogListener(this)).setCancelable(false).show();
                return;
            }
            activity.showLoadingDialog(activity.getString(R.string.sys_loading_tip));
            NetManager.addFriend("P2P_TASK_FLAG_ActivityUserDetail", activity.accountId);
        }
    }
}
