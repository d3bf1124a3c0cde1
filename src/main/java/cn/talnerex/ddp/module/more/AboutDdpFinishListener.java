/*
 * Click listener that closes the about screen by finishing the ActivityAboutDdp it was built with.
 */
package cn.talnerex.ddp.module.more;

import android.view.View;

final class AboutDdpFinishListener implements View.OnClickListener {

	final ActivityAboutDdp activity;
	
	AboutDdpFinishListener(ActivityAboutDdp activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
