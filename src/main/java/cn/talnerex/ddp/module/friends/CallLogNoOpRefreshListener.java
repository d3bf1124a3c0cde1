/*
 * Refresh listener whose callback does nothing, so a pull-to-refresh gesture routed to it triggers
 * no reload.
 */
package cn.talnerex.ddp.module.friends;

import cn.talnerex.ddp.common.view.pull_refresh_views.OnRefreshListener;

final class CallLogNoOpRefreshListener implements OnRefreshListener
{
    final ActivityCallLog activity;

    CallLogNoOpRefreshListener(ActivityCallLog activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRefresh()
    {
    }
}
