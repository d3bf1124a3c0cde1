/*
 * Click listener that closes the VIP unregistration screen by finishing its ActivityUnRegisterVip.
 */
package cn.talnerex.ddp.module.more;

import android.view.View;

final class UnRegisterFinishListener implements View.OnClickListener {

	final ActivityUnRegisterVip activity;
	
	UnRegisterFinishListener(ActivityUnRegisterVip activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
