/*
 * Avatar click handler that opens the full-screen image activity, passing the avatar's on-screen
 * position and the contact's phone number as extras.
 */
package cn.talnerex.ddp.module.other;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

final class AvatarClickListener implements View.OnClickListener {
	
	final ActivityContactDetail activity;
	
	AvatarClickListener(ActivityContactDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		//头像图片的位置和大小
		Rect frame = new Rect();
		activity.headImage.getGlobalVisibleRect(frame);
		//打开一个全屏图片显示类
		Intent intent = new Intent(activity, ActivityShowBigImg.class);
		//传递参数过去
		intent.putExtra("KEY_X", frame.left * 1.0f);
		// Multiplying by 1.0f makes both coordinates float extras rather than int extras.
		intent.putExtra("KEY_Y", frame.top * 1.0f);
		intent.putExtra("KEY_USER_TEL", activity.userTel);
		activity.startActivity(intent);
	}

}
