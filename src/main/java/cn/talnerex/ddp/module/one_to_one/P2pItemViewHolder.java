/*
 * Caches the six child views of one sys_listview_item row, so P2pListAdapter.getView can refill a
 * recycled row without repeating the findViewById lookups.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.widget.ImageView;
import android.widget.TextView;

final class P2pItemViewHolder {
    final ActivityOneToOne activity;
    P2pItemViewHolder(ActivityOneToOne activity) {
        this.activity = activity;
    }

    ImageView headView;
    TextView nicknameView;
    TextView accountIdView;
    TextView ageView;
    TextView zoneView;
    TextView lastLoginView;
}
