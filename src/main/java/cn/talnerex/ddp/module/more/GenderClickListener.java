/*
 * Opens a two-item gender dialog, male at index 0 and female at index 1. The choice is applied by
 * GenderItemListener.
 */
package cn.talnerex.ddp.module.more;

import android.app.AlertDialog;
import android.view.View;

final class GenderClickListener implements View.OnClickListener {

	final ActivityMyInfo activity;
	
	GenderClickListener(ActivityMyInfo activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(activity).setTitle("设置性别").setItems(new String[]{"男", "女"}, new GenderItemListener(this)).show();
	}
	
}
