/*
 * Forwards the list's load-more event to ActivityOneToOne by posting an empty message with what 2
 * to its mHandler.
 */
package cn.talnerex.ddp.module.one_to_one;

import cn.talnerex.ddp.common.view.pull_refresh_views.OnLoadMoreListener;

final class LoadMoreListener implements OnLoadMoreListener {
    final ActivityOneToOne activity;
    LoadMoreListener(ActivityOneToOne activity) {
        this.activity = activity;
    }

    public void onLoadMore() {
        activity.mHandler.sendEmptyMessage(2);
    }
}
