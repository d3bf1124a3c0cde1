/*
 * Builds the "more" screen: it binds the rows of the act_more layout, sends their taps through
 * onClick, and turns NetManager replies into UI changes in handleMessage. onCreate and onResume
 * read cached values from ApplicationDdp and start requests tagged with task strings. Each reply
 * comes back as a message whose KEY_TASK_FLAG decides whether this screen acts on it. The call-me
 * toggle keeps the confirmed callMeState and the requested pendingCallMeState, which stay equal
 * except while a set request awaits its 1407 reply. The activity-zone row stays hidden until a
 * reply brings a non-empty assist value, and the free-call-time row appears only after a 1449
 * reply with open type 0.
 */
package cn.talnerex.ddp.module.more;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.model.USER_DETAIL_RS;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;
import cn.talnerex.ddp.service.HeadUtils;
import cn.talnerex.ddp.service.NetManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 更多界面
 */
public class ActivityMore extends ActivityBase implements View.OnClickListener {

    /**
     * Static handle that the constructor overwrites, so it refers to the most recently constructed
     * ActivityMore.
     */
    private static ActivityMore instance = null;
    /**
     * 上下文
     */
    Context context;
    private RelativeLayout myInfoLayout;
    /**
     * 找我吧View
     */
    private RelativeLayout callMeLayout;
    /**
     * 运营VIPView
     */
    private RelativeLayout operateVipLayout;
    /**
     * 联系客服View
     */
    private RelativeLayout callServerLayout;
    /**
     * 约会小助手View
     */
    private RelativeLayout ddpHelperLayout;
    /**
     * 关于约会View
     */
    private RelativeLayout aboutDdpLayout;
    /**
     * 获取免费通话时长view
     */
    private RelativeLayout getFreeCallTimeLayout;
    /**
     * 系统消息view
     */
    private RelativeLayout sysLeaveMsgLayout;
    /**
     * 新请求处理信息提示view
     */
    private ImageView newMsgImg;
    /**
     * 活动专区view
     */
    private RelativeLayout activityZoneLayout;
    /**
     * 活动专区 热图
     */
    ImageView activityZoneHotImg;
    /**
     * 获取免费通话时长 提示View
     */
    private ImageView freeCallTimeNewImg;
    /**
     * 找我吧提示状态View
     */
    private TextView callMeTip;
    /**
     * 找吧图标view
     */
    private ImageView callMeStateImg;
    /**
     * 注册和注销view
     */
    private TextView registerText;
    /**
     * Passed to checkFreeCallTime in onCreate; className holds the same text, so the 1449 reply to
     * that call passes the className check.
     */
    private final String tag = "ActivityMore";
    private final String className = "ActivityMore";
    /**
     * 自己的用户信息
     */
    private USER_DETAIL_RS userDetail = null;
    /**
     * 用户是否被加载
     */
    private boolean userLoaded = false;
    /**
     * 最后请求时间
     */
    private long lastFetchTime = 0;
    /**
     * call状态
     */
    private int callMeState = 2;
    /**
     * 带确认call me
     */
    private int pendingCallMeState = 2;
    /**
     * call me 开照
     */
    private final int STATE_OPEN = 1;
    /**
     * call me 关闭
     */
    private final int STATE_CLOSE = 2;
    /**
     * 更多找我吧
     */
    private final String TASK_CALL_ME = "MORE_CALL_ME";
    /**
     * Flag for the read-only situation fetch in onResume; case 1409 ignores replies carrying any
     * other flag.
     */
    private final String TASK_CALL_ME_GET = "MORE_CALL_ME_GET";
    /** 拉取活动专区信息任务标识 */
    private final String TASK_GET_ACTIVITY_ZONE_INFO = "FLAG_GET_ACTIVITY_ZONE_INFO";
    /** 无 */
    private final int NONE_CODE = 0;
    /**
     * Flag for the customer-service call; case 1069 acts only on replies carrying it.
     */
    private final String TASK_CALL_SERVICE = "MORE_CALL_SERVICE";
    String activityZoneInfo = null;

    /**
     * 构造函数
     */
    public ActivityMore() {
        instance = this;
    }

