/*
 * Shows the invite details for one contact, whose number, nickname and an already-invited flag
 * come in as intent extras. The send button's listener starts the invite. handleMessage then takes
 * the result for this screen's task flag and updates the button: success leaves it disabled as
 * "已邀请", announces the change with message 5014 and sets result 1, while any failure enables it
 * again.
 */
package cn.talnerex.ddp.module.friends;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;
import cn.talnerex.ddp.service.HeadUtils;

/**
 * 邀请详情
 */
public class ActivityInvite extends ActivityBase
{
    private final String tag = "ActivityInvite";
    private HeaderView headerView;
    private ImageView headAvatar;
    private TextView nameView;
    private TextView phoneView;
    private TextView stateTipView;
    Button sendButton;
    private final String taskFlag = "ACT_FRIEND_INVITE_CONTECT";
    String phoneNumber;
    private String nickname;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_friends_invite_details);
        registerBroadcastDdp();
        Intent intent = getIntent();
        headerView = getHeaderView();
        headerView.titleView.setVisibility(View.VISIBLE);
        headerView.titleView.setText("邀请详情");
        headerView.leftImage.setVisibility(View.VISIBLE);
        // The number picks the default avatar below and is shown as is. It may be null if the
        // extra is absent.
        phoneNumber = intent.getStringExtra("KEY_USER_TEL");
        nickname = intent.getStringExtra("KEY_NICKNAME");
        headAvatar = (ImageView)findViewById(R.id.act_friends_invite_detail_head);
        headAvatar.setImageResource(HeadUtils.getDefaultHeadResId(phoneNumber));
        nameView = (TextView)findViewById(R.id.act_friends_invite_detail_name);
        nameView.setText(nickname);
        phoneView = (TextView)findViewById(R.id.act_friends_invite_detail_phonenum);
        phoneView.setText(phoneNumber);
        stateTipView = (TextView)findViewById(R.id.act_friends_invite_detail_state_tip);
        stateTipView.setText(nickname + "还未激活电话对对碰");
        sendButton = (Button)findViewById(R.id.act_friends_invite_detail_send_btn);
        // 是否已邀请过标记
        if (1 == intent.getIntExtra("INVITE_FLAG", 0))
        {
            updateSendButton(false);
        }
        sendButton.setOnClickListener(new InviteSendClickListener(this));
        headerView.leftImage.setOnClickListener(new InviteCloseClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Finishes on Back but still passes the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 更新邀请按钮状态 参数：是否可邀请
     */
    private void updateSendButton(boolean isEnable)
    {
        if (isEnable)
        { // 可邀请
            sendButton.setEnabled(true);
            sendButton.setTextColor(Color.WHITE);
            sendButton.setText("发送邀请");
            sendButton.setBackgroundResource(R.drawable.sys_green_button);
        }
        else
        { // 已邀请
            sendButton.setEnabled(false);
            sendButton.setTextColor(0xff4c4c4c);
            sendButton.setText("已邀请");
            sendButton.setBackgroundResource(R.drawable.act_friends_invited_btn);
        }
    }
    
    @Override
    protected boolean handleMessage(Message msg) 
    {
        // Stays false except on success, so failures and other messages are reported as unhandled.
        boolean isHandled = false;
        LogUtils.d(tag,"收到消息啦！msg.what=",msg.what);
        Bundle data = msg.getData();
        // Read before the switch. A missing code counts as -1, the plain failure case.
        int resultCode = data.getInt("KEY_RET_CODE", -1);
        switch (msg.what)
        {
        case 1231:
            // Results from other task flags are ignored.
            if (!taskFlag.equals(data.getString("KEY_TASK_FLAG")))
                break;
            if (resultCode == 0)
            {
                dismissLoadingDialog("邀请成功！", ActivityBase.OpResult.SUCCESS, true);
                updateSendButton(false);
                // 邀请成功后，发送通知到InviteList界面刷新
                ApplicationDdp.getInstance().sendDataChange(5014, new Bundle());
                // Result 1 tells ActivityContactDetail that this contact is now invited.
                setResult(1);
                isHandled = true;
            }
            else if (-1 == resultCode)
            {
                dismissLoadingDialog("邀请失败！", ActivityBase.OpResult.FAIL, true);
                updateSendButton(true);
            }else if (-1000 == resultCode)
            {
                dismissLoadingDialog(getString(R.string.sys_net_error_tip), ActivityBase.OpResult.FAIL, true);
                updateSendButton(true);
            }
            else
            {
                // Any code other than 0, -1 and -1000 re-enables sending so that the user can try
                // again.
                dismissLoadingDialog("未知错误", ActivityBase.OpResult.FAIL, true);
                updateSendButton(true);
            }
            break;
        default:
            break;
        }
        return isHandled;
    }
}
