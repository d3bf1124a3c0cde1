package cn.talnerex.ddp.module.other;

import android.view.View;

final class HideAndRefreshListener implements View.OnClickListener {
    final CallLogSection owner;

    HideAndRefreshListener(CallLogSection section) {
        owner = section;
    }

    /**
     * Shows every adapter item, hides the show-all row, then refreshes.
     */
    public final void onClick(View view) {
        owner.showItems(owner.adapter.getCount());
        owner.openAllLayout.setVisibility(View.GONE);
        owner.refresh();

    }
}