    /**
     * 获取实例
     * 
     * @return 实例
     */
    public static ActivityMore getInstance() {
        // Returns the last constructed screen, or builds one with a plain constructor call, and
        // such an object has not gone through onCreate.
        if (instance == null) {
            instance = new ActivityMore();
        }
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册广播接收者
        registerBroadcastDdp();
        // Set before any listener or dialog is created, since onClick builds its Intents and
        // AlertDialog from this field.
        context = this;
        setContentView(R.layout.act_more);
        HeaderView hv = getHeaderView();
        hv.titleView.setVisibility(View.VISIBLE);
        hv.titleView.setText("更多");

        myInfoLayout = (RelativeLayout) findViewById(R.id.act_more_my_info);
        callMeLayout = (RelativeLayout) findViewById(R.id.act_more_call_me);
        callMeStateImg = (ImageView) findViewById(R.id.act_more_callme_state);
        callMeTip = (TextView) findViewById(R.id.act_more_call_me_tip);
        // The toggle first shows the cached situation, and pending starts equal to it so no change
        // counts as in flight.
        callMeState = ApplicationDdp.getInstance().getSituation();
        pendingCallMeState = callMeState;
        updateCallMeState(callMeState);
        operateVipLayout = (RelativeLayout) findViewById(R.id.act_more_operate_vip);
        callServerLayout = (RelativeLayout) findViewById(R.id.act_more_call_server);
        ddpHelperLayout = (RelativeLayout) findViewById(R.id.act_more_ddp_helper);
        aboutDdpLayout = (RelativeLayout) findViewById(R.id.act_more_about_ddp);

        sysLeaveMsgLayout = (RelativeLayout) findViewById(R.id.act_more_sys_leave_msg_Layout);

        registerText = (TextView) findViewById(R.id.act_more_register);
        newMsgImg = (ImageView) findViewById(R.id.act_more_new_msg_img);
        // The badge shows when either the friend-add count or the voice count is above zero; case
        // 5005 and the system-message tap repeat the same test.
        if (ApplicationDdp.getInstance().getFriendAddMsgCount() > 0
                || ApplicationDdp.getInstance().getVoiceMsgCount() > 0) {
            newMsgImg.setVisibility(View.VISIBLE);
        } else {
            newMsgImg.setVisibility(View.GONE);
        }

        activityZoneLayout = (RelativeLayout) findViewById(R.id.act_more_activity_zone);
        activityZoneHotImg = (ImageView) findViewById(R.id.act_more_activity_zone_hot_img);
        // Both start hidden; only case 1235 makes them visible.
        activityZoneLayout.setVisibility(View.GONE);
        activityZoneHotImg.setVisibility(View.GONE);
        updateAboutDdpNewImg();

        // The reply arrives as message 1449, and until then the free-call-time row has no click
        // listener.
        NetManager.checkFreeCallTime(tag);

        myInfoLayout.setOnClickListener(this);
        callMeLayout.setOnClickListener(this);
        operateVipLayout.setOnClickListener(this);
        callServerLayout.setOnClickListener(this);
        ddpHelperLayout.setOnClickListener(this);
        aboutDdpLayout.setOnClickListener(this);
        sysLeaveMsgLayout.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        // A missing cached detail triggers a group-info request, and userLoaded stays false, so
        // the next onResume reads the cache again.
        if (!userLoaded) {
            userDetail = HeadUtils.getUserDetail(ApplicationDdp.getInstance()
                    .getDdpUserId());
            if (userDetail != null) {
                userLoaded = true;
                // A non-zero user level labels the button for cancelling membership, zero labels
                // it for registering; cases 5003 and 5004 can later overwrite the label.
                if (userDetail.getUser_lv() != 0) {
                    registerText.setText("注销会员");
                } else {
                    registerText.setText("注册会员");
                }
            } else {
                NetManager.fetchGroupInfo(tag, ApplicationDdp.getInstance()
                        .getDdpUserId());
            }
        }
        long cur = System.currentTimeMillis();
        // 10 * 60 * 1000 = 600000 ms. lastFetchTime starts at 0, so the first resume always
        // refreshes; a resume four minutes after the last refresh skips both requests.
        if (cur - lastFetchTime > 10 * 60 * 1000) {
            // The what value 2 matches the handleMessage case that requests the activity-zone
            // info.
            mHandler.sendEmptyMessage(2);
            NetManager.fetchSituation(TASK_CALL_ME_GET);
            lastFetchTime = cur;
        }
        super.onResume();
    }

