package cn.talnerex.ddp;

import java.util.TimerTask;

/**
 * Runs on the Timer thread. UI work is handed to the activity's handler as message 1.
 */
final class PollTimerTask extends TimerTask {
	final ActivityMain activity;
	
	PollTimerTask(ActivityMain activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.modifyintroduction();
		activity.mHandler.sendEmptyMessage(1);
	}
}
