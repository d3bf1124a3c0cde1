package cn.talnerex.ddp.module.other;

import android.view.View;

import cn.talnerex.ddp.service.NetManager;

final class CallButtonListener implements View.OnClickListener {

	final ActivityContactDetail activity;
	
	CallButtonListener(ActivityContactDetail activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Same steps as NumberCallClickListener: show the loading dialog, then fetch relations under
		// the call log tag.
		activity.showLoadingDialog("正在为你呼叫...");
		NetManager.callContact(
				"ActivityContactDetail_GetCallLog", 
				activity.userTel
		);
	}

}
