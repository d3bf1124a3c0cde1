/*
 * Opens the user detail page for a tapped row of ActivityOneToOne's list, passing 5 as the third
 * argument.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.view.View;
import android.widget.AdapterView;

import cn.talnerex.ddp.model.GET_P2P_LIST_ITEMS;

final class UserItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityOneToOne activity;
    UserItemClickListener(ActivityOneToOne activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are one ahead of cachedList indexes: position 0 is ignored, position 3 opens
        // entry 2, and positions past the list's end are ignored.
        if(position > 0 && (position - 1) < activity.cachedList.size()){
            activity.showUserDetail(activity.context, ((GET_P2P_LIST_ITEMS) activity.cachedList.get(position - 1)).getUserId(), 5);
        }
    }
}
