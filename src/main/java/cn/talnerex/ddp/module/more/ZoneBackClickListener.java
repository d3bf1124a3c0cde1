/*
 * Back button of the activity zone screen; it calls the activity's onBackPressed, so any back
 * handling the activity defines applies here too.
 */
package cn.talnerex.ddp.module.more;

import android.view.View;

final class ZoneBackClickListener implements View.OnClickListener {

    final ActivityActivityZone activity;

    ZoneBackClickListener(ActivityActivityZone activityActivityZone) {

        this.activity = activityActivityZone;
    }


    @Override
    public final void onClick(View v) {

        activity.onBackPressed();
    }
}
