/*
 * Handles the send tap on the advice feedback screen. It reads the typed text and rejects empty
 * input with a toast. Otherwise it locks the button, shows a loading dialog and hands the text, a
 * meta-data code and the app version name to NetManager.sendUserAdvice.
 */
package cn.talnerex.ddp.module.friends;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import cn.talnerex.ddp.service.NetManager;

final class AdviceFeedbackSubmitListener implements View.OnClickListener {

	AdviceFeedbackSubmitListener(ActivityAdviceFeedback activity){
		this.activity = activity;
	}
	
	final ActivityAdviceFeedback activity;

	@Override
	public final void onClick(View v) {

		String str_content = activity.adviceInput.getText().toString();
		if (str_content.length()  <= 0) {
			activity.showToast("您发送的内容不能为空，请输入...");
		} else {
			// Made unclickable before the request so repeated taps cannot send the same advice
			// again.
			activity.sendButton.setClickable(false);
			activity.showLoadingDialog("正在发送，请稍等...");
			PackageInfo pkgInfo = null;
			// Fallback kept when the meta-data lookup below throws.
			int code = 10001;
			final Context context = activity;
			try {
				final ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
						"cn.talnerex.ddp", PackageManager.GET_META_DATA);
				pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				code = appInfo.metaData.getInt("code");
			} catch (Exception e) {
				e.printStackTrace();
			}
			NetManager.sendUserAdvice("ActivityAdviceFeedback", code, pkgInfo.versionName, str_content);
		}
	
	}
	
}
