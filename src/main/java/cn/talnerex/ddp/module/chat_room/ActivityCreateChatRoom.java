/*
 * Screen for creating a chat room with a name and an optional password. onCreate reads the user's
 * cached detail. With none cached it posts MSG_GET_USER_DETAIL; a user level of 0, cached or
 * fetched, raises a register dialog. switchPassword shows or hides the password rows.
 * createChatRoom checks the inputs locally, stores roomPassword and posts MSG_CREATE_ROOM, whose
 * handler sends the request. Replies arrive in handleMessage and are matched by task flag; the
 * create reply either finishes the screen or shows a message picked by its return code.
 */
package cn.talnerex.ddp.module.chat_room;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.model.USER_DETAIL_RS;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.ActivityBase.OpResult;
import cn.talnerex.ddp.module.HeaderView;
import cn.talnerex.ddp.service.HeadUtils;
import cn.talnerex.ddp.service.NetManager;

public class ActivityCreateChatRoom extends ActivityBase{

	private final String TAG = ActivityCreateChatRoom.class.getSimpleName();
	
	private HeaderView headerView;

	EditText roomNameEdit;

	private ImageButton cleanButton;

	Button toggleButton;
	/**
	 * Starts false to match the hidden password rows and is flipped only by switchPassword. While
	 * false, createChatRoom skips the confirm-match check.
	 */
	boolean passwordEnabled = false;
	
	RelativeLayout passwordLayout1;
	RelativeLayout passwordLayout2;
	RelativeLayout passwordLayout3;
	
	EditText passwordEdit;
	EditText passwordConfirmEdit;
	
	private Button finishButton;
	
	TextView createPwdText;
	
	private ImageView backImage;

	/**
	 * Filled from the cached detail in onCreate or from the fetched detail in handleMessage; only
	 * the onCreate value prefills the room name.
	 */
	private String nickname=null;
	
	private final String CREATE_TASK_FLAG = "CHAT_ROOM_CREATE";
	private final String USER_DETAIL_TASK_FLAG = "CHAT_ROOM_GETUSERDETAIL";
	
	private long userId;
	private long accountId;
	
	/**
	 * Both ids are posted to this activity's own handler, so the network calls start from
	 * handleMessage rather than from a click.
	 */
	private final int MSG_GET_USER_DETAIL = 5;
	private final int MSG_CREATE_ROOM = 6;
	/**
	 * Written by createChatRoom just before it posts MSG_CREATE_ROOM and read by that handler.
	 * Posting MSG_CREATE_ROOM from anywhere else would send whatever value was stored last.
	 */
	String roomPassword;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		registerBroadcastDdp();
		setContentView(R.layout.act_chatroom_create);
		headerView = getHeaderView();
		headerView.titleView.setVisibility(View.VISIBLE);
		headerView.titleView.setText("创建聊天室");

		headerView.leftImage.setVisibility(View.VISIBLE);
		headerView.leftImage.setImageResource(R.drawable.sys_header_btn_back);
		headerView.leftImage.setClickable(true);
		
		roomNameEdit = (EditText) findViewById(R.id.act_chatroom_create_edt_roomname);
		
		cleanButton = (ImageButton) findViewById(R.id.act_chatroom_create_clean_btn);
		
		toggleButton = (Button) findViewById(R.id.act_chatroom_create_btn_onoff);
		
		passwordLayout1 = (RelativeLayout) findViewById(R.id.act_chatroom_create_pwd1);
		passwordLayout2 = (RelativeLayout) findViewById(R.id.act_chatroom_create_pwd2);
		passwordLayout3 = (RelativeLayout) findViewById(R.id.act_chatroom_create_pwd3);
		 
		backImage = (ImageView) findViewById(R.id.img_left);
		passwordEdit = (EditText) findViewById(R.id.act_chatroom_create_edt_pwd);
		passwordConfirmEdit = (EditText) findViewById(R.id.act_chatroom_create_edt_pwdconfirm);
		
		finishButton = (Button) findViewById(R.id.act_chatroom_create_btn_finish);
		
		backImage.setClickable(true);
		
		createPwdText = (TextView) findViewById(R.id.act_chatroom_create_txt_createpwd);
		
