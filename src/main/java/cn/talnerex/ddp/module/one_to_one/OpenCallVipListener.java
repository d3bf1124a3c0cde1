/*
 * Dismisses ActivityOneToOne's filterPopup first and then starts ActivityCallVip using the
 * activity's context.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.content.Intent;
import android.view.View;

final class OpenCallVipListener implements View.OnClickListener {
    final ActivityOneToOne activity;
    OpenCallVipListener(ActivityOneToOne activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.filterPopup.dismiss();
        Intent intent = new Intent(activity.context, ActivityCallVip.class);
        activity.startActivity(intent);
    }
}
