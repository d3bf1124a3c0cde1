package cn.talnerex.ddp.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

final class DdpBroadcastReceiver extends BroadcastReceiver {
	
    final ActivityBase activity;

    DdpBroadcastReceiver(ActivityBase me){
        activity = me;
    }

    /**
     * 接收广播消息
     * @param context
     * @param intent
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // RECEIVE_FLAG becomes msg.what. -1 means no code, and the broadcast is dropped.
        int msgId = intent.getIntExtra("RECEIVE_FLAG", -1);    // 获取消息码
        /** 判断是否有对应的消息块 */
        if ((msgId == -1) || (intent == null)) {
            return;
        }
        /** 将接收到的消息交给其他控制层处理 */
        Message msg = activity.mHandler.obtainMessage();
        msg.what = msgId;                   // 设置消息码
        // All extras pass through, so handlers can read KEY_TASK_FLAG, KEY_RET_CODE and the like.
        msg.setData(intent.getExtras());    // 设置消息参数
        msg.sendToTarget();
    }
}
