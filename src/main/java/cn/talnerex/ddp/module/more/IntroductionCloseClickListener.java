/*
 * Close button of the feature introduction screen; a tap finishes the activity passed to the
 * constructor, returning to the previous screen.
 */
package cn.talnerex.ddp.module.more;

import android.view.View;

final class IntroductionCloseClickListener implements View.OnClickListener {

    final ActivityDdpFunctionIntroduction activity;

    IntroductionCloseClickListener(ActivityDdpFunctionIntroduction activityDdpFunctionIntroduction) {

        this.activity = activityDdpFunctionIntroduction;
    }


    @Override
    public final void onClick(View v) {

        activity.finish();
    }
}
