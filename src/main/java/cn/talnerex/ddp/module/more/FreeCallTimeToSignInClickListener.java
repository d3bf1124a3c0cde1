/*
 * From the free-call-time screen, a tap opens the daily sign-in screen with an explicit intent,
 * leaving the free-call-time activity in the back stack.
 */
package cn.talnerex.ddp.module.more;

import android.content.Intent;
import android.view.View;

final class FreeCallTimeToSignInClickListener implements View.OnClickListener {

    final ActivityGetFreeCallTime activity;

    FreeCallTimeToSignInClickListener(ActivityGetFreeCallTime activityGetFreeCallTime) {

        this.activity = activityGetFreeCallTime;
    }


    @Override
    public final void onClick(View v) {

        activity.startActivity(new Intent(activity, ActivityEveryDaySignIn.class));
    }
}
