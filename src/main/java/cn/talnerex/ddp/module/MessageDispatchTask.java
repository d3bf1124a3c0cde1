package cn.talnerex.ddp.module;

import android.os.Message;

import java.util.TimerTask;

/**
 * 消息分发器
 *
 */
final class MessageDispatchTask extends TimerTask {
    
    final ReleaseEntry owner;
    final ActivityBase activity;
    final DataChangeListener callback;

    MessageDispatchTask(ReleaseEntry owner, ActivityBase activity, DataChangeListener callback){
        this.owner = owner;
        this.activity = activity;
        this.callback = callback;
    }
    
    /**
     * 发送回调消息
     */
    @Override
    public final void run() {
        // Code 694353074 makes MessageCallback run the listener. ReleaseEntry passes the same
        // screen as owner and activity, so either handler is the same.
        Message msg = owner.activity.mHandler.obtainMessage(694353074);
        msg.obj = callback;
        msg.sendToTarget();
    }
}
