package cn.talnerex.ddp.module.friends;

import android.view.View;

final class MoreMenuClickListener implements View.OnClickListener{

    final ActivityFriendsMain activity;

    MoreMenuClickListener(ActivityFriendsMain activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Clicks within 250 ms of the time stored in popupDismissTime are dropped; otherwise the popup
        // opens below the clicked view.
        if (System.currentTimeMillis() - activity.popupDismissTime <= 250L)
        {
            return;
        } else {
            this.activity.popupWindow.showAsDropDown(view);
        }
    }
}
