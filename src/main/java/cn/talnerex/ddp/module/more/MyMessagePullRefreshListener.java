/*
 * Pull-to-refresh listener for the message list, holding the ActivityMyMessage passed in at
 * construction.
 */
package cn.talnerex.ddp.module.more;

import cn.talnerex.ddp.common.view.pull_refresh_views.OnRefreshListener;

final class MyMessagePullRefreshListener implements OnRefreshListener {

	final ActivityMyMessage activity;
	
	MyMessagePullRefreshListener(ActivityMyMessage activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onRefresh() {
	}
	
}
