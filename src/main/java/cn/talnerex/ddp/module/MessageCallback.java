package cn.talnerex.ddp.module;

import android.os.Handler;
import android.os.Message;

final class MessageCallback implements Handler.Callback {
    
    final ActivityBase activity;

    MessageCallback(ActivityBase activity){
        this.activity = activity;
    }
    
    @Override
    public final boolean handleMessage(Message msg) {
        // MessageDispatchTask posts this code. A null listener is skipped, and every message still
        // reaches the screen.
        if(msg.what == 694353074) {
            DataChangeListener listener = (DataChangeListener) msg.obj; // 检查是否有监听器
            if (listener != null) {
                listener.execute();
            }
        }
        return activity.handleMessage(msg);
    }
}
