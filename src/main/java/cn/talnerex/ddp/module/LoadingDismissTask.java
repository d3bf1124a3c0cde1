package cn.talnerex.ddp.module;

import java.util.TimerTask;

final class LoadingDismissTask extends TimerTask {
    
    final ActivityBase activity;

    LoadingDismissTask(ActivityBase activity){
        this.activity = activity;
    }
    
    /**
     * 隐藏对话框，销毁监听
     */
    @Override
    public final void run() {
        // Runs on the Timer's own thread. It dismisses the loading dialog, then releases the
        // timer.
        activity.mLoadingDialog.dismiss();
        activity.releaseTimer();
    }
}
