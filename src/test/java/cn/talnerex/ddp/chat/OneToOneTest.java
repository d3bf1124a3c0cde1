/*
 * Tests the one-to-one tab against users seeded on the fake server. It covers the paged user list
 * with refresh and a sex filter, random match, advanced find by sex, age and city, and a user's
 * detail page with calls, friend add and delete and a voice message. It also covers a free call
 * from a friend's detail and member calls by account number. Some tests shrink the static page
 * sizes on RoomCommands and restore them in finally blocks. Member checks are passed by raising a
 * server user's level and refetching details, after which the same click takes the member path.
 */
package cn.talnerex.ddp.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.io.File;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.talnerex.ddp.AppTestBase;
import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.view.pull_refresh_views.PullToRefreshListView;
import cn.talnerex.ddp.module.ActivityTab;
import cn.talnerex.ddp.module.one_to_one.ActivityAdvancedFind;
import cn.talnerex.ddp.module.one_to_one.ActivityAdvancedFindResult;
import cn.talnerex.ddp.module.one_to_one.ActivityCallVip;
import cn.talnerex.ddp.module.one_to_one.ActivityOneToOne;
import cn.talnerex.ddp.module.one_to_one.ActivityUserDetail;
import cn.talnerex.ddp.module.other.ActivityShowBigImg;
import cn.talnerex.ddp.module.other.ActivityVoiceMsg;
import cn.talnerex.ddp.service.HeadUtils;
import cn.talnerex.ddp.service.NetManager;
import cn.talnerex.ddp.service.StoragePaths;

import platform.AccountCommands;
import platform.PlatformServer;
import platform.RoomCommands;

/** The one-to-one tab: the user list, random match, advanced find, user detail, member call. */
public class OneToOneTest extends AppTestBase {

    /** A user with a profile who talked most recently (first in the list). */
    static PlatformServer.User someone(String tel, String nickname, int sex, int age, String zone) {
        PlatformServer.User u = server.newUser(tel);
        u.nickname = nickname;
        u.sex = sex;
        // The birthday is age years and one day back, so the birthday has just passed and the
        // shown age is exactly age.
        u.birthday = LocalDate.now().minusYears(age).minusDays(1).toString();
        u.zone = zone;
        // lastChat is 100000 seconds in the future plus the number's last four digits, so a higher
        // number sorts first: 13800000813 adds 813, ahead of 812 and 811.
        u.lastChat = System.currentTimeMillis() / 1000 + 100000 + Long.parseLong(tel.substring(7));
        return u;
    }

    static ActivityOneToOne openOneToOne(String tel) {
        ActivityTab tab = loginToTabs(tel);
        ApplicationDdp.getInstance().setShadowShowed(0);
        tab.findViewById(R.id.one_to_one).performClick();
        return ActivityOneToOne.getInstance();
    }

    /** Makes the user a member, as the app learns it after paying (own detail fetched again). */
    static void becomeMember(PlatformServer.User me) {
        me.level = 1;
        NetManager.fetchGroupInfo("MORE_REGISTER_RESULT", me.id);
        idleUntil(() -> HeadUtils.getUserDetail(me.id).getUser_lv() == 1);
    }

    /**
     * Opens the popup with the right-hand image, then reads the private filterPopup field by
     * reflection to reach its items.
     */
    static View popupItem(ActivityOneToOne a, int id) {
        a.findViewById(R.id.img_right).performClick();
        try {
            java.lang.reflect.Field f = ActivityOneToOne.class.getDeclaredField("filterPopup");
            f.setAccessible(true);
            PopupWindow popup = (PopupWindow) f.get(a);
            assertTrue(popup.isShowing());
            return popup.getContentView().findViewById(id);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes a test failure.
            throw new AssertionError(e);
        }
    }

    static String loadingText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    static String dialogText() {
        return texts(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView());
    }

