/*
 * Sends a friend request for a member number typed by the user and reports the server's answer.
 * The add button's handler parses the text to a long and calls NetManager.addFriend, tagged with
 * this class's simple name. The answer comes back as message 1051 in handleMessage, which acts
 * only when KEY_TASK_FLAG matches that tag. It maps each result code to a closing message on the
 * loading dialog. Only code -100 also broadcasts data change 5010, and only -108 opens a further
 * dialog offering member registration.
 */
package cn.talnerex.ddp.module.other;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.ActivityBase.OpResult;
import cn.talnerex.ddp.module.HeaderView;
import cn.talnerex.ddp.service.NetManager;

/**
 *  添加好友
 */
public class ActivityAddFriend extends ActivityBase implements View.OnClickListener {
    /**
     * Doubles as the task flag that ties a 1051 reply to this screen's request.
     */
    private final String tag = ActivityAddFriend.class.getSimpleName();

    private Button addButton;
    private EditText vipNumberEdit;

    /**
     * Holds the last number parsed; it is only used to send the request.
     */
    private long friendVipNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_friend_by_vip_nmber);

        registerBroadcastDdp();

        HeaderView headerView = getHeaderView();
        headerView.titleView.setVisibility(View.VISIBLE);
        headerView.titleView.setText("添加好友");

        headerView.leftImage.setVisibility(View.VISIBLE);

        vipNumberEdit = (EditText) findViewById(R.id.act_add_friend_by_vipNumber_edittext_number);
        addButton = (Button) findViewById(R.id.act_add_friend_by_vipNumber_btn_add);

        headerView.leftImage.setOnClickListener(new AddFriendFinishListener(this));
        addButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.act_add_friend_by_vipNumber_btn_add:
            String vipNumber = vipNumberEdit.getText().toString().trim();
            if (StringUtils.isEmpty(vipNumber)) {
                new AlertDialog.Builder(this).setTitle("提示").setMessage("请输入会员号！").setPositiveButton("确定", new AddFriendDismissListener(this)).show();
                return;
            }
            // Any exception in this block, such as a NumberFormatException for non-numeric or
            // too-long input, lands in the catch, which clears the field instead of sending.
            try {
                friendVipNumber = Long.parseLong(vipNumber);
                showLoadingDialog("正在发送请求！");
                NetManager.addFriend(tag, friendVipNumber);
            } catch (Exception e) {
                showToast("输入有误，请重新输入！");
                vipNumberEdit.setText("");
                return;
            }
            break;

        default:
            break;
        }
    }

    @Override
    protected boolean handleMessage(Message msg) {
        LogUtils.debug(tag, "接收到消息了：msg.what = " + msg.what);

        switch (msg.what) {
        case 1051:
            Bundle data = msg.getData();
            String reqTag = data.getString("KEY_TASK_FLAG");
            if (tag.equals(reqTag)) {
                // A missing code reads as -1, which falls through to the generic failure message.
                int code = data.getInt("KEY_RET_CODE", -1);
                LogUtils.info(tag, "lRetCode = " + code);

                if (code == 0) {
                    dismissLoadingDialog("您的请求已发送成功，等待验证", OpResult.SUCCESS, true);
                } else if (code == -1000) {
                    dismissLoadingDialog(getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
                } else if (code == -100) {
                    // -100 means the friend was added at once rather than left pending, so other
                    // screens are told through data change 5010.
                    dismissLoadingDialog("添加好友成功", OpResult.SUCCESS, true);
                    ApplicationDdp.getInstance().sendDataChange(5010, null);
                } else if (code == -101) {
                    // Reported as success because nothing more is needed: the two are already
                    // friends or a request is already pending.
                    dismissLoadingDialog("对方已经是自己的好友或者已经向对方提出了好友申请", OpResult.SUCCESS, true);
                } else if (code == -102) {
                    dismissLoadingDialog("您在对方的黑名单中或者对方在您的黑名单中", OpResult.FAIL, true);
                } else if (code == -103) {
                    dismissLoadingDialog("对方好友已满", OpResult.FAIL, true);
                } else if (code == -104) {
                    dismissLoadingDialog("您的好友已满", OpResult.FAIL, true);
                } else if (code == -105) {
                    dismissLoadingDialog("该会员号不存在", OpResult.FAIL, true);
                } else if (code == -106) {
                    dismissLoadingDialog("自己不能增加自己为好友", OpResult.FAIL, true);
                } else if (code == -107) {
                    dismissLoadingDialog("对方不是VIP", OpResult.FAIL, true);
                } else if (code == -108) {
                    dismissLoadingDialog("您不是VIP", OpResult.FAIL, true);
                    // Not cancelable, so the user must choose between registering and going back.
                    new AlertDialog.Builder(this).setTitle("提示").setMessage("该功能仅对会员开放，请注册对对碰会员，享受更多精彩功能。").setPositiveButton("注册会员", new AddFriendVipListener(this))
                            .setNegativeButton("返回", new AddFriendCancelListener(this)).setCancelable(false).show();
                } else {
                    dismissLoadingDialog("添加好友失败", OpResult.FAIL, true);
                }
            }
            break;

        default:
            break;
        }

        // Always false, whether or not the message was handled here.
        return false;
    }

}
