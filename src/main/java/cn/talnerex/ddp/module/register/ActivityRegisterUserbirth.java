/*
 * Last registration step: takes the nickname and sex from intent extras, starts the date picker at
 * 1 January 1990 and waits for a 1055 reply tagged COMPLETE_USER_INFO. On code 0 it clears the
 * need-complete flag and updates the cached user detail in the local database. If no detail is
 * cached, it fetches group info instead. It then sets result 0 and finishes. Other codes show a
 * failure and keep the screen open.
 */
package cn.talnerex.ddp.module.register;

import android.os.Bundle;
import android.os.Message;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.db.DbManager;
import cn.talnerex.ddp.model.USER_DETAIL_RS;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;
import cn.talnerex.ddp.service.HeadUtils;
import cn.talnerex.ddp.service.NetManager;

public class ActivityRegisterUserbirth extends ActivityBase {
	// 日期控件
	DatePicker birthPicker;
	// 完成注册按钮
	private Button completeButton;
	String nickname;
	/**
	 * birthYear, birthMonth and birthDay are never written in this class. The save step reads
	 * birthMonth as zero-based, as DatePicker gives it.
	 */
	int sex, birthYear, birthMonth, birthDay, age;
    private final String taskFlag="COMPLETE_USER_INFO";//用于判断是否进行当前步骤
    private HeaderView headerView;
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
        LogUtils.d("登录测试", "ActivityRegisterUserbirth:");
		setContentView(R.layout.act_register_userbirth);
		registerBroadcastDdp();

        headerView=getHeaderView();
        headerView.titleView.setVisibility(View.VISIBLE);
		headerView.titleView.setText("你的生日");
		headerView.leftImage.setVisibility(View.VISIBLE);
		birthPicker = (DatePicker) findViewById(R.id.act_register_userbirth_dtpicker);
		completeButton = (Button) findViewById(R.id.act_register_userbirth_btncomplete);

		nickname = getIntent().getStringExtra("KEY_NICKNAME");
		sex = getIntent().getIntExtra("KEY_SEX", 0);

		// DatePicker months are zero-based, so 0 is January; no change listener is attached.
		birthPicker.init(1990, 0, 1, null);
		Time time = new Time();
		time.setToNow();

		// Based only on the current year minus 1991 and never on the picked date, and nothing in
		// this class updates it.
		age = time.year - 1991;

        headerView.leftImage.setOnClickListener(new RegisterUserbirthBackClickListener(this));
		completeButton.setOnClickListener(new RegisterUserbirthNextClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back always finishes the screen and consumes the key, without setting a result.
			finish();
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}

	@Override
	protected boolean handleMessage(Message msg) {
        LogUtils.d("登录测试", "消息:" + msg.what);
		boolean ret = false;
		switch (msg.what) {
		case 1055: {
			Bundle bundle = msg.getData();
			// Replies to other tasks that share message 1055 are ignored.
			if (!bundle.getString("KEY_TASK_FLAG").equals(taskFlag))
				break;
			int repsonseCode = bundle.getInt("KEY_RET_CODE", -1);
            LogUtils.d("登录测试", "消息:ON_USER_INFO_COMPLETE" + repsonseCode);
			if (repsonseCode == 0) {
                ApplicationDdp.getInstance().setNeedCompleteUserInfo(false);
				dismissLoadingDialog();
				showToast("保存成功");

				// Updates the cached detail with what was entered. The birthday is joined without
				// zero padding, the picker's zero-based month plus one: 5 January 1990 becomes "1990-1-5".
				USER_DETAIL_RS userDetailRs = HeadUtils
						.getUserDetail(ApplicationDdp.getInstance().getDdpUserId());
				if (userDetailRs != null) {
					userDetailRs.setNickname(nickname);
					userDetailRs.setBirthday(birthYear + "-" + (birthMonth + 1) + "-"
							+ birthDay);
					userDetailRs.setSex(sex);
					DbManager.getInstance().getUserDetailDb()
							.saveUserDetail(userDetailRs);
				} else {
					NetManager.fetchGroupInfo(null,
                            ApplicationDdp.getInstance().getDdpUserId());
				}

				// Result 0 also makes ActivityRegisterInfo.onActivityResult close that screen.
				setResult(0);
				finish();
			} else if (repsonseCode == -101) {
				// Each failure code dismisses with OpResult.FAIL and leaves the screen open for
				// another try.
				dismissLoadingDialog("保存失败。", OpResult.FAIL, true);
			} else if (repsonseCode == -1000) {
				dismissLoadingDialog(getString(R.string.sys_net_error_tip),
						OpResult.FAIL, true);
			} else {
				dismissLoadingDialog("保存失败", OpResult.FAIL, true);
			}
			break;
		}
		}
		// Returns false even after a matching reply has been handled.
		return ret;
	}

}
