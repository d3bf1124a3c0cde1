/*
 * View click handler that opens ActivityRegister from ActivityMain with a fade-in and fade-out
 * transition.
 */
package cn.talnerex.ddp;

import android.content.Intent;
import android.view.View;

import cn.talnerex.ddp.module.register.ActivityRegister;

final class RegisterOnClickListener implements View.OnClickListener {
	final ActivityMain activity;
	
	RegisterOnClickListener(ActivityMain activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, ActivityRegister.class));
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		// Finishing ActivityMain removes it from the back stack, so Back from the registration
		// screen does not return to it.
		activity.finish();
	}
}
