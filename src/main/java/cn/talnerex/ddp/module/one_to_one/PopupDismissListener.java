package cn.talnerex.ddp.module.one_to_one;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ActivityOneToOne activity;
    PopupDismissListener(ActivityOneToOne activity) {
        this.activity = activity;
    }

    /**
     * Stamps the dismiss time into lastClickTime so PopupClickListener can tell a fresh tap from the
     * closing one.
     */
    public void onDismiss() {
        activity.lastClickTime = System.currentTimeMillis();
    }
}
