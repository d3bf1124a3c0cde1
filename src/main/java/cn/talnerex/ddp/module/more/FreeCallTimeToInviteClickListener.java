/*
 * From the free-call-time screen, a tap opens the invite-friends screen with an explicit intent;
 * the free-call-time activity stays open underneath.
 */
package cn.talnerex.ddp.module.more;

import android.content.Intent;
import android.view.View;

final class FreeCallTimeToInviteClickListener implements View.OnClickListener {

    final ActivityGetFreeCallTime activity;

    FreeCallTimeToInviteClickListener(ActivityGetFreeCallTime activityGetFreeCallTime) {

        this.activity = activityGetFreeCallTime;
    }


    @Override
    public final void onClick(View view) {

        activity.startActivity(new Intent(activity, ActivityInviteFriends.class));
    }
}
