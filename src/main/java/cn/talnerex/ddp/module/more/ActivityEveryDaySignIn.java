/*
 * Lets the user sign in once per day. onCreate compares today's yyyymmdd number with the last
 * sign-in day kept by ApplicationDdp, then either shows the signed-in look or attaches the sign-in
 * click listener. The result comes back as a 1453 message tagged with taskFlag. Success or an
 * already-signed answer stores today and restyles the button, and success also sends 5012 so the
 * free call time screen reloads.
 */
package cn.talnerex.ddp.module.more;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;

import java.util.Calendar;

public class ActivityEveryDaySignIn extends ActivityBase {
    Button signInButton;
    private HeaderView headerView;
    private final String logTag = "ActivityEveryDaySignIn";
    private final String taskFlag = logTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_more_everyday_sign_in);

        headerView = getHeaderView();
        headerView.titleView.setVisibility(View.VISIBLE);
        headerView.titleView.setText("每日签到");

        headerView.leftImage.setVisibility(View.VISIBLE);

        signInButton = (Button) findViewById(R.id.sign_in_btn);

        headerView.leftImage.setOnClickListener(new SignInCloseClickListener(this));

        int nowDay = today();
        int lastDay = ApplicationDdp.getInstance().getLastSignDay();

        // Both values are yyyymmdd integers, so equality means the stored sign-in was today; then
        // no click listener is attached and the button only shows the signed-in look.
        if (lastDay == nowDay) {
            markSignedIn();
        } else {
            signInButton.setOnClickListener(new SignInRequestClickListener(this));
        }

        registerBroadcastDdp();
    }

    @Override
    protected boolean handleMessage(Message msg) {
        Bundle b = msg.getData();
        LogUtils.d(logTag, "收到消息啦！msg.what=", msg.what);
        switch (msg.what) {
            // sign-in result
            case 1453:
                // Results tagged for other tasks are ignored, and a missing flag also fails this
                // equals check.
                if (taskFlag.equals(b.get("KEY_TASK_FLAG"))) {
                    dismissLoadingDialog();
                    int code = b.getInt("KEY_RET_CODE", -1);
                    // Only a failed request lets the button be tapped again.
                    signInButton.setClickable(code != 0 && code != -2);
                    if (code == 0) {
                        showToast("签到成功，已赠送您15分钟免费时长");
                        markSignedIn();
                        // Saving today's number makes the next onCreate show the signed-in state
                        // without a request; 5012 is the message ActivityGetFreeCallTime answers
                        // by fetching the free call time again.
                        ApplicationDdp.getInstance().setLastSignDay(today());
                        ApplicationDdp.getInstance().sendDataChange(5012, new Bundle());
                    } else if (code == -2) {
                        showToast("亲，您已签过了，请明天再来吧！");
                        // -2 means the server already has today's sign-in, so the local day is
                        // stored as well.
                        ApplicationDdp.getInstance().setLastSignDay(today());
                        markSignedIn();
                    } else if (code == -1000) {
                        showToast(getString(R.string.sys_net_error_tip));
                    } else {
                        showToast(getString(R.string.sys_unknow_error_tip));
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 今天的日期（年月日，如20140105）
     */
    private static int today() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1; the number grows with the date, so days
        // compare as plain integers.
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DATE);
    }

    private void markSignedIn() {
        // Changes only the button's look; taps are stopped elsewhere, by the clickable flag in
        // handleMessage or by not attaching a listener in onCreate.
        signInButton.setText("已签到");
        signInButton.setTextColor(0xff4f4f4f);
        signInButton.setBackgroundResource(R.drawable.sys_gray_disclickable_btn);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
