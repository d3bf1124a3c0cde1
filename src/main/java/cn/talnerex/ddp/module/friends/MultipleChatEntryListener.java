/*
 * Opens the multi-party invite screen only when the friend database holds at least one row; with
 * none, it shows a toast asking the user to add friends first.
 */
package cn.talnerex.ddp.module.friends;

import android.content.Intent;
import android.view.View;

import cn.talnerex.ddp.db.DbManager;

final class MultipleChatEntryListener implements View.OnClickListener{

    final ActivityFriendsMain activity;

    MultipleChatEntryListener(ActivityFriendsMain activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int contactCount = DbManager.getInstance().getFriendDb().count();
        if(contactCount > 0) {
            activity.startActivity(new Intent(activity, ActivityMultipleChatInvite.class));
        } else {
            activity.showToast("您还没有好友，请先添加好友吧");
        }
    }
}