    static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void userListLoadsPagesRefreshesAndFiltersBySex() {
        PlatformServer.User ann = someone("13800000811", "安妮", 1, 25, "杭州");
        PlatformServer.User bai = someone("13800000812", "白杨", 0, 30, "北京");
        PlatformServer.User chun = someone("13800000813", "春燕", 1, 20, "上海");
        for (PlatformServer.User u : new PlatformServer.User[] {ann, bai, chun}) {
            // Moves these three further ahead in the ordering.
            u.lastChat += 10000000;
        }
        ann.picCnt = 1;
        server.files.put("/head/" + ann.id + "_1.jpg", new byte[] {1, 2, 3});
        int size = RoomCommands.p2pPageSize;
        // With two rows per page, 春燕 and 白杨 fill the first page and 安妮 comes on the next,
        // following the lastChat order.
        RoomCommands.p2pPageSize = 2;
        try {
            ActivityOneToOne a = openOneToOne("13800000810");
            ListView list = ((PullToRefreshListView) a.findViewById(R.id.act_one_to_one_listview)).getRefreshableView();
            idleUntil(() -> ChatRoomTest.rows(list).contains("春燕"));
            String rows = ChatRoomTest.rows(list);
            // Each row shows nickname, age and zone on separate lines.
            assertTrue(rows, rows.contains("春燕\n20\n上海") && rows.contains("白杨\n30\n北京") && !rows.contains("安妮"));
            a.findViewById(R.id.sys_show_more_container).performClick();
            idleUntil(() -> ChatRoomTest.rows(list).contains("安妮"));
            // 安妮 has one picture on the server, which the app stores at getHeadFilePath(ann.id,
            // 1).
            idleUntil(() -> new File(StoragePaths.getInstance().getHeadFilePath(ann.id, 1)).exists());

            // The refresh reloads only the first page, so 安妮 drops out again.
            ChatRoomTest.pull((PullToRefreshListView) a.findViewById(R.id.act_one_to_one_listview));
            idleUntil(() -> !ChatRoomTest.rows(list).contains("安妮"));

            a.findViewById(R.id.img_left).performClick();
            // Filtering for female keeps 安妮 and 春燕 (both sex 1), who then fit on one page while 白杨
            // is gone; the choice is stored as 1.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sex_filter_radio_female).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sex_filter_btn_ok).performClick();
            idleUntil(() -> ChatRoomTest.rows(list).contains("安妮"));
            rows = ChatRoomTest.rows(list);
            assertTrue(rows, rows.contains("春燕") && !rows.contains("白杨"));
            assertEquals(1, ApplicationDdp.getInstance().getLastFilteredSex());

            ActivityTab tab = (ActivityTab) a.getParent();
            tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            Intent home;
            // Drains started activities until the home intent appears, since other activities may
            // have started earlier.
            do {
                home = shadowOf(tab).getNextStartedActivity();
            } while (!home.hasCategory(Intent.CATEGORY_HOME));
        } finally {
            // Restores the static page size and sets the filter back to 2, so later tests are not
            // affected.
            RoomCommands.p2pPageSize = size;
            ApplicationDdp.getInstance().setLastFilteredSex(2);
        }
    }

    @Test
    public void randomMatchCallsTheUserAndAnother() {
        someone("13800000821", "丁香", 1, 22, "杭州");
        ActivityOneToOne a = openOneToOne("13800000820");
        PlatformServer.User me = server.usersByTel.get("13800000820");
        me.sex = 0;
        // Random match places exactly one call, through the platform number.
        popupItem(a, R.id.randomFind).performClick();
        assertEquals(AccountCommands.sysCallNumber, ChatRoomTest.dialled(a));
        assertEquals(1, me.calls.size());
    }

