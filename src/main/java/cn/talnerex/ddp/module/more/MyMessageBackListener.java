/*
 * Back-button listener that finishes its ActivityMyMessage.
 */
package cn.talnerex.ddp.module.more;

import android.view.View;

final class MyMessageBackListener implements View.OnClickListener {

	final ActivityMyMessage activity;
	
	MyMessageBackListener(ActivityMyMessage activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}
