/*
 * Profile step: fills the nickname field and the sex choice from intent extras and wires the save
 * button, the nickname focus listener and the container click listener. keyboardVisible decides
 * whether the back key closes the keyboard. The back key never closes the screen. The screen
 * closes when a child activity returns result code 0, the code ActivityRegisterUserbirth sets
 * after a successful save.
 */
package cn.talnerex.ddp.module.register;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;

public class ActivityRegisterInfo extends ActivityBase {

	String nickname;
	int sex;
	/**
	 * In this class only hideKeyboard writes it, setting it to false; onKeyDown reads it.
	 */
	boolean keyboardVisible = false;
	EditText nicknameEdit;
	RadioButton maleRadio;
	RadioButton femaleRadio;
	private Button saveButton;
    private HeaderView headerView;
	private RelativeLayout container;

	static void showTipDialog(ActivityRegisterInfo info, String message) {
		new AlertDialog.Builder(info).setTitle("提示").setMessage(message)
				.setPositiveButton("确定", new RegisterInfoDialogDismissListener(info)).show();
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.act_register_info);

        headerView=getHeaderView();
        headerView.titleView.setVisibility(View.VISIBLE);
        headerView.titleView.setText("基本资料");
		saveButton = (Button) findViewById(R.id.act_register_info_btn);
		nicknameEdit = (EditText) findViewById(R.id.act_register_info_edt);

		femaleRadio = (RadioButton) findViewById(R.id.act_register_info_radiobutton_female);
		maleRadio = (RadioButton) findViewById(R.id.act_register_info_radiobutton_male);

		nickname = getIntent().getStringExtra("KEY_NICKNAME");
		// Sex 0, which is also the default when the extra is missing, selects male; any other
		// value selects female.
		sex = getIntent().getIntExtra("KEY_SEX", 0);
		nicknameEdit.setText(nickname);

		container = (RelativeLayout) findViewById(R.id.act_rigister_container);
		if (sex == 0) {
			maleRadio.setChecked(true);
			femaleRadio.setChecked(false);
		} else {
			femaleRadio.setChecked(true);
			maleRadio.setChecked(false);
		}

        LogUtils.d("登录测试", "ActivityRegisterInfo:");
		saveButton.setOnClickListener(new RegisterInfoNextClickListener(this));
		nicknameEdit
				.setOnFocusChangeListener(new RegisterInfoFocusChangeListener(this));
		container.setOnClickListener(new RegisterInfoClickListener(this));
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Focusing the field first gives hideKeyboard a focused view whose window token it can
		// use; it then clears that focus.
		nicknameEdit.requestFocus();
		hideKeyboard();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Activity.RESULT_CANCELED is also 0, so a child that ends without calling setResult
		// closes this screen too.
		if (resultCode == 0) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	final void hideKeyboard() {
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		nicknameEdit.clearFocus();
		keyboardVisible = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed: it hides the keyboard when it is visible and otherwise does
		// nothing, so the screen stays open.
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (keyboardVisible) {
				hideKeyboard();
			}
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}

	@Override
	protected boolean handleMessage(Message msg) {
		// No messages are handled here; each one returns false.
		return false;
	}
}
