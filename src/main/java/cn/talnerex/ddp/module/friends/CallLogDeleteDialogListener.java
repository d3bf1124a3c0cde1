/*
 * Handles the choice made in the call-log action dialog. The first item sends a delete request for
 * the entry the activity stored as pending and shows a loading dialog. Any other choice only
 * closes the dialog.
 */
package cn.talnerex.ddp.module.friends;

import android.content.DialogInterface;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.service.NetManager;

final class CallLogDeleteDialogListener implements
		DialogInterface.OnClickListener
{
	final CallLogItemLongClickListener parent;

	CallLogDeleteDialogListener(CallLogItemLongClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		switch (which)
		{
			// Index 0 is the first entry of the item array that the long-click listener builds.
			case FLAG_DEL:
			NetManager.deleteCallLog(
					"FLAG_DEL_CALL_LOG",
					parent.activity.pendingItem.getDdpUserId(),
					parent.activity.pendingItem.getUserTel(),
					parent.activity.pendingItem.getCallDirection(),
					parent.activity.pendingItem.getCallTime());

			parent.activity.showLoadingDialog(ApplicationDdp
					.getInstance().getContext(), "正在删除...");
			break;
		}
	}
	
	private final static int FLAG_DEL = 0;
}