    /**
     * Depth-first search for a Button with exactly this text; a subgroup that holds it is searched
     * once to find it and once more to return it.
     */
    static Button button(ViewGroup g, String text) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
                return (Button) v;
            }
            if (v instanceof ViewGroup && button((ViewGroup) v, text) != null) {
                return button((ViewGroup) v, text);
            }
        }
        return null;
    }

    @Test
    public void advancedFindListsPagesAndOpensAResult() {
        someone("13800000831", "海燕", 1, 26, "西安");
        someone("13800000832", "海棠", 1, 19, "西安");
        someone("13800000833", "海生", 0, 26, "西安");
        someone("13800000834", "江月", 1, 26, "成都");
        someone("13800000835", "海云", 1, 40, "西安");
        int size = RoomCommands.findPageSize;
        // One result per page, so the matches arrive one page at a time.
        RoomCommands.findPageSize = 1;
        try {
            ActivityOneToOne a = openOneToOne("13800000830");
            popupItem(a, R.id.advancedFind).performClick();
            ActivityAdvancedFind find = next(a, ActivityAdvancedFind.class);
            ViewGroup cities = find.findViewById(R.id.advancedFindLayout);
            // The city buttons come from the server; 全部 and 乌鲁木齐 are expected among them.
            idleUntil(() -> button(cities, "西安") != null);
            assertTrue(button(cities, "全部") != null && button(cities, "乌鲁木齐") != null);
            // Female, age28 and 兰州 match no seeded user, so only a toast appears.
            find.findViewById(R.id.sexFemale).performClick();
            find.findViewById(R.id.age28).performClick();
            button(cities, "兰州").performClick();
            button(cities, "确定").performClick();
            idleUntil(() -> "没有符合你搜索条件的用户".equals(ShadowToast.getTextOfLatestToast()));

            // In 西安 with the same choices, 海棠 (19) and 海燕 (26) match; 海生 is male, 江月 is in 成都 and
            // 海云 is 40.
            button(cities, "西安").performClick();
            button(cities, "确定").performClick();
            ActivityAdvancedFindResult result = next(find, ActivityAdvancedFindResult.class);
            ListView list = result.findViewById(R.id.advanced_find_result_listview);
            String rows = ChatRoomTest.rows(list);
            // The first page holds 海棠 only; 海燕 arrives with show more.
            assertTrue(rows, rows.contains("海棠") && !rows.contains("海燕"));
            result.findViewById(R.id.sys_show_more_container).performClick();
            idleUntil(() -> ChatRoomTest.rows(list).contains("海燕"));
            rows = ChatRoomTest.rows(list);
            assertTrue(rows, !rows.contains("海生") && !rows.contains("江月") && !rows.contains("海云"));
            // Once both results are loaded, the show-more text is gone.
            assertFalse(ChatRoomTest.rows(list).contains("查看更多"));

            list.performItemClick(list.getChildAt(0), 0, 0);
            ActivityUserDetail detail = next(result, ActivityUserDetail.class);
            idleUntil(() -> texts(detail.getWindow().getDecorView()).contains("海棠"));
        } finally {
            RoomCommands.findPageSize = size;
        }
    }

    @Test
    public void userDetailShowsTheUserCallsAndAddsAndDeletesAFriend() {
        PlatformServer.User eve = someone("13800000841", "依依", 1, 24, "深圳");
        eve.picCnt = 2;
        server.files.put("/head/" + eve.id + "_2.jpg", new byte[] {1, 2, 3});
        ActivityOneToOne a = openOneToOne("13800000840");
        PlatformServer.User me = server.usersByTel.get("13800000840");
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.act_one_to_one_listview)).getRefreshableView();
        idleUntil(() -> ChatRoomTest.rows(list).contains("依依"));
        list.performItemClick(list.getChildAt(1), 1, 0);
        ActivityUserDetail d = next(a, ActivityUserDetail.class);
        idleUntil(() -> texts(d.getWindow().getDecorView()).contains("依依"));
        String shown = texts(d.getWindow().getDecorView());
        // The detail shows nickname, age and account on consecutive lines, plus the zone and the
        // add-friend label.
        assertTrue(shown, shown.contains("依依\n24\n" + eve.account) && shown.contains("深圳") && shown.contains("加Ta为好友"));
        idleUntil(() -> new File(StoragePaths.getInstance().getHeadFilePath(eve.id, 2)).exists());
        // Tapping the head image opens the big image view for this user's id.
        d.findViewById(R.id.headImage).performClick();
        Intent big = shadowOf(d).getNextStartedActivity();
        assertEquals(ActivityShowBigImg.class.getName(), big.getComponent().getClassName());
        assertEquals(eve.id, big.getLongExtra("KEY_USER_ID", 0));

        d.findViewById(R.id.callHim).performClick();
        assertEquals(AccountCommands.sysCallNumber, ChatRoomTest.dialled(d));
        // The caller's first recorded call has the callee's id as its first element.
        assertEquals(eve.id, (long) (Long) me.calls.get(0)[0]);

        // Adding a friend first needs the caller to be a member, then the other user; each refusal
        // is a dialog.
        d.findViewById(R.id.addFriend).performClick();
        assertTrue(dialogText().contains("该功能仅对会员开放"));
        answer(DialogInterface.BUTTON_NEGATIVE);
        becomeMember(me);
        d.findViewById(R.id.addFriend).performClick();
        assertTrue(dialogText().contains("对方不是对对碰会员"));
        answer(DialogInterface.BUTTON_POSITIVE);
        eve.level = 1;
        // Refetches under the detail page's flag, so the grade shown there updates to 1.
        NetManager.fetchGroupInfo("P2P_TASK_FLAG_ActivityUserDetail", eve.id);
        idleUntil(() -> "1".equals(((android.widget.TextView) d.findViewById(R.id.grade)).getText().toString()));
        d.findViewById(R.id.addFriend).performClick();
        idleUntil(() -> texts(d.getWindow().getDecorView()).contains("取消好友"));
        assertTrue(loadingText().contains("添加好友成功"));
        // Both server records change: my friend list and a friend-add message for eve.
        assertTrue(me.friends.containsKey(eve.id) && eve.friendAddMsgs.contains(me.id));

        // A second click asks to remove the friend; the positive button confirms it and the add
        // label returns.
        d.findViewById(R.id.addFriend).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> texts(d.getWindow().getDecorView()).contains("加Ta为好友"));
        assertFalse(me.friends.containsKey(eve.id));

        d.findViewById(R.id.makeMessage).performClick();
        Intent voice = shadowOf(d).getNextStartedActivity();
        assertEquals(ActivityVoiceMsg.class.getName(), voice.getComponent().getClassName());
        assertEquals(eve.id, voice.getLongExtra("KEY_USER_ID", 0));
    }

    @Test
    public void freeCallFromAFriendsDetailTellsTheTimeLeft() {
        PlatformServer.User fay = someone("13800000851", "菲菲", 1, 24, "深圳");
        loginToTabs("13800000850");
        PlatformServer.User me = server.usersByTel.get("13800000850");
        // 125 seconds of free time appears as 2分5秒: 125 = 2 × 60 + 5.
        me.freeTime = 125;
        Intent i = new Intent(ApplicationDdp.getInstance(), ActivityUserDetail.class)
            .putExtra("KEY_USER_ID", fay.id).putExtra("KEY_ASSIST", 2);
        // Opened directly with KEY_ASSIST 2, the value this test uses for a friend's detail.
        ActivityUserDetail d = Robolectric.buildActivity(ActivityUserDetail.class, i).setup().get();
        idleUntil(() -> texts(d.getWindow().getDecorView()).contains("菲菲"));
        d.findViewById(R.id.callHim).performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestDialog() != null && dialogText().contains("2分5秒"));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(AccountCommands.sysCallNumber, ChatRoomTest.dialled(d));
        // The callee's incoming call count rises to one.
        assertEquals(1, fay.inTotal);
    }

    @Test
    public void memberCallNeedsBothToBeMembers() {
        PlatformServer.User gus = someone("13800000861", "古斯", 0, 33, "广州");
        ActivityOneToOne a = openOneToOne("13800000860");
        PlatformServer.User me = server.usersByTel.get("13800000860");
        popupItem(a, R.id.callVip).performClick();
        ActivityCallVip call = next(a, ActivityCallVip.class);
        EditText number = call.findViewById(R.id.accountId);
        // A member call dials by the other user's account number.
        number.setText(String.valueOf(gus.account));
        call.findViewById(R.id.callButton).performClick();
        assertTrue(dialogText().contains("该功能仅对会员开放"));
        answer(DialogInterface.BUTTON_NEGATIVE);

        becomeMember(me);
        call.findViewById(R.id.callButton).performClick();
        // With only the caller a member, the server refuses the callee, shown in the latest
        // dialog.
        idleUntil(() -> loadingText().contains("被叫方不是VIP"));
        gus.level = 1;
        // After the callee's level is raised on the server, the same click dials with no refetch
        // in the app.
        call.findViewById(R.id.callButton).performClick();
        assertEquals(AccountCommands.sysCallNumber, ChatRoomTest.dialled(call));
        assertEquals(1, gus.inTotal);
    }
}
