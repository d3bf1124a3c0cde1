/*
 * Opens the invite list from the invite-friends screen, but only once the friends module reports a
 * nonzero pending count; with zero it shows a loading dialog and asks NetManager to fetch the
 * invite list under the activity's task flag.
 */
package cn.talnerex.ddp.module.more;

import android.content.Intent;
import android.view.View;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.module.friends.ActivityInviteList;
import cn.talnerex.ddp.service.DdpManager;
import cn.talnerex.ddp.service.NetManager;

final class InviteFriendsListClickListener implements View.OnClickListener {

    final ActivityInviteFriends activity;

    InviteFriendsListClickListener(ActivityInviteFriends activityInviteFriends) {

        this.activity = activityInviteFriends;
    }


    @Override
    public final void onClick(View v) {

        // Nothing loaded yet: request it first instead of opening the list
        if (0 == DdpManager.getFriendsModule().getPendingCount()) {
            activity.showLoadingDialog(activity.getString(R.string.sys_loading_tip));
            // The list screen is not opened on this branch.
            NetManager.fetchInviteList(activity.taskFlag, true);
        } else {
            // Any count other than zero, including a negative one, takes this branch.
            Intent inviteListIntent = new Intent(activity, ActivityInviteList.class);
            activity.startActivity(inviteListIntent);
        }
    }
}
