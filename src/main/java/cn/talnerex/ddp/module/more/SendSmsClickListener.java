/*
 * Sends the SMS text in assistParts[1] to the number in assistParts[0], split into parts with each
 * part sent separately. No sent or delivery intents are passed, so the success toast only means no
 * call threw. If an exception occurs, parts already sent stay sent, and the screen stays open.
 */
package cn.talnerex.ddp.module.more;

import android.telephony.SmsManager;
import android.view.View;

import java.util.List;

import cn.talnerex.ddp.common.utils.LogUtils;

final class SendSmsClickListener implements View.OnClickListener {

	final ActivityRegisterVipAffirm activity;
	
	SendSmsClickListener(ActivityRegisterVipAffirm activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// 获取默认的SmsManager
		SmsManager smsManager = SmsManager.getDefault();
		try {
		    // 短信正文有可能超过70字，所以将短信进行分割处理，具体分割后的条数跟运营商有关
		    List<String> texts= smsManager.divideMessage(activity.assistParts[1]);
		    for (String text : texts) {
		    	smsManager.sendTextMessage(activity.assistParts[0], null, text, null, null);
		    }
		    activity.showToast("短信发送成功");
		    activity.finish();
		} catch (Exception e) {
			LogUtils.error("ActivityRegisterVipAffirm", e);
			activity.showToast("注册Vip失败，请联系客服！");
		}
	}
	
}
