package cn.talnerex.ddp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import cn.talnerex.ddp.common.utils.AppHelper;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.ActivityTab;
import cn.talnerex.ddp.module.other.ActivityGuide;
import cn.talnerex.ddp.service.NetManager;

import java.util.Timer;

/**
 * 启动画面。新安装或升级后首次启动先显示欢迎画面（ActivityGuide）。新用户显示注册按钮；
 * 已保存手机号和密码时先检查新版本（1221），再自动登录（1003），成功后进入ActivityTab。
 */
public class ActivityMain extends ActivityBase {

	private final String taskFlag = "ActivityMain";
	private Button registerButton;
	private Timer timer;
	/** Set by takeShowGuide when this launch shows the guide first. */
	private boolean introduce;
	String versionName;
	int appCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_main);
		registerBroadcastDdp();
		registerButton = (Button) findViewById(R.id.act_main_register);
		registerButton.setOnClickListener(new RegisterOnClickListener(this));

		// Same lookup as ActivityRegisterCode: 10001 stays if the metadata cannot be read.
		appCode = 10001;
		try {
			appCode = getPackageManager().getApplicationInfo("cn.talnerex.ddp",
					PackageManager.GET_META_DATA).metaData.getInt("code");
			versionName = getPackageManager().getPackageInfo(getPackageName(),
					0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 安装信息只发送一次，回复成功后由DdpNetResponseListener记录
		if (!ApplicationDdp.getInstance().isSendInstallInfo()) {
			NetManager.sendInstallInfo(versionName + "." + appCode);
		}
		// The splash stays for one second; SplashTimerTask then posts message 1.
		timer = new Timer();
		timer.schedule(new SplashTimerTask(this), 1000);
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * Runs on the Timer thread when the splash time is over, so it does no view work: it only takes
	 * the new version's guide mark, once; message 1 decides the next step.
	 */
	final void takeShowGuide() {
		introduce = ApplicationDdp.getInstance().isShowGuide();
		ApplicationDdp.getInstance().setShowGuide(false);
	}

	/**
	 * 登录（1003），使用保存的手机号和密码
	 */
	final void continueLaunch() {
		showLoadingDialog("登陆中...");
		NetManager.login(appCode, ApplicationDdp.getInstance().getUserTel(),
				ApplicationDdp.getInstance().getUserPwd(), versionName,
				Build.VERSION.RELEASE, AppHelper.getDeviceInfo());
	}

	private void showRegister() {
		registerButton.setVisibility(View.VISIBLE);
	}

	private void showMessageDialog(String message, DialogInterface.OnClickListener listener) {
		dismissLoadingDialog();
		new AlertDialog.Builder(this).setTitle("提示").setMessage(message)
				.setPositiveButton("确定", listener).setCancelable(false).create().show();
	}

	@Override
	protected boolean handleMessage(Message msg) {
		Bundle bundle = msg.getData();

		switch (msg.what) {
		case 1: {
			if (introduce) {
				// 显示欢迎画面; entering it from its last page starts this screen again, which goes on.
				Intent intent = new Intent(this, ActivityGuide.class);
				intent.putExtra("KEY_INT_ARRAYR", new int[] {R.drawable.new_version_intro_1,
						R.drawable.new_version_intro_2, R.drawable.new_version_intro_3});
				intent.putExtra("KEY_ASSIST", ActivityMain.class);
				startActivity(intent);
				finish();
			} else if (StringUtils.isEmpty(ApplicationDdp.getInstance().getUserTel())
					|| StringUtils.isEmpty(ApplicationDdp.getInstance().getUserPwd())) {
				showRegister();
			} else {
				showLoadingDialog("检查新版本...");
				NetManager.checkUpdate(taskFlag, appCode, versionName,
						Build.VERSION.RELEASE, AppHelper.getDeviceInfo());
			}
			return true;
		}
		case 1221: {
			if (!taskFlag.equals(bundle.getString("KEY_TASK_FLAG")))
				return false;
			dismissLoadingDialog();
			String path = bundle.getString("KEY_NEW_VERSION_PATH");
			String desc = bundle.getString("KEY_NEW_VERSION_DESC");
			switch (bundle.getInt("KEY_RET_CODE", -1)) {
			case 0:
				continueLaunch();
				break;
			case -2:
				new AlertDialog.Builder(this).setTitle("更新").setMessage(desc)
						.setPositiveButton("确定", new DownloadContinueOnClickListener(this, path))
						.setNegativeButton("取消", new ContinueOnClickListener(this))
						.setCancelable(false).create().show();
				break;
			case -3:
				new AlertDialog.Builder(this).setTitle("更新").setMessage(desc)
						.setPositiveButton("确定", new DownloadExitOnClickListener(this, path))
						.setNegativeButton("退出", new ExitOnClickListener(this))
						.setCancelable(false).create().show();
				break;
			case -1000:
				showMessageDialog(getString(R.string.sys_net_error_tip), new CloseOnClickListener(this));
				break;
			default:
				showMessageDialog("检查新版本失败", new FinishOnClickListener(this));
				break;
			}
			return true;
		}
		case 1003: {
			dismissLoadingDialog();
			int result = bundle.getInt("KEY_RET_CODE", -1);
			long userId = bundle.getLong("KEY_USER_ID", 0);
			long userAccount = bundle.getLong("KEY_USER_ACCOUNT", 0);
			if (result >= 0) {
				// Only positive ids overwrite the stored ones, as in ActivityRegisterCode.
				if (userId > 0) {
					ApplicationDdp.getInstance().setUserId(userId);
				}
				if (userAccount > 0) {
					ApplicationDdp.getInstance().setUserAccount(userAccount);
				}
				NetManager.fetchGroupInfo(null, ApplicationDdp.getInstance().getDdpUserId());
				// MEID saved at registration but not yet accepted (state 0 or an error) is sent again.
				String meid = ApplicationDdp.getInstance().getMeid();
				if (ApplicationDdp.getInstance().getUploadMeidState() <= 0 && !StringUtils.isEmpty(meid)) {
					NetManager.uploadMeid(taskFlag, meid);
				}
				// A tab screen already running (re-login after 24 hours) is brought back, not stacked.
				Intent intent = new Intent(this, ActivityTab.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				finish();
			} else if (result == -1 || result == -4) {
				ApplicationDdp.getInstance().setUserTel("");
				ApplicationDdp.getInstance().setUserPwd("");
				showToast("验证未通过,请重新注册");
				showRegister();
			} else if (result == -3) {
				showMessageDialog("连接服务器失败", new ExitDialogOnClickListener(this));
			} else if (result == -1000) {
				showMessageDialog(getString(R.string.sys_net_error_tip), new QuitOnClickListener(this));
			} else {
				showMessageDialog("登录失败,请稍后再试！", new FinishDialogOnClickListener(this));
			}
			return true;
		}
		}
		return false;
	}
}
