/*
 * Second registration step: shows the number saved by ActivityRegister, runs a resend countdown
 * and moves through a chain of network replies in handleMessage. A 1203 reply tagged REGISTER_CODE
 * stores the call number and password, then fetches the contact import type. A 1445 reply with
 * code 0 stores that type and fetches the phone's area. A 1239 reply stores the area and SP id and
 * runs an update check. A 1221 reply with code 0 logs in, and a 1003 reply with code zero or more
 * stores the user ids, closes the first registration screen and opens ActivityTab.
 */
package cn.talnerex.ddp.module.register;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.AppHelper;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.ActivityTab;
import cn.talnerex.ddp.module.HeaderView;
import cn.talnerex.ddp.service.NetManager;

public class ActivityRegisterCode extends ActivityBase {

	String phoneNumber;
	EditText codeEdit;
	private Button nextButton;
	TextView hintText;
	Button resendButton;
	String versionName;
	int appCode;
	String smsCode;
	private String password;
	/**
	 * Set to 60 in onCreate just before countdownTask is first posted to mHandler.
	 */
	int countdownSeconds;
	/**
	 * Message 1 starts this intent and finishes the screen only when it is non-null; otherwise
	 * that message does nothing.
	 */
	private Intent nextIntent;
    private HeaderView headerView;
	private final String logTag = "ActivityRegisterCode";
    private final String codeTaskFlag="REGISTER_CODE";
    private final String getCodeTaskFlag="REGISTER_GET_CODE";
    private final String telAreaTaskFlag="TASK_FLAG_GET_TEL_AREA";

	@Override
	public void finish() {
		super.finish();
		// Removing countdownTask from mHandler keeps a pending countdown step from running once
		// the screen is closed.
		mHandler.removeCallbacks(countdownTask);
	}

