/*
 * Closes ActivityUserDetail by calling finish when the attached view is clicked.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.view.View;

final class UserDetailBackListener implements View.OnClickListener {
    final ActivityUserDetail activity;
    UserDetailBackListener(ActivityUserDetail activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
