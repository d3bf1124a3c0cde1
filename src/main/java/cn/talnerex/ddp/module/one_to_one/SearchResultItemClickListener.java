/*
 * Opens the user detail for the tapped result through the activity's showUserDetail, passing that
 * user's id and the fixed value 5.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.view.View;
import android.widget.AdapterView;

import cn.talnerex.ddp.model.ADVANCED_FIND_LIST_ITEMS;

final class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityAdvancedFindResult activity;

    SearchResultItemClickListener(ActivityAdvancedFindResult activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Positions at or past the end of the list are ignored; for example, position 10 in a
        // 10-item list does nothing.
        if (position >= activity.resultList.size()) return;
        activity.showUserDetail(activity.context, ((ADVANCED_FIND_LIST_ITEMS) activity.resultList.get(position)).getUserId(), 5);
    }
}
