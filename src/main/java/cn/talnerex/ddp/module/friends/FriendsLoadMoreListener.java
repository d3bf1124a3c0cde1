package cn.talnerex.ddp.module.friends;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.common.view.pull_refresh_views.OnLoadMoreListener;

final class FriendsLoadMoreListener implements OnLoadMoreListener {

    final ActivityFriends friends;

    FriendsLoadMoreListener(ActivityFriends friends) {
        this.friends = friends;
    }

    @Override
    public final void onLoadMore() {
        // Posts message 1 (MODE_LOAD_MORE) under the same isIdle gate as the footer button,
        // while the list is not loaded to its end.
        if(ActivityFriends.isIdle(this.friends) && !ApplicationDdp.getInstance().isFriendsListFinished()) {
            this.friends.mHandler.sendEmptyMessage(1);
        }
    }
}
