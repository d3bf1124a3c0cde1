/*
 * Marks the load-more helper as loading, then reissues the advanced search using the criteria
 * carried in the intent that launched the result screen.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.view.View;

import cn.talnerex.ddp.service.NetManager;

final class FindResultSearchListener implements View.OnClickListener {
    final ActivityAdvancedFindResult activity;

    FindResultSearchListener(ActivityAdvancedFindResult activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.loadMoreHelper.setLoading(true);
        // If an int extra is missing it defaults to 0, and getStringExtra returns null for a
        // missing city code.
        NetManager.advancedFind("P2P_TASK_FLAG_ActivityAdvancedFindResult",
                activity.intent.getStringExtra("selectCityCode"),
                activity.intent.getIntExtra("selectSex", 0),
                activity.intent.getIntExtra("selectAgeStart", 0),
                activity.intent.getIntExtra("selectAgeEnd", 0), 0);
    }
}
