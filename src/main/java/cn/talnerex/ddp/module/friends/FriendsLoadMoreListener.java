package cn.talnerex.ddp.module.friends;

import cn.talnerex.ddp.common.view.pull_refresh_views.OnLoadMoreListener;

final class FriendsLoadMoreListener implements OnLoadMoreListener {

    final ActivityFriends friends;

    FriendsLoadMoreListener(ActivityFriends friends) {
        this.friends = friends;
    }

    @Override
    public final void onLoadMore() {
        // Unlike refresh, load-more posts message 2 without checking canRefresh.
        this.friends.mHandler.sendEmptyMessage(2);
    }
}
