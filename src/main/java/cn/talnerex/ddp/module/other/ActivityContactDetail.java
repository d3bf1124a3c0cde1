/*
 * Resolves one contact's nickname and number, fills the header, labels and default avatar from
 * them, and attaches a listener object built with this activity to each clickable view.
 * handleMessage switches on msg.what and acts only on replies whose KEY_TASK_FLAG equals one of
 * this activity's task strings. It returns false for any other reply. The shared state is
 * nickname, userTel, checkResult and callLogList. The rename branch writes the new name to the
 * label, to nickname and to two remark stores. The invite-check branch shows or hides
 * inviteLayout.
 */
package cn.talnerex.ddp.module.other;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.model.GET_CALL_LOG_LIST_ITEMS;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;
import cn.talnerex.ddp.module.friends.FriendDataManager;
import cn.talnerex.ddp.service.DdpManager;
import cn.talnerex.ddp.service.HeadUtils;
import cn.talnerex.ddp.service.ServiceRequests;

import java.util.ArrayList;

/**
 * Shows one contact's name, number and call log. With KEY_ASSIST 1 (the default) the name and
 * number come from intent extras; any other mode reads the entry at KEY_INDEX from the call log
 * list.
 */
public class ActivityContactDetail extends ActivityBase {
	private HeaderView headerView;

	ImageView headImage;
	private TextView nameText;
	private TextView numberText;

	private RelativeLayout callButton;
	private RelativeLayout numberLayout;
	private Button editNameButton;
	private RelativeLayout inviteLayout;

	private CallLogSection callLogSection;
	/**
	 * Replaced on each successful call-log reply with the KEY_LIST value, and wrapped in a new
	 * CallLogAdapter each time.
	 */
	private ArrayList callLogList;
	private int itemIndex;
	Context context;
	public final String tag = "ActivityContactDetail";
	
	/**
	 * Starts at 2, the value that hides the invite row. A successful invite check overwrites it,
	 * and onActivityResult sets it to 1.
	 */
	int checkResult = 2;
	private int assistMode = 1;
	private final int defaultMode = 1;
	private AlertDialog.Builder freeCallDialog;
	private AlertDialog.Builder registerDialog;
	
	public final String getCallLogTask = "ActivityContactDetail_GetCallLog";
	public final String modifyNicknameTask = "ActivityContactDetail_ModifyNickname";
	public final String checkInviteUserTask = "ActivityContactDetail_CheckInviteUser";
	public final int maxRetries = 5;
	public final int invalidValue = -1;
	/**
	 * Not assigned in this class. The 1433 success branch copies it into nickname, the label and
	 * both remark stores, so it must hold the new name before that reply is handled.
	 */
	String newNickname;
	
	String nickname;	// 当前的联系人的备注名，如果没有则是未知。
	String userTel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 添加主体窗口
		setContentView(R.layout.act_contact_detail);

		registerBroadcastDdp();

		// 得到上下文
		context = this;
		// Read in both modes, but only used below when assistMode is not 1.
		itemIndex = getIntent().getIntExtra("KEY_INDEX", 0);
		assistMode = getIntent().getIntExtra("KEY_ASSIST", defaultMode);
		if (assistMode == 1) {
			nickname = getIntent().getStringExtra("KEY_NICKNAME");
			userTel = getIntent().getStringExtra("KEY_USER_TEL");
		} else {
			// KEY_INDEX defaults to 0, so it must be a valid position in the call log list or get()
			// throws.
			userTel = ((GET_CALL_LOG_LIST_ITEMS)DdpManager.getFriendsModule().getCallLogs().get(itemIndex)).getUserTel();
			// A null or empty remark, as judged by StringUtils.isEmpty, falls back to the
			// placeholder name.
			String lTmpRemark = DdpManager.getMainModule().getRemark(userTel);
			if (!StringUtils.isEmpty(lTmpRemark)) {
				nickname = lTmpRemark;
			} else {
				nickname = "未知";
			}
		}
			
		headerView = getHeaderView();
		headerView.titleView.setVisibility(View.VISIBLE);
		headerView.titleView.setText("好友资料");
		headerView.rightImage.setVisibility(View.VISIBLE);

		// 初始化通话记录按钮和号码选择栏
		numberLayout = (RelativeLayout) findViewById(R.id.contacts_layout_number);
		editNameButton = (Button) findViewById(R.id.contacts_btn_edit_name);
		callButton = (RelativeLayout) findViewById(R.id.contacts_btn_call);
		inviteLayout = (RelativeLayout)findViewById(R.id.contact_invite_friend_btn);

