/*
 * Load-more listener for the recommended-chatroom list that forwards each load-more event to the
 * activity's handler as message code 6.
 */
package cn.talnerex.ddp.module.chat_room;

import cn.talnerex.ddp.common.view.pull_refresh_views.OnLoadMoreListener;

/**
 * 推荐聊天室 加载更多监听器
 *
 */
final class RecommendChatroomLoadMoreListener implements OnLoadMoreListener {

    final ActivityRecommendChatroom activity;

    RecommendChatroomLoadMoreListener(ActivityRecommendChatroom activity){
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Posted with no canRefresh() check, unlike the refresh paths, so every load-more event
        // reaches the handler.
        activity.mHandler.sendEmptyMessage(6);
    }
}
