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

        // Switches the room password on or off; Send and the Done key create the room.
        activity.switchPassword();
    }
}