		headImage = (ImageView) findViewById(R.id.contacts_headImage);
		nameText = (TextView) findViewById(R.id.contacts_text_view_name);
		numberText = (TextView) findViewById(R.id.contacts_text_view_number);

		nameText.setText(nickname);
		numberText.setText(userTel);
		// The avatar here depends only on userTel, so it does not change when the nickname is
		// edited.
		headImage.setImageResource(HeadUtils.getDefaultHeadResId(userTel));
		callLogSection = new CallLogSection(this);

		// 添加监听器
		numberLayout.setOnClickListener(new NumberCallClickListener(this));
		headerView.rightImage.setOnClickListener(new ContactFinishListener(this));
		editNameButton.setOnClickListener(new NicknameDialogHolder(this));
		callButton.setOnClickListener(new CallButtonListener(this));
		inviteLayout.setOnClickListener(new InviteClickListener(this));
		headImage.setOnClickListener(new AvatarClickListener(this));
		
		// 手机号码才检查邀请状态
		if (userTel.startsWith("1")) {
			ServiceRequests.checkInviteUser(checkInviteUserTask, userTel);
		}
	}

	@Override
	protected boolean handleMessage(Message msg) {
		LogUtils.debug(tag, "接收到消息了：msg.what = " + msg.what);
		// Becomes true only inside a branch whose task flag matched. Mismatched replies fall
		// through with false.
		boolean lret = false;
		int lResultCode;
		Bundle lData = null;

		switch (msg.what) {
		case 1423:
			lData = msg.getData();

			if (!getCallLogTask.equals(lData.getString("KEY_TASK_FLAG"))) {
				break;
			}

			// Called before the result code is checked, so the head becomes clickable on success
			// and failure alike.
			callLogSection.setHeadClickable();

			// A missing code defaults to -1 and is therefore handled as the failure case.
			lResultCode = lData.getInt("KEY_RET_CODE", -1);

			LogUtils.debug(tag, "result code:" + lResultCode);

			// 校验返回码，如果返回的是成功，那么就去判断类型，来决定下一步动作。
			switch (lResultCode) {
			case 0:
				dismissLoadingDialog();
				callLogList = (ArrayList) lData.getSerializable("KEY_LIST");
				CallLogAdapter callLogAdapter = new CallLogAdapter(this,
						callLogList);
				callLogSection.setAdapter(callLogAdapter);
				callLogSection.setExpanded(true);
				callLogSection.setAllLoaded();
				break;
			case -1:
				dismissLoadingDialog("获取通话记录失败", OpResult.FAIL, true);
				break;
			case -1000:
				dismissLoadingDialog();
				showToast(getString(R.string.sys_net_error_tip));
				break;
			// Unlisted codes change nothing on screen, but the reply still counts as handled (lret
			// true).
			default:
				break;
			}

			lret = true;
			break;
		case 1433:
			lData = msg.getData();

			if (!modifyNicknameTask.equals(lData.getString("KEY_TASK_FLAG"))) {
				break;
			}

			lResultCode = lData.getInt("KEY_RET_CODE", -1);

			LogUtils.debug(tag, "result code:" + lResultCode);

			// 校验返回码，如果返回的是成功，那么就去判断类型，来决定下一步动作。
			switch (lResultCode) {
			case 0:
				dismissLoadingDialog("修改成功", OpResult.SUCCESS, true);
				nameText.setText(newNickname);
				nickname = newNickname;				
				// Order on success: label, nickname field, FriendDataManager (with user id 0L),
				// the main module's remark map, then a data-change notification with code 5008.
				FriendDataManager.updateRemark(0L, userTel, newNickname);
				DdpManager.getMainModule().putRemark(userTel, newNickname);
				ApplicationDdp.getInstance().sendDataChange(5008, null);
				break;
			case -1:
				dismissLoadingDialog("修改失败", OpResult.FAIL, true);
				break;
			case -1000:
				dismissLoadingDialog(getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
				break;
			case -4:
				dismissLoadingDialog("很抱歉，您的输入的名称不合法，请重新输入", OpResult.FAIL, true);
				break;
			default:
				break;
			}
			lret = true;
			break;
		case 1421:
			lData = msg.getData();

			if (!getCallLogTask.equals(lData.getString("KEY_TASK_FLAG"))) {
				break;
			}

			lResultCode = lData.getInt("KEY_RET_CODE", -1);
			// getLong returns 0 when the extra is absent. Through the branches below, that shows
			// the register dialog.
			long lCallDuration = lData.getLong("KEY_CALL_DURATION");

			LogUtils.debug(tag, "result code:" + lResultCode + ";call duration:" + lCallDuration);

			// 校验返回码，如果返回的是成功，那么就去判断类型，来决定下一步动作。
			switch (lResultCode) {
			case 0:
				dismissLoadingDialog();
				// -1 calls out at once. 0 and other negatives show the register dialog. Positive
				// values are seconds, formatted into the free-call tip.
				if (lCallDuration == -1L) {
					callOut();
				} else if (lCallDuration <= 0) {
					// Built once, on the first exhausted reply, and reused on later ones.
					if (registerDialog == null)
						registerDialog = new AlertDialog.Builder(ActivityContactDetail.this)
								.setTitle("提示")
								.setIcon(android.R.drawable.ic_dialog_info)
								.setMessage("您今天的免费通话时长已用完,现在注册成为会员,立即享受不限时免费通话")
								.setPositiveButton("立即注册",
										new ContactVipListener(this))
								.setNegativeButton("返回",
										new CallDialogDismissListener(this));
					registerDialog.show();
				} else {
					String lTipStr = "您是电话对对碰免费用户，今天可以免费通话";
					long hours = lCallDuration / 3600;
					long minutes = (lCallDuration - hours * 60 * 60) / 60;
					long seconds = lCallDuration - hours * 60 * 60 - minutes
							* 60;
					if (hours != 0) {
						lTipStr += hours + "小时";
					}
					if (minutes != 0) {
						lTipStr += minutes + "分";
					}
					if (seconds != 0) {
						if (hours != 0 && minutes == 0) {
							lTipStr += minutes + "分";
						}
						lTipStr += seconds + "秒。";
					}
					if (minutes != 0 && seconds == 0) {
						lTipStr += "钟";
					}
					if (hours == 0 && minutes == 0 && seconds == 0) {
						lTipStr += "0秒。";
					}
					LogUtils.debug(tag, lTipStr);
					// The builder is cached, but setMessage runs on every reply, so the dialog
					// shows the latest duration.
					if (freeCallDialog == null)
						freeCallDialog = new AlertDialog.Builder(
								ActivityContactDetail.this).setTitle("提示")
								.setIcon(android.R.drawable.ic_dialog_info)
								.setPositiveButton("确定",
										new CallConfirmListener(this))
								.setNegativeButton("取消",
										new CallDialogCancelListener(this));
					freeCallDialog.setMessage(lTipStr);
					freeCallDialog.show();
				}
				break;
			case -1:
				dismissLoadingDialog("呼叫失败", OpResult.FAIL, true);
				break;
			case -2:
				dismissLoadingDialog("很抱歉，该号码不允许呼叫", OpResult.FAIL, true);
				break;
			case -1000:
				dismissLoadingDialog(getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
				break;
			default:
				break;
			}
			lret = true;
			break;
		case 1237:
			lData = msg.getData();

			if (!checkInviteUserTask.equals(lData.getString("KEY_TASK_FLAG"))) {
				break;
			}

			lResultCode = lData.getInt("KEY_RET_CODE", -1);
			
			// Defaults to 0 when absent, which counts as a visible-invite value below.
			int lCheckResult = lData.getInt("KEY_CHECK_RESULT");
			LogUtils.debug(tag,
					"result code:" + lResultCode + ";lCheckResult:"
							+ lCheckResult);
			if (lResultCode == 0) {
				checkResult = lCheckResult;
				// 2 hides the row, and 0 or 1 shows it. Any other value is stored in checkResult
				// but leaves visibility unchanged.
				if (checkResult == 2) {
					inviteLayout.setVisibility(View.GONE);
				} else if (checkResult == 1
						|| checkResult == 0) {
					inviteLayout.setVisibility(View.VISIBLE);
				}
			}
			lret = true;
			break;
		default:
			break;
		}

		return lret;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent result) {
		// Any request code with result 1 sets checkResult to 1. The invite row's visibility is not
		// touched here.
		if (resultCode == 1) {
			checkResult = 1;
		}
		super.onActivityResult(requestCode, resultCode, result);
	}
}
