/*
 * Reload hook for ActivityAllChatroom: starts its refresh animation, then sends message 3 to that
 * activity's handler.
 */
package cn.talnerex.ddp.module.chat_room;

import cn.talnerex.ddp.module.DataChangeListener;

final class AllChatroomReloadListener implements DataChangeListener {

	final ActivityAllChatroom activity;

	AllChatroomReloadListener(ActivityAllChatroom activity) {
		this.activity = activity;
	}

	@Override
	public final void execute() {
		activity.refreshView.startRefreshing();
		activity.mHandler.sendEmptyMessage(3);
	}
}
