/*
 * Pull-to-refresh listener for the recommended-chatroom list; a pull becomes message code 0 on the
 * activity's handler, gated by canRefresh().
 */
package cn.talnerex.ddp.module.chat_room;

import cn.talnerex.ddp.common.view.pull_refresh_views.OnRefreshListener;

/**
 * 推荐聊天室 下拉刷新监听
 *
 */
final class RecommendChatroomPullRefreshListener implements OnRefreshListener {

    final ActivityRecommendChatroom activity;

    RecommendChatroomPullRefreshListener(ActivityRecommendChatroom activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        // When canRefresh() returns false nothing is posted, and this pull makes no request.
        if (activity.canRefresh()) {
            activity.mHandler.sendEmptyMessage(0);
        }
    }
}
