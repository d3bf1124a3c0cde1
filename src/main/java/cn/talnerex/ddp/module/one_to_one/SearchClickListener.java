/*
 * Runs the advanced search. It shows a loading dialog, then passes ActivityAdvancedFind's
 * selectedCityCode, selectedSex and age range to NetManager.advancedFind, with a final argument of
 * 1.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.view.View;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.service.NetManager;

final class SearchClickListener implements View.OnClickListener {
    final ActivityAdvancedFind activity;
    SearchClickListener(ActivityAdvancedFind activity) {
        this.activity = activity;
    }

    public void onClick(View v){
        activity.showLoadingDialog(activity.getString(R.string.sys_loading_tip));
        NetManager.advancedFind("P2P_TASK_FLAG_ActivityAdvancedFind", activity.selectedCityCode, activity.selectedSex, activity.selectedAgeStart, activity.selectedAgeEnd, 1);
    }
}
