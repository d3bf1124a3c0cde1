/*
 * Timer task that, on the timer's thread, calls ActivityMain.takeShowGuide and then posts message
 * 1 to the activity's mHandler.
 */
package cn.talnerex.ddp;

import java.util.TimerTask;

final class SplashTimerTask extends TimerTask {
	final ActivityMain activity;
	
	SplashTimerTask(ActivityMain activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.takeShowGuide();
		activity.mHandler.sendEmptyMessage(1);
	}
}
