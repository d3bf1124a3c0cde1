package cn.talnerex.ddp.module;

import cn.talnerex.ddp.callback.ErrorCallback;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 延迟回调：在指定时间后通过界面的Handler执行回调
 *
 */
public final class ReleaseEntry implements ErrorCallback {

    final ActivityBase activity;
    
    private Timer timer;

    private TimerTask task;
    
    /**
     * 安排一个延迟执行的回调
     * @param me 所属界面
     * @param observer 回调
     * @param delayedInterval 延迟时间（毫秒）
     */
    public ReleaseEntry(ActivityBase me, DataChangeListener observer, long delayedInterval) {
    	activity = me;
        // Schedules a single run. The task posts to the screen's handler, so the listener runs on
        // the handler's thread, not the timer's thread.
        timer = new Timer();                                    // 定时器
        task = new MessageDispatchTask(this, me, observer);    // 定时任务
        timer.schedule(task, delayedInterval);                  // 安排任务
    }
    
    /**
     * 取消定时任务，释放资源
     */
    @Override
    public final void onError() {
        // Fields are nulled after cancelling, so a second call does nothing. A message already
        // posted still runs.
        try {
            if (task != null) {
                task.cancel();
                task = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
