/*
 * Close button of the invite-friends screen; each tap finishes the activity passed to the
 * constructor and returns to the previous screen.
 */
package cn.talnerex.ddp.module.more;

import android.view.View;

final class InviteFriendsCloseClickListener implements View.OnClickListener {

    final ActivityInviteFriends activity;

    InviteFriendsCloseClickListener(ActivityInviteFriends activityInviteFriends) {

        this.activity = activityInviteFriends;
    }


    @Override
    public final void onClick(View v) {

        activity.finish();
    }
}
