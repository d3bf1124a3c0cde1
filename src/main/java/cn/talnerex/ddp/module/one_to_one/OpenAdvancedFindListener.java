/*
 * Dismisses ActivityOneToOne's filterPopup first and then starts ActivityAdvancedFind using the
 * activity's context.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.content.Intent;
import android.view.View;

final class OpenAdvancedFindListener implements View.OnClickListener {
    final ActivityOneToOne activity;
    OpenAdvancedFindListener(ActivityOneToOne activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.filterPopup.dismiss();
        Intent intent = new Intent(activity.context, ActivityAdvancedFind.class);
        activity.startActivity(intent);
    }
}
