/*
 * Builds call-log rows for the contact detail screen from a list of history items. Each position
 * gets a freshly inflated row, filled through CallLogItemHolder with direction, time and duration.
 * It is not an Android Adapter, so callers use getCount and getView(position) directly.
 */
package cn.talnerex.ddp.module.other;

import android.view.View;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.model.CONTACT_HISTORY_LIST_ITEM;

import java.util.ArrayList;
import java.util.List;

final class CallLogAdapter {
    public CallLogAdapter(ActivityContactDetail activity,
                          List<CONTACT_HISTORY_LIST_ITEM> items) {
        this.activity = activity;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        if (items == null) {
            this.items = new ArrayList<CONTACT_HISTORY_LIST_ITEM>();
        } else {
            this.items = items;
        }

    }

    public final int getCount() {
        return items.size();
    }

    public final View getView(int position) {
        // No view recycling: every call inflates a new row with a null parent.
        View callLogItemView = activity.getLayoutInflater().inflate(
                R.layout.act_contacts_call_log_item, null);
        CallLogItemHolder holder = new CallLogItemHolder(activity,
                callLogItemView);
        CONTACT_HISTORY_LIST_ITEM contactHistoryListItem = items.get(position);
        holder.setDirection(contactHistoryListItem.getCallDir());
        holder.setTime(contactHistoryListItem.getCallTime());
        holder.setDuration(contactHistoryListItem.getCallDuration());

        return callLogItemView;
    }

    private List<CONTACT_HISTORY_LIST_ITEM> items;
    final ActivityContactDetail activity;
}
