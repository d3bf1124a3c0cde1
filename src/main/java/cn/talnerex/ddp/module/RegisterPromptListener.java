/*
 * Dialog click handler for ActivityTab: whichever button is pressed, it dismisses the dialog and
 * then opens ActivityRegisterInfo from the tab.
 */
package cn.talnerex.ddp.module;

import android.content.DialogInterface;
import android.content.Intent;

import cn.talnerex.ddp.module.register.ActivityRegisterInfo;

final class RegisterPromptListener implements DialogInterface.OnClickListener{
	
	final ActivityTab tab;

	RegisterPromptListener(ActivityTab instance) {
		tab = instance;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		tab.startActivity(new Intent(tab, ActivityRegisterInfo.class));
	}
}
