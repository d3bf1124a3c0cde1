/*
 * Feedback form screen: onCreate shows the title and back image in the header, then binds the back
 * image and the send button to listener classes that are built with this activity. Message 1241
 * carries the result of a send, and it is acted on only when its task flag matches this screen's.
 * On success the loading dialog closes, the app is notified with data change 5013, and the screen
 * finishes. On failure a failure dialog shows and the screen stays open so the user can retry.
 */
package cn.talnerex.ddp.module.friends;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;

/**
 * 意见反馈
 *
 */
public class ActivityAdviceFeedback extends ActivityBase{
	
	private final String logTag = "ActivityAdviceFeedback";
	private HeaderView headerView;
	EditText adviceInput;
	Button sendButton;
	/**
	 * Compared with KEY_TASK_FLAG in 1241 replies, so this screen ignores results of requests that
	 * other screens started; it holds the same text as logTag.
	 */
	private final String taskFlag = "ActivityAdviceFeedback";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_friends_service_advice_feedback);
		registerBroadcastDdp();
		headerView = getHeaderView();
		headerView.titleView.setVisibility(View.VISIBLE);
		headerView.titleView.setText("意见反馈");
		headerView.leftImage.setVisibility(View.VISIBLE);
		adviceInput = (EditText) findViewById(R.id.contact_serverce_advice_content);
		sendButton = (Button) findViewById(R.id.send_advice_btn);
		headerView.leftImage.setOnClickListener(new AdviceFeedbackCloseListener(this));
		sendButton.setOnClickListener(new AdviceFeedbackSubmitListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected boolean handleMessage(Message msg) {
		LogUtils.d(logTag, "接收到消息了：msg.what = " + msg.what);
		switch (msg.what) {
		case 1241:
			// The button is re-enabled for every 1241 message, including ones whose flag belongs
			// to another task.
			sendButton.setClickable(true);
			Bundle bundle = msg.getData();
			String tag = bundle.getString("KEY_TASK_FLAG");
			if(taskFlag.equals(tag)){
				int retCode = bundle.getInt("KEY_RET_CODE");
				//成功
				if(retCode == 0){
					dismissLoadingDialog();
					showToast("发送成功！");
					// The reply's own bundle is cleared and reused, so the 5013 broadcast carries
					// only the KEY_GOTO_FRIENDS_MAIN entry; ActivityContactService finishes itself
					// when it sees that entry.
					bundle.clear();
					//通知主页面接收到了用户的意见反馈
					bundle.putString("KEY_GOTO_FRIENDS_MAIN","KEY_GOTO_FRIENDS_MAIN");
					ApplicationDdp.getInstance().sendDataChange(5013, bundle);
					finish();
				//网络错误
				} else if(retCode == -1000){
					// Code -1000 gets the shared network-error text; any other nonzero code gets
					// the generic retry text.
					dismissLoadingDialog(getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
				//失败
				} else {
					dismissLoadingDialog("发送失败，请重试！", OpResult.FAIL, true);
				}
			}
			break;
		default:
			break;
		}
		// Returns false for every message, handled or not.
		return false;
	}

}
