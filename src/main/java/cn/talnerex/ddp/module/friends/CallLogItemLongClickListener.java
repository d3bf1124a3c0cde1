/*
 * On a long press, stores the pressed call-log entry on the activity as the pending item and shows
 * a delete-or-back dialog. CallLogDeleteDialogListener later reads that pending item.
 */
package cn.talnerex.ddp.module.friends;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.model.GET_CALL_LOG_LIST_ITEMS;

final class CallLogItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final ActivityCallLog activity;

	CallLogItemLongClickListener(ActivityCallLog activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView parent, View view,
			int position, long id)
	{
		// The item must be stored before the dialog opens, because the delete listener reads it
		// from the activity.
		activity.pendingItem = (GET_CALL_LOG_LIST_ITEMS) parent
				.getItemAtPosition(position);
		if (activity.pendingItem == null)
		{
			activity.showToast("操作失败");
			return true;
		}

		new AlertDialog.Builder(ApplicationDdp.getInstance().getContext())
				.setTitle("操作")
				.setItems(
						new String[]
						{ "删除", "返回" }, new CallLogDeleteDialogListener(this))
				.show();

		return true;
	}
}
