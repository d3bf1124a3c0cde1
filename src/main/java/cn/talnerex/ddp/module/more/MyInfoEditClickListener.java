package cn.talnerex.ddp.module.more;

import android.view.View;

/**
 * Asks the profile screen to confirm before leaving it.
 */
final class MyInfoEditClickListener implements View.OnClickListener {

    final ActivityMyInfo activity;

    MyInfoEditClickListener(ActivityMyInfo activityMyInfo){

        this.activity = activityMyInfo;
    }

    @Override
    public final void onClick(View v) {

        activity.confirmExit();
    }
}
