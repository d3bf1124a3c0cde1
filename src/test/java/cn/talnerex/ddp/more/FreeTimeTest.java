/*
 * Tests the free call time screen reached from the more tab, and what sign-in and invites do to
 * it. openFreeTime opens the more tab and waits for the free time row to appear before clicking
 * it. The sign-in test presets the server's free time and checks the tip after one sign-in. A
 * second sign-in the same day is tried with the local record of the day and then without it. The
 * invite test fills the server's contacts and invite lists before the invite screen loads, then
 * checks its counts and the friends module's pending items.
 */
package cn.talnerex.ddp.more;

import static cn.talnerex.ddp.more.MoreTabTest.openMore;
import static cn.talnerex.ddp.more.MoreTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.talnerex.ddp.AppTestBase;
import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.module.friends.ActivityInviteList;
import cn.talnerex.ddp.module.more.ActivityEveryDaySignIn;
import cn.talnerex.ddp.module.more.ActivityGetFreeCallTime;
import cn.talnerex.ddp.module.more.ActivityInviteFriends;
import cn.talnerex.ddp.module.more.ActivityMore;
import cn.talnerex.ddp.service.DdpManager;

import platform.PlatformServer;

/** Free call time: shown, raised by the daily sign-in (once a day); the invite counts and list. */
public class FreeTimeTest extends AppTestBase {

    static ActivityGetFreeCallTime openFreeTime(String tel) {
        ActivityMore more = openMore(tel);
        View row = more.findViewById(R.id.act_more_get_free_call_time);
        // The row is shown only after the more tab's state arrives, so clicking earlier would do
        // nothing.
        idleUntil(() -> row.getVisibility() == View.VISIBLE);
        row.performClick();
        // Opening the screen clears the row's new badge at once, before the next activity is even
        // read.
        assertEquals(View.GONE, more.findViewById(R.id.act_more_free_call_time_new_img).getVisibility());
        return next(more, ActivityGetFreeCallTime.class);
    }

    @Test
    public void signInOnceADayAddsFreeTime() {
        String tel = "13800001007";
        ActivityGetFreeCallTime free = openFreeTime(tel);
        // Set after opening, so the sign-in reads it: 3605 s is 1 h 0 min 5 s, and the 15 min
        // added gives 4505 s, shown as 1小时15分5秒.
        server.usersByTel.get(tel).freeTime = 3600 + 5;
        free.findViewById(R.id.every_day_sign_in_layout).performClick();
        ActivityEveryDaySignIn sign = next(free, ActivityEveryDaySignIn.class);
        sign.findViewById(R.id.sign_in_btn).performClick();
        idleUntil(() -> "已签到".equals(text(sign, R.id.sign_in_btn)));
        // The signed button is disabled as well as relabelled.
        assertFalse(sign.findViewById(R.id.sign_in_btn).isClickable());
        idleUntil(() -> text(free, R.id.get_free_call_time_tip).equals("当前免费通话时长：1小时15分5秒。"));

        // Again the same day: the screen shows it signed; without the local record (another
        // phone) the server refuses it.
        free.findViewById(R.id.every_day_sign_in_layout).performClick();
        // With the day recorded locally the screen shows the signed state without asking the
        // server.
        assertEquals("已签到", text(next(free, ActivityEveryDaySignIn.class), R.id.sign_in_btn));
        // Clearing the local day makes the new screen send the request, so the server's refusal
        // comes back as a toast.
        ApplicationDdp.getInstance().setLastSignDay(0);
        ActivityEveryDaySignIn again = Robolectric.buildActivity(ActivityEveryDaySignIn.class).setup().get();
        again.findViewById(R.id.sign_in_btn).performClick();
        idleUntil(() -> "亲，您已签过了，请明天再来吧！".equals(ShadowToast.getTextOfLatestToast()));
        // 4505 s, the same as after the first sign-in, so the refused second attempt added
        // nothing.
        assertEquals(3600 + 5 + 15 * 60, server.usersByTel.get(tel).freeTime);
    }

    @Test
    public void inviteCountsAndList() {
        String tel = "13800001008";
        ActivityGetFreeCallTime free = openFreeTime(tel);
        PlatformServer.User me = server.usersByTel.get(tel);
        // Two contacts and two invited numbers, one of them also a contact; only 13800001083 is
        // registered, which gives 2 invited and 1 succeeded.
        me.contacts.put("13800001081", "小红");
        me.contacts.put("13800001082", "小刚");
        me.invited.add("13800001081");
        me.invited.add("13800001083");
        server.newUser("13800001083");
        free.findViewById(R.id.invite_frinds_layout).performClick();
        ActivityInviteFriends invite = next(free, ActivityInviteFriends.class);
        idleUntil(() -> "您已邀请2人，已成功邀请1人".equals(text(invite, R.id.invite_friends_text)));
        invite.findViewById(R.id.invite_friends_btn).performClick();
        next(invite, ActivityInviteList.class);
        // The pending list is read from the friends module after the invite list opened, with
        // 13800001081 first.
        assertEquals(2, DdpManager.getFriendsModule().getPendingCount());
        assertEquals("13800001081", DdpManager.getFriendsModule().getPendingItems().get(0).getContactTel());
    }
}
