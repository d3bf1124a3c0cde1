package cn.talnerex.ddp.module.friends;

import android.view.View;

final class FriendsLoadMoreClickListener implements View.OnClickListener {

    final ActivityFriends friends;

    FriendsLoadMoreClickListener(ActivityFriends friends) {
        this.friends = friends;
    }

    @Override
    public final void onClick(View view) {
        // Uses the same isIdle gate as pull-to-refresh, but posts message 1.
        if(ActivityFriends.isIdle(this.friends)) {
            this.friends.mHandler.sendEmptyMessage(1);
        }
    }
}
