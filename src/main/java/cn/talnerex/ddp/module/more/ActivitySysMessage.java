/*
 * Shows the counts of pending voice messages and friend-add messages, and lets the user open
 * either kind when its count is positive. onCreate draws both counts from the values cached in
 * ApplicationDdp. A click shows a loading dialog and sends a NetManager request. handleMessage
 * only acts on replies whose KEY_TASK_FLAG equals TAG. One pair of reply cases stores a fresh
 * count and redraws its button, and the other pair sets pendingAction and calls callOut(). When
 * the activity resumes after such a call, onResume asks once for the matching count and clears
 * pendingAction.
 */
package cn.talnerex.ddp.module.more;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.ActivityBase.OpResult;
import cn.talnerex.ddp.module.HeaderView;
import cn.talnerex.ddp.service.NetManager;

/**
 * 系统消息
 */
public class ActivitySysMessage extends ActivityBase implements View.OnClickListener {

    private TextView tvMsgCount;

    private HeaderView header;

    private TextView tvFriendAddCount;

    /**
     * Passed to every NetManager call here and compared with each reply's KEY_TASK_FLAG, so
     * changing it on only one side would make replies be dropped.
     */
    private final String TAG = "ActivitySysMessage";

    /**
     * Last known voice-message count. Zero or less greys out btnPhone and hides its label.
     */
    private int msgCount;

    private int friendAddCount;

    private final int ACTION_UPDATE_PHONE = 0x01;
    private final int ACTION_UPDATE_FRIEND = 0x03;

    /**
     * Values for pendingAction. NONE means there is nothing to refresh. CALL_PHONE and CALL_FRIEND
     * record which call was just placed, so onResume refetches that count.
     */
    private final int ACTION_NONE = 0x00;
    private final int ACTION_CALL_PHONE = 1;
    private final int ACTION_CALL_FRIEND = 2;

    /**
     * Set only by the successful call cases in handleMessage, and cleared by onResume right after
     * it sends the refetch.
     */
    private int pendingAction = ACTION_NONE;