		// Hidden at start because passwordEnabled starts false; switchPassword makes them visible.
		passwordLayout2.setVisibility(View.INVISIBLE);
		passwordLayout3.setVisibility(View.INVISIBLE);
		
		userId = ApplicationDdp.getInstance().getDdpUserId();
		accountId = ApplicationDdp.getInstance().getUserAccount();
		USER_DETAIL_RS lcDetail = HeadUtils.getUserDetail(userId);
		
		// With no cached detail, nickname is still null at the check below, so the room name is
		// prefilled with the account id.
		if(lcDetail == null){
			mHandler.sendEmptyMessage(MSG_GET_USER_DETAIL);
		}else{
			nickname = lcDetail.getNickname();
			// A cached level of 0 blocks the screen with the register dialog before anything is
			// entered.
			if(lcDetail.getUser_lv()== 0){
				showRegisterDialog();
			}
		}
		// For example, a nickname of "  " trims to empty, so an account id of 10086 is shown as
		// "10086".
		if(nickname!=null && !nickname.trim().equals("")){
			roomNameEdit.setText(nickname);
		}else{
			roomNameEdit.setText(""+accountId);
		}
		backImage.setOnClickListener(new CreateChatRoomCloseClickListener(this));
		cleanButton.setOnClickListener(new CreateChatRoomClearClickListener(this));
		toggleButton.setOnClickListener(new CreateChatRoomConfirmClickListener(this));
		finishButton.setOnClickListener(new CreateChatRoomSendClickListener(this));
		passwordConfirmEdit.setOnEditorActionListener(new CreateChatRoomEditorActionListener(this));

	}
	/**
	 * Not cancelable, so back or outside taps cannot dismiss it; the user must choose one of its
	 * two buttons.
	 */
	private void showRegisterDialog(){
		new AlertDialog.Builder(this)
		.setTitle("提示")
		.setMessage("该功能仅对会员开放，请注册对对碰会员，享受更多精彩功能")
		.setPositiveButton("注册会员",new CreateChatRoomVipDialogListener(this))
		.setNegativeButton("返回", new CreateChatRoomExitDialogListener(this))
		.setCancelable(false)
		.show();
	}

	// switches the room password on or off and clears both password inputs
	void switchPassword(){
		if(!passwordEnabled){
			toggleButton.setBackgroundResource(R.drawable.act_yes_press);
			toggleButton.setText("是");
			toggleButton.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			toggleButton.setTextColor(Color.WHITE);
			passwordLayout1.setBackgroundResource(R.drawable.act_more_top_bg);
			passwordLayout2.setVisibility(View.VISIBLE);
			passwordLayout3.setVisibility(View.VISIBLE);
		}else{
			toggleButton.setBackgroundResource(R.drawable.act_yes_normal);
			toggleButton.setText("否");
			toggleButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			toggleButton.setTextColor(Color.GRAY);
			passwordLayout1.setBackgroundResource(R.drawable.act_more_only_one_bg);
			passwordLayout2.setVisibility(View.INVISIBLE);
			passwordLayout3.setVisibility(View.INVISIBLE);
		}
		// Runs on both branches, so text typed while the password was on never carries over after
		// a toggle.
		passwordEdit.setText("");
		passwordConfirmEdit.setText("");
		// Flipped only after the styling, so the branch above reads the state being left.
		passwordEnabled = !passwordEnabled;
		createPwdText.setPadding(7, 0, 0, 0);
	}

	// checks the room name and password, then asks for the room to be created
	void createChatRoom(){
		// The trimmed name is measured: "  abcdefghi " trims to 9 characters and is rejected,
		// while exactly 8 passes.
		if(roomNameEdit.getText().toString().trim().length() > 8){
			showToast("聊天室名称过长，请重新输入聊天室名称");
		}else{
			roomPassword = passwordEdit.getText().toString();
			// The password is not trimmed: "1234567" (7) is rejected, while "123456" or an empty
			// string passes.
			if(roomPassword.length() > 6){
				showTipDialog("聊天室密码最大为6位数，请重新输入密码");
			}else{
				String confirmPassword = passwordConfirmEdit.getText().toString();
				// With the password off, the confirm field is ignored and the password field's
				// text, empty after any toggle, is sent as is.
				if(passwordEnabled && !roomPassword.equals(confirmPassword)){
					new AlertDialog.Builder(this)
					.setTitle("错误")
					.setMessage("两次输入的密码不一致，请重新输入")
					.setPositiveButton("确定", new CreateChatRoomCancelDialogListener(this))
					.setCancelable(false)
					.show();
				}else{
					if(roomPassword == null){
						roomPassword = "";
					}
					// The name sent is the untrimmed field text, read again in the handler.
					mHandler.sendEmptyMessage(MSG_CREATE_ROOM);
				}
			}
		}
	}

	@Override
	protected boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_GET_USER_DETAIL: {
			showLoadingDialog("正在获取用户资料...");
			NetManager.fetchGroupInfo(USER_DETAIL_TASK_FLAG, userId);
			 return true;
		}
		case MSG_CREATE_ROOM: {
			showLoadingDialog("正在为您创建聊天室，请稍等...");
			// The emptiness test runs after the loading dialog is shown, so an empty name closes
			// that dialog with a failure note instead of sending a request.
			if (StringUtils.isEmpty(roomNameEdit.getText().toString())) {
				dismissLoadingDialog("聊天室名称不能为空", OpResult.FAIL, true);
			} else {
				NetManager.createChatRoom(CREATE_TASK_FLAG, roomPassword, roomNameEdit.getText().toString());
			}
			return true;
		}
		case 1027: {
			Bundle data = msg.getData();
			LogUtils.d(TAG, data.getString("KEY_TASK_FLAG"));
			// Replies tagged for other tasks fall through to break and return false.
			if (USER_DETAIL_TASK_FLAG.equals(data.getString("KEY_TASK_FLAG"))) {
				// A reply without a return code counts as -1 and takes the failure path, which
				// closes the screen.
				int lRetCode = data.getInt("KEY_RET_CODE", -1);
				LogUtils.d(TAG, "lRetCode=" + lRetCode);
				if (lRetCode == 0) {
					dismissLoadingDialog("获取用户资料成功", OpResult.SUCCESS, false);
					USER_DETAIL_RS detail = (USER_DETAIL_RS) data.getSerializable("KEY_USER_DETAIL");
					nickname = detail.getNickname();
					LogUtils.d(TAG, "user level=" + detail.getUser_lv());
					// A level above 0 lets the user stay and fill in the form; level 0 or below
					// raises the register dialog.
					if (detail.getUser_lv() > 0){
						return true;
					}else{
						showRegisterDialog();
					}
				} else {
					dismissLoadingDialog();
					showToast("获取用户资料失败");
					finish();
				}
				
				return true;
			}
			break;
		}
		case 1039: {
			Bundle data = msg.getData();
			if (data.getString("KEY_TASK_FLAG").equals(CREATE_TASK_FLAG)) {
				int lRetCode = data.getInt("KEY_RET_CODE", -1);
				// For example, a code of -3 shows the full-room message. Codes outside 0 to -5 get
				// the generic failure text, and a missing code (-1) shows the non-member text.
				// Only success finishes the screen; failures keep the inputs for another try.
				if (lRetCode == 0) {
					dismissLoadingDialog("创建聊天室成功", OpResult.SUCCESS, false);
					callOut();
					finish();
				} else if (lRetCode == -1) {
					dismissLoadingDialog("失败，非会员不能开启自建聊天室", OpResult.FAIL, true);
				} else if (lRetCode == -2) {
					dismissLoadingDialog("失败，密码错误", OpResult.FAIL, true);
				} else if (lRetCode == -3) {
					dismissLoadingDialog("会员聊天室已满", OpResult.FAIL, true);
				} else if(lRetCode == -4){
					dismissLoadingDialog("很抱歉，您的聊天室名称包含了特殊字符，请重新输入", OpResult.FAIL, true);
				}else if(lRetCode==-5){
					dismissLoadingDialog("聊天室密码不符合规则，只允许数字", OpResult.FAIL, true);
				}else {
					dismissLoadingDialog("创建聊天室失败", OpResult.FAIL, true);
				}
			}
			break;
		}
		}
		// Reached by unmatched ids and by every create reply.
		return false;
	}
	
	
}
