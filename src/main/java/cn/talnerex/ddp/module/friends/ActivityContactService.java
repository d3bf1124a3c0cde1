/*
 * Customer service contact screen: onCreate sets the header and binds the back image, avatar, call
 * row, feedback row, email row and website row to listener classes built with this activity. A
 * 1069 reply carrying taskFlag reports the call request: success closes the dialog and runs
 * callOut(), and failure shows a toast. A 5013 data change carrying KEY_GOTO_FRIENDS_MAIN finishes
 * this screen. ActivityAdviceFeedback sends that change after a successful submission, so this
 * screen closes along with it.
 */
package cn.talnerex.ddp.module.friends;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;

import java.io.Serializable;

/**
 * 联系客服  
 */
public class ActivityContactService extends ActivityBase{
	
	private final String logTag = "ActivityContactService";
	private HeaderView headerView;
	ImageView headImage;					//客户头像
	RelativeLayout callButton;				//点击呼叫客户
	private RelativeLayout adviceButton;			//意见反馈
	private RelativeLayout mailLayout;
	private RelativeLayout netLayout;
	/**
	 * Compared with KEY_TASK_FLAG in 1069 replies so that only this screen's call request is acted
	 * on.
	 */
	String taskFlag = "ActivityContactService";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_friends_contact_service);
		registerBroadcastDdp();
		headerView = getHeaderView();
		headerView.titleView.setVisibility(View.VISIBLE);
		headerView.titleView.setText("电话对对碰客服");
		headerView.leftImage.setVisibility(View.VISIBLE);
		headImage = (ImageView) findViewById(R.id.contacts_service_head_image);
		callButton = (RelativeLayout) findViewById(R.id.contacts_service_btn_call);
		adviceButton = (RelativeLayout) findViewById(R.id.contact_service_send_advice_btn);
		mailLayout = (RelativeLayout) findViewById(R.id.act_friends_contact_service_mail_layout);
		netLayout = (RelativeLayout) findViewById(R.id.act_friends_contact_service_net_layout);
		headerView.leftImage.setOnClickListener(new ContactServiceCloseListener(this));
		headImage.setOnClickListener(new ServiceAvatarClickListener(this));
		callButton.setOnClickListener(new CallServiceClickListener(this));
		adviceButton.setOnClickListener(new AdviceFeedbackClickListener(this));
		mailLayout.setOnClickListener(new EmailClickListener(this));
		netLayout.setOnClickListener(new WebsiteClickListener(this));
	}

	@Override
	protected boolean handleMessage(Message msg) {
		boolean isHandled = false;
		LogUtils.d(logTag, "接收到消息了：msg.what = " + msg.what);
		switch (msg.what) {
		case 1069:
			// Re-enabled on every 1069 reply, whichever task it belongs to.
			callButton.setClickable(true);
			Bundle bundle = msg.getData();
			String tag = bundle.getString("KEY_TASK_FLAG");
			if(tag.equals(taskFlag)){
				// A missing code defaults to -1 and is treated as a failed call.
				int retCode = bundle.getInt("KEY_RET_CODE", -1);
				if(retCode == 0){
					dismissLoadingDialog();
					// A successful call reply is the only case that makes handleMessage return
					// true.
					isHandled = true;
					callOut();
				} else {
					dismissLoadingDialog();
					showToast("呼叫失败，请稍后再试");
				}
			}
			break;
		case 5013:
			Bundle data = msg.getData();
			// The value is read under the key KEY_GOTO_FRIENDS_MAIN; ActivityAdviceFeedback stores
			// that same string as the value.
			Serializable obj = data.getSerializable("KEY_GOTO_FRIENDS_MAIN");
			if(obj.equals("KEY_GOTO_FRIENDS_MAIN")){
				finish();
			}
			break;
			
		}
		return isHandled;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// Finishes on the back key and still passes the event on to the superclass.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
