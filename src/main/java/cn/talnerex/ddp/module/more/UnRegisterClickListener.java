/*
 * Posts message 0, which ActivityUnRegisterVip.handleMessage treats as the start of the unregister
 * request.
 */
package cn.talnerex.ddp.module.more;

import android.view.View;

final class UnRegisterClickListener implements View.OnClickListener {

	final ActivityUnRegisterVip activity;
	
	UnRegisterClickListener(ActivityUnRegisterVip activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.mHandler.sendEmptyMessage(0);
	}
	
}
