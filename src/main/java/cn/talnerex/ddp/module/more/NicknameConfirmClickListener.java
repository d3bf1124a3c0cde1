/*
 * Confirm handler for the nickname dialog. dialogView must contain an EditText tagged
 * "INPUT_EDITTEXT". A name that passes the check is written to both nicknameView and editedDetail.
 */
package cn.talnerex.ddp.module.more;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import cn.talnerex.ddp.common.utils.StringUtils;

final class NicknameConfirmClickListener implements DialogInterface.OnClickListener {

	final MyInfoNicknameClickListener owner;
	final View dialogView;
	
	NicknameConfirmClickListener(MyInfoNicknameClickListener owner, View dialogView) {
		this.owner = owner;
		this.dialogView = dialogView;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Trims first and then strips braces. " {Tom} " becomes "Tom", but "{ Tom }" becomes " Tom
		// " with its spaces kept.
		String nickname = ((EditText)dialogView.findViewWithTag("INPUT_EDITTEXT")).getText().toString().trim().replace("{", "").replace("}", "");
		if(StringUtils.isEmpty(nickname))
			owner.activity.showToast("昵称不能为空或空格");
		else{
			owner.activity.nicknameView.setText(nickname);
			owner.activity.editedDetail.setNickname(nickname);
		}
	}
	
}
