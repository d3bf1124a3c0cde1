/*
 * Load-more listener for the all-chatroom list that forwards each load-more event to the
 * activity's handler as message code 5.
 */
package cn.talnerex.ddp.module.chat_room;

import cn.talnerex.ddp.common.view.pull_refresh_views.OnLoadMoreListener;

/**
 * 全部聊天室 加载更多监听器
 *
 */
final class AllChatroomLoadMoreListener implements OnLoadMoreListener {

    final ActivityAllChatroom activity;

    AllChatroomLoadMoreListener(ActivityAllChatroom activity){
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Posted without a canLoad() check, unlike the refresh and show-more listeners, so every
        // load-more event reaches the handler.
        activity.mHandler.sendEmptyMessage(5);
    }
}