    private final int stepIndex=1;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.act_register_code);
		registerBroadcastDdp();
		// ActivityRegister stores this number on the application object before starting this
		// screen.
		phoneNumber = ApplicationDdp.getInstance().getUserTel();
        headerView=getHeaderView();
        headerView.titleView.setVisibility(View.VISIBLE);
        headerView.titleView.setText("注册");
        headerView.leftImage.setVisibility(View.VISIBLE);
        headerView.leftImage.setClickable(true);
		codeEdit = (EditText) findViewById(R.id.act_register_code_edt);
		nextButton = (Button) findViewById(R.id.act_register_code_btn_next);
		resendButton = (Button) findViewById(R.id.act_register_code_btn_resend);
		hintText = (TextView) findViewById(R.id.act_register_code_txt);

		countdownSeconds = 60;
		mHandler.post(countdownTask);

		hintText.setText("您的手机号码是：+86" + phoneNumber
				+ "\n我们给您发送了一条短信，请将短信中的数字作为验证码填在下面");

		// Both lookups share one try block. If the first lookup throws, for example when the
		// metadata bundle is null, appCode stays 10001 and versionName stays null. A metadata
		// bundle without "code" gives 0 from Bundle.getInt.
		appCode = 10001;
		try {
			appCode = getPackageManager().getApplicationInfo("cn.talnerex.ddp",
					PackageManager.GET_META_DATA).metaData.getInt("code");
			versionName = getPackageManager().getPackageInfo(getPackageName(),
					0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

        headerView.leftImage.setOnClickListener(new RegisterCodeBackClickListener(this));
		nextButton.setOnClickListener(new RegisterCodeVerifyClickListener(this));
		resendButton.setOnClickListener(new RegisterCodeResendClickListener(this));
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (codeEdit != null) {
			codeEdit.clearFocus();
		}
	}
	/**
	 * Sends the login with the password stored by the 1203 branch, so it only makes sense after
	 * that reply. The loading dialog it opens is dismissed in the 1003 branch.
	 */
	final void submitRegistration() {
		showLoadingDialog("登陆中...");
		NetManager.login(appCode, phoneNumber, password, versionName,
                Build.VERSION.RELEASE, AppHelper.getDeviceInfo());
	}
	@Override
	protected boolean handleMessage(Message msg) {

		Bundle bundle = msg.getData();

		switch (msg.what) {
		case 1:
			if (nextIntent != null) {
				startActivity(nextIntent);
				finish();
			}
			break;
		case 1221: {
			// Matches the tag that checkUpdate is sent with in case 1239. A mismatch returns
			// false before the loading dialog is dismissed.
			if (!"ActivityRegisterCode".equals(bundle.getString("KEY_TASK_FLAG")))
				return false;
			dismissLoadingDialog();
			if (!bundle.getString("KEY_TASK_FLAG").equals("ActivityRegisterCode"))
				return false;

			// A missing code defaults to -1, which falls to the default branch and counts as a
			// failed verification.
			int result = bundle.getInt("KEY_RET_CODE", -1);
			String path = bundle.getString("KEY_NEW_VERSION_PATH");
			String desc = bundle.getString("KEY_NEW_VERSION_DESC");
			// Java matches case labels whatever their order, so the early default still catches
			// only unlisted codes. On -2 the update is optional and can be skipped. On -3 the
			// dialog has a single button, handled by RegisterCodeExitDialogListener.
			switch (result) {
				case 0:
					submitRegistration();
					break;
				default: {
					showVerifyFailed();
					break;
				}
				case -2: {
					new AlertDialog.Builder(ActivityRegisterCode.this)
							.setTitle("更新").setMessage(desc)
							.setPositiveButton("确定",
									new RegisterCodeUpdateDialogListener(
											ActivityRegisterCode.this, path))
							.setNegativeButton("取消",
									new RegisterCodeSkipUpdateDialogListener(
											ActivityRegisterCode.this))
							.setCancelable(false).create().show();
					break;
				}
				case -3: {
					new AlertDialog.Builder(ActivityRegisterCode.this)
							.setTitle("更新").setMessage(desc)
							.setPositiveButton("确定",
									new RegisterCodeExitDialogListener(
											ActivityRegisterCode.this, path))
							.setCancelable(false).create().show();
					break;
				}
				case -1000:
					showNetworkError();
					break;
			}
			break;
		}
		case 1203: {

			if (bundle != null) {
				// Replies to other tasks that share message 1203 are ignored.
				if (!bundle.getString("KEY_TASK_FLAG").equals(codeTaskFlag))
					break;
				int result = bundle.getInt("KEY_RET_CODE");
				String sysCallNumber;
				if (result == 0) {
					try {
						sysCallNumber = bundle
								.getString("KEY_SYS_CALL_NUMBER");

                        ApplicationDdp.getInstance().setSysCallNumber(sysCallNumber);
						password = bundle.getString("KEY_USER_PWD");
                        ApplicationDdp.getInstance().setUserPwd(password);

						NetManager.fetchContactImportType();
                        // Only when appCode is 10110 is the device id read. It is stored and
                        // uploaded only if its first character is a letter from A to F in either
                        // case, so an id that starts with a digit is skipped.
                        if(appCode == 10110){
                            try {
                                TelephonyManager tm = (TelephonyManager) getBaseContext()
                                        .getSystemService(Context.TELEPHONY_SERVICE);
                                String meid= tm.getDeviceId();
                                LogUtils.d(logTag, "14 位 meid = ", meid);
                                if (!StringUtils.isEmpty(meid)) {
                                    char c = meid.charAt(0);
                                    if (('A' <= c && 'F' >= c) || 'a' <=c && 'f' >= c) {
                                        ApplicationDdp.getInstance().setMeid(meid);
                                        NetManager.uploadMeid("ActivityRegisterCode", meid);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.d(logTag, "获取meid失败");
                            }
                        }
						// Returns true with the loading dialog still open; the 1445 branch later
						// dismisses it with "验证成功".
						return true;
					} catch (Exception e) {
						e.printStackTrace();
						break;
					}
				} else {
					dismissLoadingDialog("验证失败",
							OpResult.FAIL, true);
				}
			}
			break;
		}

		case 1001: {
			if (bundle != null) {
				if (!bundle.getString("KEY_TASK_FLAG").equals(getCodeTaskFlag))
					break;
				int ret = bundle.getInt("KEY_RET_CODE");
				if (ret == 0) {
					// Codes 0 and -6 both report the code as sent; every code other than 0, -3 and
					// -6 reports a failure.
					dismissLoadingDialog("验证码发送成功",
							OpResult.SUCCESS, true);
				} else if (ret == -3) {
					dismissLoadingDialog("连接服务器失败",
							OpResult.FAIL, true);
				} else if (ret == -6) {
					dismissLoadingDialog("验证码发送成功",
							OpResult.SUCCESS, true);
				} else {
					dismissLoadingDialog("验证码发送失败",
							OpResult.FAIL, true);
				}
			}
			break;
		}

		case 1003: {
			dismissLoadingDialog();
			int result = bundle.getInt("KEY_RET_CODE", -1);
			// Both ids default to 0, so a missing id fails the check below and leaves the stored
			// value unchanged.
			long userId = bundle.getLong("KEY_USER_ID", 0);
			long userAccount=bundle.getLong("KEY_USER_ACCOUNT",0);

			if (userId > 0) {
				ApplicationDdp.getInstance().setUserId(userId);
			}
			if(userAccount>0){
				ApplicationDdp.getInstance().setUserAccount(userAccount);
			}
			if (result >= 0) {
				try {
					// Closes the ActivityRegister instance that put itself on the application
					// object, then clears the reference. An exception here is only logged, so the
					// user still moves on to ActivityTab.
					if (ApplicationDdp.getInstance().getActivityRegister()!= null) {
                        ApplicationDdp.getInstance().getActivityRegister().finish();
                        ApplicationDdp.getInstance().setActivityRegister(null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				NetManager.fetchGroupInfo(null,
                        ApplicationDdp.getInstance().getDdpUserId());
				startActivity(new Intent(ActivityRegisterCode.this,
						ActivityTab.class));
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				finish();
			} else if (result == -1) {
				ApplicationDdp.getInstance().setUserTel("");
				ApplicationDdp.getInstance().setUserPwd("");
				showToast("验证未通过,请重新注册");
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				finish();
			} else if (result == -4) {
				ApplicationDdp.getInstance().setUserTel("");
				ApplicationDdp.getInstance().setUserPwd("");
				showToast("验证未通过,请重新注册");
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				finish();
			} else if (result == -1000) {
				showNetworkError();
			} else {
				showVerifyFailed();
			}
			// Every 1003 result returns true, unlike the branches above, which fall through to
			// return false.
			return true;
		}
		case 1445: {
			int result = bundle.getInt("KEY_RET_CODE");
			switch (result) {
			case 0: {
				dismissLoadingDialog("验证成功",
						OpResult.SUCCESS, false);
                // A missing import type is stored as 0.
                ApplicationDdp.getInstance().setContactImportType(bundle.getInt("KEY_CONTACT_IMPORT_TYPE", 0));
                showLoadingDialog("正在获取手机归属地");
                NetManager.fetchTelArea(telAreaTaskFlag,
						phoneNumber);
				break;
			}
			case -1000: {
                // The password is cleared, but the network dialog leaves the screen open so the
                // user can try again.
                ApplicationDdp.getInstance().setUserPwd("");
				showNetworkError();
				break;
			}
			default: {
				showVerifyFailed();
			}
			}
			break;
		}

		case 1239:
			// The tag is compared with equals on the constant, so a missing tag simply fails the
			// check.
			if (null != bundle
					&& telAreaTaskFlag.equals(bundle.get("KEY_TASK_FLAG"))) {
				switch (bundle.getInt("KEY_RET_CODE", -1)) {
				case 0:
					dismissLoadingDialog("获取手机归属地成功",
							OpResult.SUCCESS, false);
                    ApplicationDdp.getInstance().setAreaNum(bundle.getInt("KEY_AREA_NUM"));
                    ApplicationDdp.getInstance().setSpId(bundle.getInt("KEY_SP_ID"));
					showLoadingDialog("检查新版本...");
					// This caller tag is the one the 1221 branch checks for.
					NetManager.checkUpdate("ActivityRegisterCode",
							appCode, versionName, Build.VERSION.RELEASE, AppHelper.getDeviceInfo());
					break;
				case -1000:
                    ApplicationDdp.getInstance().setUserPwd("");
					showNetworkError();
					break;
				default:
					showVerifyFailed();
				}
			}
			break;
		}
		// Reached by every branch that breaks, including handled replies. Only a successful 1203
		// reply and each 1003 reply return true.
		return false;
	}

	/**
	 * The confirm button has no listener, so it only closes the dialog; the screen stays open.
	 */
	private void showNetworkError() {
		dismissLoadingDialog();
		new AlertDialog.Builder(ActivityRegisterCode.this).setTitle("提示")
				.setMessage(R.string.sys_net_error_tip)
				.setPositiveButton("确定", null).setCancelable(false).create()
				.show();
	}

	/**
	 * Clears the stored password before the dialog appears. The confirm button is handled by
	 * RegisterCodeFinishDialogListener.
	 */
	private void showVerifyFailed() {
        ApplicationDdp.getInstance().setUserPwd("");
		dismissLoadingDialog();
		new AlertDialog.Builder(ActivityRegisterCode.this).setTitle("提示")
				.setMessage("验证未通过,请稍后在试！")
				.setPositiveButton("确定", new RegisterCodeFinishDialogListener(this))
				.setCancelable(false).create().show();
	}

	/**
	 * A field initializer, so it exists before onCreate posts it and before finish removes it.
	 */
	Runnable countdownTask = new RegisterCodeCountdownTask(this);

}
