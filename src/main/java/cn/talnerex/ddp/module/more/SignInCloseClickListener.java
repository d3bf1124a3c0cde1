/*
 * Close button of the daily sign-in screen; each tap finishes the activity passed to the
 * constructor.
 */
package cn.talnerex.ddp.module.more;

import android.view.View;

final class SignInCloseClickListener implements View.OnClickListener {

    final ActivityEveryDaySignIn activity;

    SignInCloseClickListener(ActivityEveryDaySignIn activityEveryDaySignIn) {

       this.activity = activityEveryDaySignIn;
    }


    @Override
    public final void onClick(View v) {

        activity.finish();
    }
}
