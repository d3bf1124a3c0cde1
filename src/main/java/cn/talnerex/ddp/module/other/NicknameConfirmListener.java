/*
 * Positive-button callback for the nickname dialog. It sends a rename request only when the
 * trimmed input is non-empty and differs from the current nickname.
 */
package cn.talnerex.ddp.module.other;

import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.common.view.ButtonCallback;
import cn.talnerex.ddp.common.view.InputDialog;
import cn.talnerex.ddp.service.NetManager;

final class NicknameConfirmListener implements ButtonCallback {
	
	final NicknameDialogHolder owner;
	
	NicknameConfirmListener(NicknameDialogHolder owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onButtonClick(InputDialog dialog) {
		final String inputText = owner.dialog.getInputText().toString().trim();
		// The input is trimmed first, so "  Tom " with a current nickname of "Tom" counts as
		// unchanged and only closes the dialog.
		if(StringUtils.isEmpty(inputText) || owner.activity.nickname.equals(inputText)) {//没有更改名称
			owner.dialog.dismiss();
		} else {
			owner.activity.showLoadingDialog("正在提交...");
			NetManager.modifyContactNickname(
					"ActivityContactDetail_ModifyNickname", 
					owner.activity.userTel, 
					inputText
			);
			// The new name is kept on the activity as newNickname; activity.nickname itself is not
			// changed here.
			owner.activity.newNickname = inputText;
			owner.dialog.dismiss();
		}
	}

}
