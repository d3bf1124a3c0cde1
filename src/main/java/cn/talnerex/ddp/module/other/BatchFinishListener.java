/*
 * Click handler that ends the batch-import activity by calling finish on it.
 */
package cn.talnerex.ddp.module.other;

import android.view.View;

final class BatchFinishListener implements View.OnClickListener {

	final ActivityBatchAddContact activity;
	
	BatchFinishListener(ActivityBatchAddContact activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}
