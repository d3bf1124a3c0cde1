/*
 * Moves the pager to page 0, records tab 0 and calls the activity's onResume directly so the
 * screen refreshes.
 */
package cn.talnerex.ddp.module.friends;

import android.view.View;

final class FirstTabClickListener implements View.OnClickListener{

    final ActivityFriendsMain activity;

    FirstTabClickListener(ActivityFriendsMain activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.viewPager.setCurrentItem(0);
        activity.currentTab = 0;
        activity.onResume();
    }
}