    public final void showExitDialog() {
        // Uses the application's context rather than this activity.
        showExitDlg(ApplicationDdp.getInstance().getContext(), true);
    }

    private void updateAboutDdpNewImg() {
        View newImg = findViewById(R.id.act_more_about_ddp_new_img);
        // The new-image marker follows isFocIntroShown; case 5005 calls this again to refresh it.
        if (ApplicationDdp.getInstance().isFocIntroShown()) {
            newImg.setVisibility(View.VISIBLE);
        } else {
            newImg.setVisibility(View.GONE);
        }
    }

    /**
     * 点击函数
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.act_more_my_info:
            startActivity(new Intent(context, ActivityMyInfo.class));
            break;
        case R.id.act_more_call_me:
            String tipStr;
            // The prompt is chosen from the confirmed state, not the pending one.
            if (callMeState == STATE_CLOSE) {
                tipStr = "开启找我吧，将会有陌生朋友找您聊天，是否确认开启";
            } else {
                tipStr = "关闭找我吧，陌生朋友将不能找您聊天，是否确认关闭";
            }
            // Both buttons get this activity; the toggle request itself is built in case 1 of
            // handleMessage.
            new AlertDialog.Builder(context).setTitle("提示").setMessage(tipStr)
                    .setPositiveButton("确认", new MoreConfirmClickListener(this))
                    .setNegativeButton("取消", new MoreNoopClickListener(this))
                    .create().show();

            break;
        case R.id.act_more_operate_vip:
            // Reads the cache again on every tap. With no cached detail it shows a toast and opens
            // nothing; a level above 0 opens the unregister screen.
            userDetail = HeadUtils.getUserDetail(ApplicationDdp.getInstance()
                    .getDdpUserId());
            if (userDetail != null) {
                if (userDetail.getUser_lv() > 0) {
                    startActivity(new Intent(context,
                            ActivityUnRegisterVip.class));
                } else {
                    startActivity(new Intent(context,
                            ActivityRegisterVip.class));
                }
                break;
            }
            showToast("获取信息失败");
            break;
        case R.id.act_more_get_free_call_time:// 点击后隐藏新提示
            // freeCallTimeNewImg is assigned in case 1449 in the same branch that attaches this
            // listener, so this tap can happen only after that assignment. Clearing the flag then
            // posting 5005 lets case 5005 recompute the badges.
            if (ApplicationDdp.getInstance().isShowFreeCallTime()) {
                ApplicationDdp.getInstance().setShowFreeCallTime(false);
                freeCallTimeNewImg.setVisibility(View.GONE);
                ApplicationDdp.getInstance().sendDataChange(5005, null);
            }
            startActivity(new Intent(context, ActivityGetFreeCallTime.class));
            break;
        case R.id.act_more_sys_leave_msg_Layout:
            // Opens the message list only when the same counts that drive the badge are positive.
            if (ApplicationDdp.getInstance().getFriendAddMsgCount() > 0
                    || ApplicationDdp.getInstance().getVoiceMsgCount() > 0) {
                startActivity(new Intent(context, ActivitySysMessage.class));
            } else {
                showToast("目前没有系统消息");
            }

            break;
        case R.id.act_more_call_server:
            // The loading dialog and the service-line request happen in case 0 of handleMessage.
            mHandler.sendEmptyMessage(0);
            break;
        case R.id.act_more_ddp_helper:
            startActivity(new Intent(context, ActivityHelp.class));
            break;
        case R.id.act_more_about_ddp:
            startActivity(new Intent(context, ActivityAboutDdp.class));
            break;

        default:
            break;
        }
    }

    /**
     * 更新call me的状态
     * 
     * @param state
     *            状态
     */
    private void updateCallMeState(int state) {
        LogUtils.info(tag, state);
        // Only 1 counts as open; any other value, including 0, draws the closed look.
        if (state == STATE_OPEN) {
            callMeStateImg.setImageResource(R.drawable.act_more_call_me_open);
            callMeTip.setText("已开启");
            callMeTip.setTextColor(0xff3f9323);
        } else {
            callMeStateImg.setImageResource(R.drawable.act_more_call_me_close);
            callMeTip.setText("已关闭");
            callMeTip.setTextColor(0xff7c7c7c);
        }
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // Message codes 0, 1 and 2 are local commands; the larger codes are replies or data-change
        // notices read from the message Bundle.
        LogUtils.debug(tag, "接收到消息了：msg.what = " + msg.what);
        switch (msg.what) {
        case 0:
            showLoadingDialog("正在为你呼叫客服，请稍等...");
            NetManager.callServiceLine(TASK_CALL_SERVICE);
            return true;
        case 1:
            // Rereads the cached situation before toggling. Example: 1 gives 2 (close); 2 gives 3,
            // which wraps to 1 (open); 0 gives 1.
            callMeState = ApplicationDdp.getInstance().getSituation();
            pendingCallMeState = callMeState + 1;
            if (pendingCallMeState > STATE_CLOSE) {
                pendingCallMeState = STATE_OPEN;
            }
            showLoadingDialog("正在为您设置...");
            // The result returns as message 1407 with the TASK_CALL_ME flag.
            NetManager.setSituation(TASK_CALL_ME, pendingCallMeState);
            return true;
        case 2:
            NetManager.fetchActivityZone(TASK_GET_ACTIVITY_ZONE_INFO);
            return true;
        case 1069:
            Bundle data = msg.getData();
            String task = data.getString("KEY_TASK_FLAG");
            // A missing return code defaults to -1 and counts as failure. Success dismisses the
            // dialog and calls out; failure returns false.
            if (task.equals(TASK_CALL_SERVICE)) {
                int code = data.getInt("KEY_RET_CODE", -1);
                if (code == 0) {
                    dismissLoadingDialog();
                    callOut();
                } else {
                    dismissLoadingDialog();
                    showToast("呼叫失败，请稍后再试");
                    return false;
                }
                return true;
            }

            return false;
        case 1409:
            data = msg.getData();
            int code = data.getInt("KEY_RET_CODE", -1);
            String taskFlag = data.getString("KEY_TASK_FLAG");
            // Even a matching reply leaves through the break, so this case ends with the method's
            // final false.
            if (!TASK_CALL_ME_GET.equals(taskFlag)) {
                return false;
            }
            if (code == 0) {
                // Falls back to the current state when the reply has no KEY_SITUATION, so the
                // refresh below is then skipped. A toggle still awaiting its 1407 keeps its
                // pending value.
                int situation = data.getInt(
                        "KEY_SITUATION", callMeState);
                // Writes back to the application cache and redraws only when the fetched value
                // differs from the confirmed one.
                if (situation != callMeState) {
                    callMeState = situation;
                    ApplicationDdp.getInstance().setSituation(callMeState);
                    updateCallMeState(callMeState);
                }
            }
            break;
        case 1407:
            data = msg.getData();
            taskFlag = data.getString("KEY_TASK_FLAG");
            if (!TASK_CALL_ME.equals(taskFlag)) {
                return false;
            }
            code = data.getInt("KEY_RET_CODE", -1);
            dismissLoadingDialog();
            if (code == 0) {
                // Success commits the pending value to the field, the application cache and the
                // view. Both failure branches roll pending back to the confirmed state, so the
                // next toggle starts from it; -1000 gets the network-error text.
                callMeState = pendingCallMeState;
                ApplicationDdp.getInstance().setSituation(pendingCallMeState);
                updateCallMeState(pendingCallMeState);
            } else if (code == -1000) {
                showToast(getString(R.string.sys_net_error_tip));
                pendingCallMeState = callMeState;
            } else {
                showToast("修改失败");
                pendingCallMeState = callMeState;
            }
            return true;
        case 1235:
            data = msg.getData();
            taskFlag = data.getString("KEY_TASK_FLAG");
            if (!taskFlag.equals(TASK_GET_ACTIVITY_ZONE_INFO)) {
                return false;
            }
            code = data.getInt("KEY_RET_CODE", -1);
            if (code == 0) {
                String assist = data.getString("KEY_ASSIST");
                if (!StringUtils.isEmpty(assist)) {
                    // The toast shows only when the row turns visible, so repeated successful
                    // polls do not repeat it.
                    if (activityZoneLayout.getVisibility() != View.VISIBLE) {
                        activityZoneLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(this, "活动专区有活动，快去看看吧", Toast.LENGTH_SHORT)
                                .show();
                    }
                    Date date = new Date();

                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd",
                            Locale.getDefault());
                    // A yyyyMMdd string parsed as a number puts year, month and day at fixed
                    // decimal places, so larger numbers are later days.
                    long today = Long.parseLong(df.format(date));
                    // The hot image shows when the stored date is earlier than today and the hour
                    // is at least 8; this handler never hides it again.
                    if ((today > ApplicationDdp.getInstance()
                            .getActivityZoneDate())
                            && (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 8)) {
                        activityZoneHotImg.setVisibility(View.VISIBLE);
                    }
                    // Each successful reply replaces the listener with one carrying today's number
                    // and the latest assist value.
                    activityZoneLayout
                            .setOnClickListener(new MoreBannerClickListener(
                                    this, today, assist));
                } else {
                    activityZoneLayout.setVisibility(View.GONE);
                }
            } else {
                // A non-zero code schedules MoreRefreshCallback with this activity after 5 * 1000
                // = 5000 ms.
                runDelayed(new MoreRefreshCallback(this), 5 * 1000);
            }
            return true;
        case 5005:// 刷新
            // Recomputes both badges from the cached counts.
            if (ApplicationDdp.getInstance().getFriendAddMsgCount() > 0
                    || ApplicationDdp.getInstance().getVoiceMsgCount() > 0) {
                newMsgImg.setVisibility(View.VISIBLE);
            } else {
                newMsgImg.setVisibility(View.GONE);
            }
            updateAboutDdpNewImg();
            break;
        case 1449:
            data = msg.getData();
            // Compares through className.equals, so a missing flag simply fails the check.
            if (!className.equals(data.get("KEY_TASK_FLAG"))) {
                return false;
            }
            code = data.getInt("KEY_RET_CODE", -1);

            if (code == 0) {
                // Bundle.getInt returns 0 when the key is absent, so a reply without KEY_OPEN_TYPE
                // also reveals the row.
                int openType = data.getInt("KEY_OPEN_TYPE");
                if (openType == 0) {
                    getFreeCallTimeLayout = (RelativeLayout) findViewById(R.id.act_more_get_free_call_time);
                    freeCallTimeNewImg = (ImageView) findViewById(R.id.act_more_free_call_time_new_img);
                    if (ApplicationDdp.getInstance().isShowFreeCallTime()) {
                        freeCallTimeNewImg.setVisibility(View.VISIBLE);
                    } else {
                        freeCallTimeNewImg.setVisibility(View.GONE);
                    }
                    getFreeCallTimeLayout.setOnClickListener(this);
                    // The VIP row takes the middle-row drawable as the free-call-time row becomes
                    // visible.
                    operateVipLayout
                            .setBackgroundResource(R.drawable.act_more_middle_bg);
                    getFreeCallTimeLayout.setVisibility(View.VISIBLE);
                }
            } else if (code == -1000) {
                LogUtils.debug(tag, getString(R.string.sys_net_error_tip));
            } else {
                LogUtils.debug(tag, "额~~返回-1，不是我们的问题咯！");
            }
            break;
        case 5003:
            // Sets the label directly without reloading the user detail.
            registerText.setText("注册会员");
            break;
        case 5004:
            registerText.setText("注销会员");
            break;
        default:
            break;
        }
        // Cases that break rather than return, including 1409, 5005 and 1449, report the message
        // as not consumed.
        return false;
    }
}
