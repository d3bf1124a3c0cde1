/*
 * Shows the user's free call time as a sentence whose numbers are larger and red, and sets click
 * listeners on the sign-in and invite rows. onCreate shows a loading dialog and calls
 * NetManager.fetchFreeCallTime with logTag. The 1451 reply carrying taskFlag, which equals logTag,
 * closes the dialog and, on return code 0, redraws the text through refreshFreeCallTime. A 5012
 * message repeats the fetch.
 */
package cn.talnerex.ddp.module.more;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;
import cn.talnerex.ddp.service.NetManager;

public class ActivityGetFreeCallTime extends ActivityBase {
    private RelativeLayout everyDaySignInLayout;
    private RelativeLayout inviteFriendsLayout;
    private TextView freeCallTimeText;
    private HeaderView headerView;
    private final String logTag = "ActivityGetFreeCallTime";
    private final String taskFlag = logTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_more_get_free_call_time);
        registerBroadcastDdp();

        headerView = getHeaderView();
        headerView.titleView.setVisibility(View.VISIBLE);
        headerView.titleView.setText("领免费时长");

        headerView.leftImage.setVisibility(View.VISIBLE);

        everyDaySignInLayout = (RelativeLayout) findViewById(R.id.every_day_sign_in_layout);
        inviteFriendsLayout = (RelativeLayout) findViewById(R.id.invite_frinds_layout);
        freeCallTimeText = (TextView) findViewById(R.id.get_free_call_time_tip);

        // The loading dialog is up before the fetch starts so the 1451 reply can close it;
        // refreshFreeCallTime(0) shows 0秒。 until then.
        showLoadingDialog(getString(R.string.sys_loading_tip));

        refreshFreeCallTime(0);
        NetManager.fetchFreeCallTime(logTag);

        /*listeners*/
        headerView.leftImage.setOnClickListener(new FreeCallTimeCloseClickListener(this));
        everyDaySignInLayout.setOnClickListener(new FreeCallTimeToSignInClickListener(this));
        inviteFriendsLayout.setOnClickListener(new FreeCallTimeToInviteClickListener(this));
    }


    /**
     * Splits a count of seconds into hours, minutes and seconds and builds the sentence from the
     * non-zero parts: 3725 gives 1小时2分5秒。, 120 gives 2分钟, 3600 gives 1小时 and 0 gives 0秒。. With
     * hours and seconds but no minutes, 0分 is inserted, so 3605 gives 1小时0分5秒。.
     */
    private void refreshFreeCallTime(long freeCallTime) {
        String tip = "当前免费通话时长：";
        // The prefix is 9 characters, so the first number starts at index 9.
        int spanStart = tip.length();

        Long hour = freeCallTime / 3600L;
        Long minute = (freeCallTime - 60L * 60L * hour) / 60L;
        Long second = freeCallTime - 3600L * hour - 60L * minute;

        if (hour != 0L) {
            tip += (hour.toString() + "小时");
        }
        if (minute != 0L) {
            tip += (minute.toString() + "分");
        }
        if (second != 0L) {
            if ((hour != 0L) && (minute == 0L)) {
                tip += (minute.toString() + "分");
            }
            tip += (second.toString() + "秒");
            tip += "。";
        }
        if ((minute != 0L) && (second == 0L)) {
            tip += "钟";
        }
        // Zero gets no highlight, since every span block below needs a non-zero part.
        if (second == 0L && minute == 0L && hour == 0L) {
            tip += "0秒";
            tip += "。";
        }

        // highlight the numbers in red and larger text
        Spannable sp = Spannable.Factory.getInstance().newSpannable(tip);
        // Each colour span's end argument also advances spanStart, because Java evaluates
        // arguments left to right; the size span then steps back by the number's length to cover
        // the same digits. After a number the index skips its unit, 2 for 小时 and 1 for 分, so for
        // 3725 the digits 1, 2 and 5 start at 9, 12 and 14.
        if (hour != 0L) {
            sp.setSpan(
                    new ForegroundColorSpan(Color.RED),
                    spanStart,
                    spanStart = spanStart + hour.toString().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // AbsoluteSizeSpan with one argument sets the size in pixels.
            sp.setSpan(
                    new AbsoluteSizeSpan(26),
                    spanStart - hour.toString().length(),
                    spanStart,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spanStart = spanStart + 2;
        }
        if (minute != 0L) {
            sp.setSpan(
                    new ForegroundColorSpan(Color.RED),
                    spanStart,
                    spanStart = spanStart + minute.toString().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            sp.setSpan(
                    new AbsoluteSizeSpan(26),
                    spanStart - minute.toString().length(),
                    spanStart,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spanStart = spanStart + 1;
        }
        if (second != 0L) {
            // Highlights the inserted 0 of 0分 and then skips its 分.
            if ((hour != 0L) && (minute == 0L)) {
                sp.setSpan(
                        new ForegroundColorSpan(Color.RED),
                        spanStart,
                        spanStart = spanStart + minute.toString().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                sp.setSpan(
                        new AbsoluteSizeSpan(26),
                        spanStart - minute.toString().length(),
                        spanStart,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spanStart = spanStart + 1;
            }
            sp.setSpan(
                    new ForegroundColorSpan(Color.RED),
                    spanStart,
                    spanStart = spanStart + second.toString().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            sp.setSpan(
                    new AbsoluteSizeSpan(26),
                    spanStart - second.toString().length(),
                    spanStart,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        freeCallTimeText.setText(sp);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        Bundle b = msg.getData();
        LogUtils.d(logTag, "收到消息啦！msg.what=", msg.what);
        switch (msg.what) {
            // free call time result
            case 1451:
                // Replies for other tasks are skipped; a missing return code reads as -1 and shows
                // the failure text.
                if (taskFlag.equals(b.get("KEY_TASK_FLAG"))) {
                    int code = b.getInt("KEY_RET_CODE", -1);
                    if (code == 0) {
                        dismissLoadingDialog();
                        // A reply without KEY_FREE_CALL_TIME shows as 0秒。.
                        refreshFreeCallTime(b.getLong("KEY_FREE_CALL_TIME", 0));
                    } else if (code == -1000) {
                        dismissLoadingDialog(getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
                    } else {
                        dismissLoadingDialog("获取免费通话时长失败！", OpResult.FAIL, true);
                    }
                }
                break;
            // signed in, reload the free call time
            case 5012:
                // 5012 is acted on without a task-flag check; ActivityEveryDaySignIn sends it
                // after a successful sign-in.
                showLoadingDialog("");
                NetManager.fetchFreeCallTime(logTag);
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
