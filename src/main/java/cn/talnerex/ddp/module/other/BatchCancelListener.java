package cn.talnerex.ddp.module.other;

import android.view.View;

/**
 * Cancel click handler. It closes the batch add activity.
 */
final class BatchCancelListener implements View.OnClickListener {
	
	final ActivityBatchAddContact activity;
	
	BatchCancelListener(ActivityBatchAddContact activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
