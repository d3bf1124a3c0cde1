/*
 * Data-change listener that reloads the recommended-chatroom list by showing the refresh indicator
 * and posting message code 0.
 */
package cn.talnerex.ddp.module.chat_room;

import cn.talnerex.ddp.module.DataChangeListener;

/**
 * 推荐聊天室重新登录监听器
 *
 */
final class RecommendChatroomReloadListener implements DataChangeListener {

    final ActivityRecommendChatroom activity;

    RecommendChatroomReloadListener(ActivityRecommendChatroom activity){
        this.activity = activity;
    }

    @Override
    public void execute() {

        // The indicator is started in code because no pull gesture started it.
        activity.refreshListView.startRefreshing();
        // Posts the same code as a pull refresh but skips the canRefresh() check, so a reload
        // always reaches the handler.
        activity.mHandler.sendEmptyMessage(0);
    }
}
