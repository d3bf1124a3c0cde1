/*
 * Back button of the my-info screen; instead of finishing directly, a tap calls confirmExit on the
 * activity to decide how to leave.
 */
package cn.talnerex.ddp.module.more;

import android.view.View;

final class MyInfoBackClickListener implements View.OnClickListener {

    final ActivityMyInfo activity;

    MyInfoBackClickListener(ActivityMyInfo activityMyInfo){

        this.activity = activityMyInfo;
    }

    @Override
    public final void onClick(View v) {

        activity.confirmExit();
    }
}
