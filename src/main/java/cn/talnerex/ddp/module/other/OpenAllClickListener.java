package cn.talnerex.ddp.module.other;

import android.view.View;

final class OpenAllClickListener implements View.OnClickListener {
    final CallLogSection owner;

    OpenAllClickListener(CallLogSection section) {
        owner = section;
    }

    /**
     * Adds the adapter items after the first ones and hides the show-all row.
     */
    public final void onClick(View view) {
        owner.appendItems(owner.initialItems, owner.adapter.getCount());
        owner.openAllLayout.setVisibility(View.GONE);

    }
}
