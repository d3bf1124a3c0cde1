/*
 * Click listener for the all-chatroom refresh button; a click posts message code 4 to the
 * activity's handler when canLoad() allows it.
 */
package cn.talnerex.ddp.module.chat_room;

import android.view.View;

/**
 *全部聊天室 刷新按钮单击事件监听
 *
 */
final class AllChatroomShowMoreClickListener implements View.OnClickListener {

    final ActivityAllChatroom activity;

    AllChatroomShowMoreClickListener(ActivityAllChatroom activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses the same canLoad() gate as the pull-to-refresh listener, so both paths are blocked
        // under the same condition.
        if (activity.canLoad()) {
            activity.mHandler.sendEmptyMessage(4);
        }
    }
}
