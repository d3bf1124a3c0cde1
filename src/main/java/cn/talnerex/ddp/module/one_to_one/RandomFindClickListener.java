/*
 * Closes ActivityOneToOne's filterPopup, shows the loading dialog and asks NetManager for a random
 * match under the P2P_TASK_FLAG_ActivityOneToOne flag.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.view.View;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.service.NetManager;

final class RandomFindClickListener implements View.OnClickListener {
    final ActivityOneToOne activity;
    RandomFindClickListener(ActivityOneToOne activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.filterPopup.dismiss();
        activity.showLoadingDialog(activity.getString(R.string.sys_loading_tip));
        NetManager.randomMatch("P2P_TASK_FLAG_ActivityOneToOne");
    }
}
