package cn.talnerex.ddp.module.one_to_one;

import android.view.View;

final class PopupClickListener implements View.OnClickListener {
    final ActivityOneToOne activity;
    PopupClickListener(ActivityOneToOne activity) {
        this.activity = activity;
    }

    /**
     * The popup's dismiss time is kept in lastClickTime by PopupDismissListener.
     */
    public void onClick(View v) {
        // Ignore the tap that has just dismissed the popup
        if (System.currentTimeMillis() - activity.lastClickTime > 250) {
            // With a 250 ms window, a tap 200 ms after dismissal is ignored and one at 300 ms
            // reopens the popup.
            activity.filterPopup.showAsDropDown(v);
        }
    }
}
