/*
 * Opens details for a tapped call-log row. Entries with a positive user id go to the user detail
 * screen. Others go to the contact detail screen, which receives the entry's index in the shared
 * call-log list.
 */
package cn.talnerex.ddp.module.friends;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.talnerex.ddp.model.GET_CALL_LOG_LIST_ITEMS;
import cn.talnerex.ddp.module.other.ActivityContactDetail;
import cn.talnerex.ddp.service.DdpManager;

final class CallLogItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
	final ActivityCallLog activity;

	CallLogItemClickListener(ActivityCallLog activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id)
	{
		// 列表位置比数据下标多1
		if (position <= 0 || position - 1 >= DdpManager
				.getFriendsModule().getCallLogCount())
			return;

		// The guard above keeps position - 1 a valid index. For example, list position 1 reads
		// call log 0.
		long ddpUserId = ((GET_CALL_LOG_LIST_ITEMS) DdpManager
				.getFriendsModule().getCallLogs().get(position - 1))
				.getDdpUserId();
		
		if (ddpUserId > 0)
			activity.showUserDetail(activity.context, ddpUserId, 2);
		else
		{
			//传递条目下标
            Intent intent = new Intent();
            intent.putExtra("KEY_INDEX", position - 1);
            intent.putExtra("KEY_ASSIST", 2);
            intent.setClass(activity.context, ActivityContactDetail.class);
            activity.startActivity(intent);
		}
	}
}
