/*
 * Click handler that shows a calling progress dialog and asks NetManager to call the contact's
 * number under the call-log request tag.
 */
package cn.talnerex.ddp.module.other;

import android.view.View;

import cn.talnerex.ddp.service.NetManager;

final class NumberCallClickListener implements View.OnClickListener {
	
	final ActivityContactDetail activity;
	
	NumberCallClickListener(ActivityContactDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The loading dialog is shown before the request is issued.
		activity.showLoadingDialog("正在为你呼叫...");
		NetManager.callContact(
				"ActivityContactDetail_GetCallLog", 
				activity.userTel
		);
	}

}
