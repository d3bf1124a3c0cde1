/*
 * Builds the rename dialog once, with a title, a hint, a six-character limit and confirm and
 * cancel callbacks. It also acts as the click handler that opens that dialog.
 */
package cn.talnerex.ddp.module.other;

import android.view.View;

import cn.talnerex.ddp.common.view.InputDialog;

final class NicknameDialogHolder implements View.OnClickListener {
	
	final ActivityContactDetail activity;
	
	InputDialog dialog;
	
	NicknameDialogHolder(ActivityContactDetail activity) {
		this.activity = activity;
		this.dialog = new InputDialog(activity);
		this.dialog.setTitle("修改名称");
		this.dialog.setHint("请输入名称");
		this.dialog.restrictToSixChars();
		this.dialog.setPositiveButton("确定", new NicknameConfirmListener(this));
		this.dialog.setNegativeButton("取消", new NicknameCancelListener(this));
	}

	@Override
	public final void onClick(View v) {
		// The input is reset to the current nickname on each open, so earlier unsent edits are
		// replaced.
		dialog.setInputText(activity.nickname);
		dialog.show();
	}
	
}