    private Button btnPhone;
    private Button btnFriendAddMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_more_sys_leave_msg);
        registerBroadcastDdp();

        header = getHeaderView();
        header.titleView.setVisibility(View.VISIBLE);
        header.titleView.setText("系统消息");
        header.leftImage.setVisibility(View.VISIBLE);
        tvMsgCount = (TextView) findViewById(R.id.act_more_msg_count);
        tvFriendAddCount = (TextView) findViewById(R.id.act_more_friend_add_count);
        btnPhone = (Button) findViewById(R.id.act_more_msg_phone);
        btnFriendAddMsg = (Button) findViewById(R.id.act_more_friend_add_msg_btn);
        header.leftImage.setOnClickListener(new SysMessageFinishListener(this));

        // Starts from the cached counts so the screen shows numbers without waiting on the
        // network.
        msgCount = ApplicationDdp.getInstance().getVoiceMsgCount();
        friendAddCount = ApplicationDdp.getInstance().getFriendAddMsgCount();

        tvMsgCount.setText("" + msgCount);
        tvFriendAddCount.setText("" + friendAddCount);

        // A positive count attaches this activity as listener, which also makes the button
        // clickable again after an earlier setClickable(false). Zero or less greys the button out,
        // makes it non-clickable and hides the label. For example, friendAddCount 3 gives a bright
        // button labelled "3".
        if (friendAddCount > 0) {
            btnFriendAddMsg.setBackgroundResource(R.drawable.act_more_msg_phone);
            btnFriendAddMsg.setOnClickListener(this);
            tvFriendAddCount.setVisibility(View.VISIBLE);

        } else {
            btnFriendAddMsg.setBackgroundResource(R.drawable.act_more_msg_phone_dark);
            btnFriendAddMsg.setClickable(false);
            tvFriendAddCount.setVisibility(View.GONE);
        }

        if (msgCount > 0) {
            tvMsgCount.setText("" + msgCount);
            btnPhone.setBackgroundResource(R.drawable.act_more_msg_phone);
            btnPhone.setOnClickListener(this);
            tvMsgCount.setVisibility(View.VISIBLE);
        } else {
            btnPhone.setBackgroundResource(R.drawable.act_more_msg_phone_dark);
            btnPhone.setClickable(false);
            tvMsgCount.setVisibility(View.GONE);
        }

    }

    @Override
    protected boolean handleMessage(Message msg) {
        boolean success = false;
        LogUtils.debug(TAG, "接收到消息了：msg.what = " + msg.what);
        // Codes of 100 and up are read as request replies that carry a Bundle.
        if (msg.what < 100) {
            switch (msg.what) {
            }
        } else {
            final Bundle bundle = msg.getData();
            // Returns false for replies tagged for another task, leaving the views untouched.
            if (!TAG.equals(bundle.getString("KEY_TASK_FLAG"))) {
                return false;
            }
            // Defaults to -1 when the key is absent, so a reply with no code falls into the
            // generic failure branch. -1000 shows the network-error tip instead.
            int retCode = bundle.getInt("KEY_RET_CODE", -1);
            switch (msg.what) {

                case 1417:

                    if (retCode == 0) {
                        dismissLoadingDialog();
                        // Stores the fresh count in this field and in ApplicationDdp before
                        // sendDataChange, so the cache is already current when the change is
                        // announced. The button is then redrawn by the same rule as in onCreate.
                        friendAddCount = bundle.getInt("KEY_COUNT", 0);
                        ApplicationDdp.getInstance().setFriendAddMsgCount(friendAddCount);
                        ApplicationDdp.getInstance().sendDataChange(5005, null);
                        if (friendAddCount > 0) {
                            btnFriendAddMsg.setBackgroundResource(R.drawable.act_more_msg_phone);
                            btnFriendAddMsg.setOnClickListener(this);
                            tvFriendAddCount.setText("" + friendAddCount);
                            tvFriendAddCount.setVisibility(View.VISIBLE);

                        } else {
                            btnFriendAddMsg.setBackgroundResource(R.drawable.act_more_msg_phone_dark);
                            btnFriendAddMsg.setClickable(false);
                            tvFriendAddCount.setVisibility(View.GONE);
                        }
                    } else if (retCode == -1000) {
                        dismissLoadingDialog(getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
                    } else {
                        dismissLoadingDialog("获取数据失败", OpResult.FAIL, true);
                    }
                    break;

                case 1419:

                    if (retCode == 0) {
                        dismissLoadingDialog();
                        // Recorded before callOut(), so the next onResume knows to refetch the
                        // friend-add count.
                        pendingAction = ACTION_CALL_FRIEND;
                        callOut();
                    } else if (retCode == -1000) {
                        dismissLoadingDialog(getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
                    } else {
                        dismissLoadingDialog("呼出失败", OpResult.FAIL, true);
                    }
                    break;

                case 1413:
                    if (retCode == 0) {
                        dismissLoadingDialog();
                        //获取语音条数成功
                        msgCount = bundle.getInt("KEY_COUNT", 0);
                        ApplicationDdp.getInstance().setVoiceMsgCount(msgCount);
                        ApplicationDdp.getInstance().sendDataChange(5005, null);
                        if (msgCount > 0) {
                            tvMsgCount.setText("" + msgCount);
                            btnPhone.setBackgroundResource(R.drawable.act_more_msg_phone);
                            btnPhone.setOnClickListener(ActivitySysMessage.this);
                            tvMsgCount.setVisibility(View.VISIBLE);
                        } else {
                            btnPhone.setBackgroundResource(R.drawable.act_more_msg_phone_dark);
                            btnPhone.setClickable(false);
                            tvMsgCount.setVisibility(View.GONE);
                        }
                    } else if (retCode == -1000) {
                        dismissLoadingDialog(getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
                    } else {
                        dismissLoadingDialog("获取数据失败", OpResult.FAIL, true);
                    }
                    break;

                case 1415:
                    if (retCode == 0) {
                        dismissLoadingDialog();
                        // Same as the friend case, but this marks the voice-message count for
                        // refetching on resume.
                        pendingAction = ACTION_CALL_PHONE;
                        callOut();
                    } else if (retCode == -1000) {
                        dismissLoadingDialog(getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
                    } else {
                        dismissLoadingDialog("呼出失败", OpResult.FAIL, true);
                    }
                    break;
            }
        }
        return success;
    }

    /**
     * Only buttons with a positive count have this listener. Every branch of each matching reply
     * case dismisses the loading dialog shown here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_more_msg_phone:
                showLoadingDialog("正在进入");
                NetManager.listenVoiceMsg(TAG);
                break;
            case R.id.act_more_friend_add_msg_btn:
                showLoadingDialog("正在进入");
                NetManager.listenFriendAddMsg(TAG);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume(). Each call triggers exactly one refetch, because
        // pendingAction is reset as soon as the request is sent.
        switch (pendingAction) {
            case ACTION_CALL_PHONE:
                showLoadingDialog("正在更新数据");
                NetManager.fetchVoiceMsgCount(TAG);
                pendingAction = ACTION_NONE;
                break;
            case ACTION_CALL_FRIEND:
                showLoadingDialog("正在更新数据");
                NetManager.fetchFriendAddCount(TAG);
                pendingAction = ACTION_NONE;
                break;
        }
        super.onResume();
    }
}
