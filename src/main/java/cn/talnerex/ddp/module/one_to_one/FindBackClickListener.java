/*
 * Closes ActivityAdvancedFind by calling finish when the attached view is clicked.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.view.View;

final class FindBackClickListener implements View.OnClickListener {
    final ActivityAdvancedFind activity;
    FindBackClickListener(ActivityAdvancedFind activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
