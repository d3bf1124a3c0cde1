package cn.talnerex.ddp.module.more;

import android.view.View;

/**
 * Posts message 2 to ActivityMyInfo's handler instead of doing the work here.
 */
final class RefreshClickListener implements View.OnClickListener {
	
	final ActivityMyInfo activity;

	RefreshClickListener(ActivityMyInfo activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.mHandler.sendEmptyMessage(2);		
	}
	
}
