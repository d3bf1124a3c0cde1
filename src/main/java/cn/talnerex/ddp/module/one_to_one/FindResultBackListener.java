/*
 * Back-button handler for ActivityAdvancedFindResult that just finishes the activity.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.view.View;

final class FindResultBackListener implements View.OnClickListener {
    final ActivityAdvancedFindResult activity;

    FindResultBackListener(ActivityAdvancedFindResult activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
