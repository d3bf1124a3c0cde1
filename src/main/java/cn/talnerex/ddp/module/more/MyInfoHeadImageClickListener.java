package cn.talnerex.ddp.module.more;

import android.view.View;

/**
 * Posts pickCode to ActivityMyInfo's handler instead of doing the work here.
 */
final class MyInfoHeadImageClickListener implements View.OnClickListener {
	
	final ActivityMyInfo activity;

	MyInfoHeadImageClickListener(ActivityMyInfo activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.mHandler.sendEmptyMessage(activity.pickCode);		
	}
	
}
