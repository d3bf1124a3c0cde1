/*
 * Turns a pull-to-refresh gesture into message 0 on the activity handler. This happens only when
 * the activity's canRefresh check allows it; otherwise the pull is ignored.
 */
package cn.talnerex.ddp.module.friends;

import cn.talnerex.ddp.common.view.pull_refresh_views.OnRefreshListener;

final class CallLogPullRefreshListener implements OnRefreshListener
{
    final ActivityCallLog activity;

    CallLogPullRefreshListener(ActivityCallLog activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRefresh()
    {
        if (activity.canRefresh())
            activity.mHandler.sendEmptyMessage(0);
    }
}
