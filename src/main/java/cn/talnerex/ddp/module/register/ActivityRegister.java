/*
 * First step of registration: the user enters a phone number, can open the agreement screen, and
 * submits through RegisterSubmitClickListener. The reply comes back to handleMessage as message
 * 1001 tagged "REGISTER". A code of zero or more, or -6, stores the number on the application
 * object and opens ActivityRegisterCode. Any other code shows a dialog or a toast and leaves this
 * screen open. The activity also places itself on the application object, so the next screen can
 * close it.
 */
package cn.talnerex.ddp.module.register;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;

public class ActivityRegister extends ActivityBase {
	EditText phoneEdit;
	CheckBox protocolCheckBox;
	/**
	 * Package-private and never written in this class; a 1001 reply with a success code passes its
	 * value to setUserTel, so it must hold the number before that reply arrives.
	 */
	String phoneNumber;
	private TextView agreementText;
	private Button nextButton;
    private HeaderView headerView;
    /**
     * Message 1001 is also used by ActivityRegisterCode with the tag "REGISTER_GET_CODE", so this
     * tag keeps each screen from acting on the other's replies.
     */
    private final String taskFlag="REGISTER";

	/**
	 * Static and takes the screen as an argument, so code outside an instance method can show the
	 * read-protocol toast on it.
	 */
	static void showReadProtocolToast(ActivityRegister register) {
		register.showToast(R.string.read_protocol);
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.act_register);
		registerBroadcastDdp();
		// Kept on the application object so ActivityRegisterCode can finish this screen, and clear
		// the reference, once registration succeeds; onDestroy clears it otherwise.
		ApplicationDdp.getInstance().setActivityRegister(this);
		headerView=getHeaderView();
		headerView.titleView.setVisibility(View.VISIBLE);
		headerView.titleView.setText("免费注册");

		agreementText = (TextView) findViewById(R.id.act_register_txt);
		phoneEdit = (EditText) findViewById(R.id.act_register_edittext);
		nextButton = (Button) findViewById(R.id.act_register_btn);
		protocolCheckBox = (CheckBox) findViewById(R.id.act_register_checkbox);
		agreementText.setText(Html
				.fromHtml("<a href=''>《用户协议及隐私政策》</a>"));

		agreementText.setOnClickListener(new ProtocolLinkListener(this));
		nextButton.setOnClickListener(new RegisterSubmitClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The exit dialog is shown and the key still goes on to super.onKeyDown, so the
			// default back handling runs as well.
			showExitDlg(this, true);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected boolean handleMessage(Message msg) {
		boolean ret = false;

		switch (msg.what) {
		case 1001: {
			Bundle bundle = msg.getData();
			// A missing bundle or a reply for another task breaks out with ret still false, and
			// the loading dialog is left open.
			if (bundle == null || !bundle.getString("KEY_TASK_FLAG").equals(taskFlag))
				break;
			dismissLoadingDialog();
			int repsonseCode = bundle.getInt("KEY_RET_CODE");
			// Zero or more and -6 both go forward; the code screen likewise reports -6 on its
			// resend request as a sent code.
			if (repsonseCode >= 0 || repsonseCode == -6) {

                ApplicationDdp.getInstance().setUserTel(phoneNumber);
				startActivity(new Intent(ActivityRegister.this,
						ActivityRegisterCode.class));
			} else if (repsonseCode == -1) {
				showMessageDialog(getString(R.string.sys_unknow_phone_server));
			} else if (repsonseCode == -2) {
				showMessageDialog(getString(R.string.sys_unknow_phone_server));
			} else if (repsonseCode == -3) {
				showMessageDialog("连接服务器失败");
			} else if (repsonseCode == -4) {
				showMessageDialog("您是黑名单用户，不允许注册");
			} else if (repsonseCode == -1000) {
				showToast(R.string.sys_net_error_tip);
			} else {
				showMessageDialog(getString(R.string.sys_unknow_error_tip));
			}
			// Every reply that matches the tag counts as handled, whether it succeeded or failed.
			ret = true;
			break;
		}
		}
		return ret;
	}

	private void showMessageDialog(String message) {
		new AlertDialog.Builder(ActivityRegister.this).setMessage(message)
				.setPositiveButton("确认", new RegisterDialogDismissListener(this))
				.setCancelable(false).show();
	}



	@Override
	protected void onDestroy() {
		LogUtils.e("ddp", "ActivityRegister -> onDestroy()");
		// The reference is cleared only while it still points at this instance, so a newer
		// registration screen's entry is left in place.
		if (ApplicationDdp.getInstance().getActivityRegister() == this)
			ApplicationDdp.getInstance().setActivityRegister(null);
		super.onDestroy();
	}
}
