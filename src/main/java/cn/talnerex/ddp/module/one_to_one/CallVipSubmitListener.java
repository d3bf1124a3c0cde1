/*
 * Checks the member number typed into ActivityCallVip and, if it is usable, starts a user-info
 * fetch for it. Blank input, unparsable input, input that parses to 0, and the caller's own
 * account are each rejected with a toast. The parsed value is stored in activity.targetId before
 * these checks run. The caller's cached detail then picks the path: if getUser_lv() is above 0 the
 * fetch starts, if it is 0 or below the VIP dialog opens, and if there is no cached detail the
 * fetch starts anyway.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.view.View;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.model.USER_DETAIL_RS;
import cn.talnerex.ddp.service.HeadUtils;
import cn.talnerex.ddp.service.NetManager;

final class CallVipSubmitListener implements View.OnClickListener {
    final ActivityCallVip activity;

    CallVipSubmitListener(ActivityCallVip activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (StringUtils.isEmpty(activity.accountIdEdit.getText().toString().trim())) {
            activity.showToast("请输入会员号");
        } else {
            try {
                activity.targetId = Long.parseLong(activity.accountIdEdit.getText().toString().trim());
            } catch (NumberFormatException exp) {
                // Text that cannot be parsed as a long, such as "12a", or a number past the long
                // range becomes 0, so the zero check below reports it the same way as a typed 0.
                activity.targetId = 0;
                exp.printStackTrace();
            }
            if (activity.targetId == 0) {
                activity.showToast("你输入的号码有问题，请重新输入");
            } else if (activity.targetId == ApplicationDdp.getInstance().getUserAccount()) {
                activity.showToast("你不能够呼叫自己");
            } else {
                // 先判断是否是vip
                USER_DETAIL_RS user = HeadUtils.getUserDetail(ApplicationDdp.getInstance().getDdpUserId());
                if (user != null) {
                    if (user.getUser_lv() > 0) {
                        activity.showLoadingDialog(activity.getString(R.string.sys_loading_tip));
                        NetManager.fetchUserInfo("P2P_TASK_FLAG_ActivityCallVip", activity.targetId, 6);
                    } else {
                        activity.showVipDialog();
                    }
                } else {
                    LogUtils.info("ActivityCallVip", "从网络拉数据...");
                    activity.showLoadingDialog(activity.getString(R.string.sys_loading_tip));
                    NetManager.fetchUserInfo("P2P_TASK_FLAG_ActivityCallVip", activity.targetId, 6);
                }
            }
        }
    }
}
