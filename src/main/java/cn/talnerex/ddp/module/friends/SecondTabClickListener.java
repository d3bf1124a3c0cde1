/*
 * Moves the pager to page 1, records tab 1 and calls the activity's onResume directly so the
 * screen refreshes.
 */
package cn.talnerex.ddp.module.friends;

import android.view.View;

final class SecondTabClickListener implements View.OnClickListener {

    final ActivityFriendsMain activity;

    SecondTabClickListener(ActivityFriendsMain activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.viewPager.setCurrentItem(1);
        activity.currentTab = 1;
        activity.onResume();
    }
}
