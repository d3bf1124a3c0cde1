/*
 * Starts an outgoing call from ActivityUserDetail. It shows a loading dialog, then sends a call
 * request for the page's accountId under the P2P_TASK_FLAG_ActivityUserDetail task flag.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.view.View;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.service.NetManager;

final class CallClickListener implements View.OnClickListener {
    final ActivityUserDetail activity;
    CallClickListener(ActivityUserDetail activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The dialog opens before the request is sent, and nothing in this method dismisses it.
        activity.showLoadingDialog("正在为您呼叫...");
        LogUtils.info("ActivityUserDetail", "mCallType=", activity.assistType);
        // assistType 2 uses callFriend, and any other value goes to callUser with the type
        // passed on.
        if (activity.assistType == 2) {
            NetManager.callFriend("P2P_TASK_FLAG_ActivityUserDetail", activity.accountId);
        } else {
            NetManager.callUser("P2P_TASK_FLAG_ActivityUserDetail", activity.accountId, activity.assistType);
        }
    }
}
