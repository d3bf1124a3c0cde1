/*
 * Negative-button callback for the nickname dialog that dismisses the holder's dialog rather than
 * the one passed in.
 */
package cn.talnerex.ddp.module.other;

import cn.talnerex.ddp.common.view.ButtonCallback;
import cn.talnerex.ddp.common.view.InputDialog;

final class NicknameCancelListener implements ButtonCallback {
	
	final NicknameDialogHolder owner;
	
	NicknameCancelListener(NicknameDialogHolder owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onButtonClick(InputDialog dialog) {
		owner.dialog.dismiss();
	}

}
