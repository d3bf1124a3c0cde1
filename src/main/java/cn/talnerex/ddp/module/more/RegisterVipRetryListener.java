/*
 * On a retry click, posts an empty message 0 to ActivityRegisterVip's mHandler instead of doing
 * the work in the listener.
 */
package cn.talnerex.ddp.module.more;

import android.view.View;

final class RegisterVipRetryListener implements View.OnClickListener {

	final ActivityRegisterVip activity;
	
	RegisterVipRetryListener(ActivityRegisterVip activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.mHandler.sendEmptyMessage(0);
	}
	
}
