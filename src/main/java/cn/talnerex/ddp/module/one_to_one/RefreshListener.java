/*
 * On pull-to-refresh, posts empty message 0 to ActivityOneToOne's mHandler only while isIdle()
 * returns true; otherwise the refresh event is dropped.
 */
package cn.talnerex.ddp.module.one_to_one;

import cn.talnerex.ddp.common.view.pull_refresh_views.OnRefreshListener;

final class RefreshListener implements OnRefreshListener {
    final ActivityOneToOne activity;
    RefreshListener(ActivityOneToOne activity) {
        this.activity = activity;
    }

    public void onRefresh() {
        if(activity.isIdle()) activity.mHandler.sendEmptyMessage(0);
    }
}
