/*
 * Click handler that ends the contact-detail activity by calling finish on it.
 */
package cn.talnerex.ddp.module.other;

import android.view.View;

final class ContactFinishListener implements View.OnClickListener {

	final ActivityContactDetail activity;
	
	ContactFinishListener(ActivityContactDetail activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}
