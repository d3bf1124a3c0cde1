/*
 * Click listener for the recommended-chatroom refresh button; a click posts message code 1 to the
 * activity's handler when canRefresh() allows it.
 */
package cn.talnerex.ddp.module.chat_room;

import android.view.View;

/**
 *推荐聊天室 刷新按钮单击事件监听
 *
 */
final class RecommendChatroomShowMoreClickListener implements View.OnClickListener {

    final ActivityRecommendChatroom activity;

    RecommendChatroomShowMoreClickListener(ActivityRecommendChatroom activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses the same canRefresh() gate as the pull listener, though it posts a different
        // message code.
        if (activity.canRefresh()) {
            activity.mHandler.sendEmptyMessage(1);
        }
    }
}
