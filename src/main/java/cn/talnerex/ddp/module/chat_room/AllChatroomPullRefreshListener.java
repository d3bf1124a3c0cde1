/*
 * Pull-to-refresh listener for the all-chatroom list; a pull becomes message code 3 on the
 * activity's handler, gated by canLoad().
 */
package cn.talnerex.ddp.module.chat_room;

import cn.talnerex.ddp.common.view.pull_refresh_views.OnRefreshListener;

/**
 * 全部聊天室 下拉刷新监听
 *
 */
final class AllChatroomPullRefreshListener implements OnRefreshListener {

    final ActivityAllChatroom activity;

    AllChatroomPullRefreshListener(ActivityAllChatroom activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        // When canLoad() returns false the pull posts nothing, so no new request is queued from
        // this gesture.
        if (activity.canLoad()) {
            activity.mHandler.sendEmptyMessage(3);
        }
    }
}
