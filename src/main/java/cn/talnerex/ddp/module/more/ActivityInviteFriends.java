/*
 * Shows how many friends the user has invited and how many succeeded, and hands an invite list to
 * the friends module. onCreate shows a loading dialog and calls NetManager.fetchUserInviteInfo
 * with taskFlag. Replies tagged with that flag arrive either as 1455, which fills in the two
 * counts, or as 1435, which stores the list and opens ActivityInviteList. Error codes close the
 * dialog with a message, and a 5014 message repeats the fetch.
 */
package cn.talnerex.ddp.module.more;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;
import cn.talnerex.ddp.module.friends.ActivityInviteList;
import cn.talnerex.ddp.service.DdpManager;
import cn.talnerex.ddp.service.NetManager;

import java.util.ArrayList;

public class ActivityInviteFriends extends ActivityBase {
    private TextView inviteStatusText;
    private Button inviteButton;
    private HeaderView headerView;
    private final String logTag = "ActivityInviteFriends";
    String taskFlag = logTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_more_invite_friends);

        registerBroadcastDdp();

        showLoadingDialog(getString(R.string.sys_loading_tip));
        NetManager.fetchUserInviteInfo(taskFlag);

        headerView = getHeaderView();
        headerView.titleView.setVisibility(View.VISIBLE);
        headerView.titleView.setText("邀请好友");

        headerView.leftImage.setVisibility(View.VISIBLE);

        inviteButton = (Button) findViewById(R.id.invite_friends_btn);
        inviteStatusText = (TextView) findViewById(R.id.invite_friends_text);
        // Shows 0 and 0 until the 1455 reply brings the real counts.
        showInviteCounts(0, 0);

        /*listeners*/
        headerView.leftImage.setOnClickListener(new InviteFriendsCloseClickListener(this));
        inviteButton.setOnClickListener(new InviteFriendsListClickListener(this));
    }

    /**
     * The red spans rely on fixed offsets: 您已邀请 is 4 characters and 人，已成功邀请 adds 7, so the second
     * number starts at 11 plus the first number's length. For 12 and 3 the text is
     * 您已邀请12人，已成功邀请3人, with red at [4,6) and [13,14); editing either phrase means changing these
     * offsets.
     */
    private void showInviteCounts(int inviteCounts, int successCounts) {
        Integer invite = inviteCounts;
        Integer success = successCounts;
        String tip = "您已邀请" + invite.toString() + "人，已成功邀请" + success.toString() + "人";
        Spannable sp = Spannable.Factory.getInstance().newSpannable(tip);
        int inviteLength = invite.toString().length();
        int successLength = success.toString().length();
        sp.setSpan(new ForegroundColorSpan(Color.RED), 4, 4 + inviteLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.RED), 11 + inviteLength, 11 + inviteLength + successLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        inviteStatusText.setText(sp);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        Bundle b = msg.getData();
        // The return code is read once for every message; when absent it is -1.
        int code = b.getInt("KEY_RET_CODE", -1);
        LogUtils.d(logTag, "收到消息了：msg.what=", msg.what);
        switch (msg.what) {
            // invite list result
            case 1435:
                if (taskFlag.equals(b.getString("KEY_TASK_FLAG"))) {
                    if (code == 0) {
                        ArrayList inviteList = (ArrayList) b.getSerializable("KEY_LIST");
                        // The list goes to the friends module before ActivityInviteList starts,
                        // and the intent itself carries no extras.
                        DdpManager.getFriendsModule().addPending(true, inviteList);
                        dismissLoadingDialog();
                        startActivity(new Intent(this, ActivityInviteList.class));

                    } else if (code == -2) {
                        // -2 means the invite quota is full; it is shown with OpResult.SUCCESS,
                        // not FAIL.
                        dismissLoadingDialog("对不起！您的邀请已满不能继续邀请。", OpResult.SUCCESS, true);
                    } else if (code == -1000) {
                        dismissLoadingDialog(getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
                    } else if (code == -1) {
                        // -1, which also covers a reply without a return code, reports that the
                        // list could not be fetched.
                        dismissLoadingDialog("获取列表失败", OpResult.FAIL, true);
                    } else {
                        dismissLoadingDialog("未知错误", OpResult.FAIL, true);
                    }
                }
                break;
            // invite counts result
            case 1455:
                if (taskFlag.equals(b.getString("KEY_TASK_FLAG"))) {
                    if (code == 0) {
                        dismissLoadingDialog();
                        showInviteCounts(b.getInt("KEY_INVITE_COUNT"), b.getInt("KEY_SUCCESS_COUNT"));
                    } else if (code == -1000) {
                        dismissLoadingDialog(getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
                    } else {
                        dismissLoadingDialog("未知错误", OpResult.FAIL, true);
                    }
                }
                break;
            // reload the invite counts
            case 5014:
                // 5014 is acted on without a task-flag check and repeats the fetch made in
                // onCreate.
                showLoadingDialog(getString(R.string.sys_loading_tip));
                NetManager.fetchUserInviteInfo(taskFlag);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
