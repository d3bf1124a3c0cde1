/*
 * When data changes, it starts the list's refresh indicator and posts message 0 to the handler of
 * ActivityOneToOne, the same two steps FilterChoiceListener takes.
 */
package cn.talnerex.ddp.module.one_to_one;

import cn.talnerex.ddp.module.DataChangeListener;

final class AutoRefreshListener implements DataChangeListener {
    final ActivityOneToOne activity;

    AutoRefreshListener(ActivityOneToOne activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        activity.refreshListView.startRefreshing();
        activity.mHandler.sendEmptyMessage(0);
    }
}
