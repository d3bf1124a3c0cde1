package cn.talnerex.ddp.module.one_to_one;

import cn.talnerex.ddp.module.DataChangeListener;

final class OneToOneStateListener implements DataChangeListener {
    final ActivityOneToOne activity;

    OneToOneStateListener(ActivityOneToOne activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged() {
        // Unlike FilterChoiceListener, this refresh has no isIdle() check and always posts message
        // 0.
        activity.refreshListView.beginRefresh();
        activity.mHandler.sendEmptyMessage(0);
    }
}
