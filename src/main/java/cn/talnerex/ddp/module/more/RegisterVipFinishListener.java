/*
 * Click listener that closes the VIP registration screen by finishing its ActivityRegisterVip.
 */
package cn.talnerex.ddp.module.more;

import android.view.View;

final class RegisterVipFinishListener implements View.OnClickListener {

	final ActivityRegisterVip activity;
	
	RegisterVipFinishListener(ActivityRegisterVip activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}
