package cn.talnerex.ddp.module.friends;

import cn.talnerex.ddp.common.view.pull_refresh_views.OnRefreshListener;

final class FriendsRefreshListener implements OnRefreshListener {

    final ActivityFriends friends;

    FriendsRefreshListener(ActivityFriends friends) {
        this.friends = friends;
    }

    @Override
    public final void onRefresh() {
        // Pull-to-refresh posts message 0 only when isIdle allows it; otherwise the pull is
        // ignored and its header closed.
        if(ActivityFriends.isIdle(this.friends)) {
            this.friends.mHandler.sendEmptyMessage(0);
        } else {
            this.friends.pullRefreshListView.onRefreshComplete(false);
        }
    }

}
