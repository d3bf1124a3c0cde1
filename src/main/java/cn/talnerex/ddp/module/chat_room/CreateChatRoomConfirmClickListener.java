package cn.talnerex.ddp.module.chat_room;

import android.view.View;

/**
 * 创建聊天室页面确定单击事件监听
 *
 */
final class CreateChatRoomConfirmClickListener implements View.OnClickListener {

    final ActivityCreateChatRoom activity;

    CreateChatRoomConfirmClickListener(ActivityCreateChatRoom activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Opens the register dialog instead of calling createRoom(); Send and the Done key create
        // directly.
        activity.showRegisterDialog();
    }
}
