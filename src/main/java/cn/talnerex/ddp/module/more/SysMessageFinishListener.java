/*
 * Click listener that closes the system-message screen by finishing its ActivitySysMessage.
 */
package cn.talnerex.ddp.module.more;

import android.view.View;

final class SysMessageFinishListener implements View.OnClickListener {

	final ActivitySysMessage activity;
	
	SysMessageFinishListener(ActivitySysMessage activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}
