/*
 * Daily sign-in button: a tap shows a loading dialog, sends the sign-in request tagged with a
 * name, then makes the button unclickable.
 */
package cn.talnerex.ddp.module.more;

import android.view.View;

import cn.talnerex.ddp.service.NetManager;

final class SignInRequestClickListener implements View.OnClickListener {

    final ActivityEveryDaySignIn activity;

    SignInRequestClickListener(ActivityEveryDaySignIn activityEveryDaySignIn) {

        this.activity = activityEveryDaySignIn;
    }


    @Override
    public final void onClick(View v) {

        activity.showLoadingDialog("正在为您请求，请稍等...");
        // The tag string matches the sign-in activity's class name.
        NetManager.signIn("ActivityEveryDaySignIn");
        // Block repeated taps while the request is running
        activity.signInButton.setClickable(false);
    }
}
