/*
 * Click listener that closes the VIP registration confirmation screen by finishing its
 * ActivityRegisterVipAffirm.
 */
package cn.talnerex.ddp.module.more;

import android.view.View;

final class AffirmFinishListener implements View.OnClickListener {

	final ActivityRegisterVipAffirm activity;
	
	AffirmFinishListener(ActivityRegisterVipAffirm activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();	
	}
	
}
