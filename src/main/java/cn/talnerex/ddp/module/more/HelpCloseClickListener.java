/*
 * Close button for the help screen: each tap finishes the help activity it was built with.
 */
package cn.talnerex.ddp.module.more;

import android.view.View;

final class HelpCloseClickListener implements View.OnClickListener{

    final ActivityHelp activity;

    HelpCloseClickListener(ActivityHelp activityHelp){

        this.activity = activityHelp;
    }


    @Override
    public final void onClick(View v) {

        activity.finish();
    }
}
