/*
 * Receives the sex chosen in the dialog that ShowFilterDialogListener opens, stores it as the
 * activity's currentSex, and saves it application-wide as the last filtered sex.
 */
package cn.talnerex.ddp.module.one_to_one;

import cn.talnerex.ddp.ApplicationDdp;

final class FilterChoiceListener implements SexFilterListener {
    final ShowFilterDialogListener listener;

    FilterChoiceListener(ShowFilterDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSexSelected(int sex) {
        listener.activity.currentSex = sex;
        // When the activity is not idle, the refresh is skipped, but the new sex is still stored
        // and saved.
        if (listener.activity.isIdle()) {
            listener.activity.refreshListView.startRefreshing();
            listener.activity.mHandler.sendEmptyMessage(0);
        }
        ApplicationDdp.getInstance().setLastFilteredSex(listener.activity.currentSex);
    }
}
