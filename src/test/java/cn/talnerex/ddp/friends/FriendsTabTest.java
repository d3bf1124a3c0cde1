/*
 * Tests the friends tab's shell and friend list. The header buttons switch a ViewPager between the
 * friend list and the call-log page with its DialPad, and the back key behaves differently on each
 * page. The friend list pages, refreshes, reacts to data-change codes sent through ApplicationDdp,
 * opens detail screens from its rows and offers a long-press menu. Each test seeds the server user
 * through the lambda passed to openFriends, then checks row texts together with the server's
 * friends and contacts maps.
 */
package cn.talnerex.ddp.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.view.InputDialog;
import cn.talnerex.ddp.common.view.pull_refresh_views.PullToRefreshListView;
import cn.talnerex.ddp.module.friends.ActivityCallLog;
import cn.talnerex.ddp.module.friends.ActivityFriends;
import cn.talnerex.ddp.module.friends.ActivityFriendsMain;
import cn.talnerex.ddp.module.friends.DialPad;
import cn.talnerex.ddp.module.one_to_one.ActivityUserDetail;
import cn.talnerex.ddp.module.other.ActivityContactDetail;

import platform.FriendsCommands;
import platform.PlatformServer;

/** The friends tab: its two pages, the friend list and its long-press menu, the back key. */
public class FriendsTabTest extends FriendsTestBase {

    /**
     * Reads the static ActivityFriends.getInstance(), so it returns the list of the friends screen
     * created most recently, such as the one from the second openFriends call.
     */
    static ListView friendList(ActivityFriendsMain main) {
        return (ListView) ((PullToRefreshListView) ActivityFriends.getInstance().findViewById(R.id.act_friends_listview))
                .getRefreshableView();
    }

    @Test
    public void headerTabsSwitchPagesAndBackCollapsesPadThenGoesHome() {
        ActivityFriendsMain main = openFriends("13900000201", me -> { });
        View left = main.findViewById(R.id.btn_center_left);
        View right = main.findViewById(R.id.btn_center_right);
        DialPad pad = main.findViewById(R.id.friend_main_dial_pad);
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.act_friend_view_pager);
        // The left, friend-list tab is the one selected on opening.
        assertTrue(left.isSelected());

        right.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(right.isSelected());
        assertFalse(left.isSelected());
        // Switching to the call-log page shows the full dial pad, not the mini pad.
        assertTrue(pad.isDisplayed());
        assertFalse(pad.isMiniPadVisible());

        // back: the big pad shrinks first, then the call-log page asks to leave
        tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shrinks the pad to its mini form and leaves the page in place.
        assertTrue(pad.isMiniPadVisible());

        left.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(left.isSelected());
        assertFalse(pad.isDisplayed());
        tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // On the friend-list page, back starts a CATEGORY_HOME intent.
        assertTrue(started(i -> i.hasCategory(Intent.CATEGORY_HOME)) != null);
    }

    @Test
    public void friendListLoadsPagesRefreshesAndFollowsChanges() {
        int pageSize = FriendsCommands.friendPageSize;
        // With a page size of 2, the first page shows 阿明, under the remark 老同学, and 阿红, while 阿强
        // waits for "more".
        FriendsCommands.friendPageSize = 2;
        try {
            PlatformServer.User[] me = new PlatformServer.User[1];
            ActivityFriendsMain main = openFriends("13900000211", u -> {
                me[0] = u;
                friend(u, "13900000212", "阿明", "老同学");
                friend(u, "13900000213", "阿红", "");
                friend(u, "13900000214", "阿强", "");
                u.contacts.put("13900000219", "张三");
            });
            ListView list = friendList(main);
            View name = row(list, "老同学");
            assertTrue(texts(name).contains("杭州"));
            assertTrue(texts(row(list, "张三")).contains("北京"));
            assertTrue(texts(list).contains("阿红"));
            assertFalse(texts(list).contains("阿强"));

            // "more" at the footer brings the next page
            ActivityFriends.getInstance().findViewById(R.id.sys_show_more_container).performClick();
            row(list, "阿强");
            // Once the last page has loaded, the "more" footer is hidden.
            idleUntil(() -> ActivityFriends.getInstance().findViewById(R.id.sys_show_more_container).getVisibility() == View.GONE);

            // pull to refresh: the list is the server's again
            PlatformServer.User gone = server.usersByTel.get("13900000213");
            // The friend is removed only on the server, so the row can disappear only through a
            // refresh.
            me[0].friends.remove(gone.id);
            PullToRefreshListView pullView = ActivityFriends.getInstance().findViewById(R.id.act_friends_listview);
            // A new pull is started whenever none is running, until 阿红 is gone, so a pull that
            // ends before the list updates is simply repeated.
            idleUntil(() -> {
                if (!pullView.isRefreshing()) {
                    pull(pullView);
                }
                return !texts(list).contains("阿红");
            });

            // deleted elsewhere (5002), added elsewhere (5010: the list is fetched again)
            Bundle b = new Bundle();
            b.putLong("KEY_USER_ID", server.usersByTel.get("13900000214").id);
            // The server removal keeps any later fetch in agreement with the 5002 notice, which
            // names the removed user under KEY_USER_ID.
            me[0].friends.remove(server.usersByTel.get("13900000214").id);
            ApplicationDdp.getInstance().sendDataChange(5002, b);
            idleUntil(() -> !texts(list).contains("阿强"));
            friend(me[0], "13900000215", "阿飞", "");
            // Code 5010 carries no bundle; 阿飞 can appear only if the whole list is fetched again.
            ApplicationDdp.getInstance().sendDataChange(5010, null);
            row(list, "阿飞");
        } finally {
            FriendsCommands.friendPageSize = pageSize;
        }
    }

    @Test
    public void rowsOpenUserOrContactDetail() {
        PlatformServer.User[] f = new PlatformServer.User[1];
        ActivityFriendsMain main = openFriends("13900000221", u -> {
            f[0] = friend(u, "13900000222", "阿明", "");
            u.contacts.put("13900000229", "张三");
        });
        ListView list = friendList(main);
        click(list, "阿明");
        assertEquals(f[0].id, started(ActivityUserDetail.class).getLongExtra("KEY_USER_ID", 0));
        click(list, "张三");
        Intent contact = started(ActivityContactDetail.class);
        // Contact rows pass the phone number and the contact's name as extras, not a user id.
        assertEquals("13900000229", contact.getStringExtra("KEY_USER_TEL"));
        assertEquals("张三", contact.getStringExtra("KEY_NICKNAME"));
    }

    @Test
    public void longPressPinsRenamesAndDeletes() {
        PlatformServer.User[] me = new PlatformServer.User[1];
        ActivityFriendsMain main = openFriends("13900000231", u -> {
            me[0] = u;
            friend(u, "13900000232", "阿明", "");
            friend(u, "13900000233", "阿红", "");
            u.contacts.put("13900000239", "张三");
        });
        ListView list = friendList(main);
        // pin the last friend: it moves up, and stays up after a restart
        longClick(list, "阿红");
        // Menu item 0 pins the entry, moving 阿红 above the contact 张三.
        menu(0);
        idleUntil(() -> texts(list).indexOf("阿红") < texts(list).indexOf("张三"));
        ListView again = friendList(openFriends());
        row(again, "阿明");
        assertTrue(texts(again).indexOf("阿红") < texts(again).indexOf("张三"));

        // remark of a friend
        longClick(again, "阿明");
        // Menu item 1 opens an InputDialog for a new name.
        menu(1);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof InputDialog);
        InputDialog input = (InputDialog) ShadowDialog.getLatestDialog();
        input.setInputText("明哥");
        clickText(input.getWindow().getDecorView(), "确定");
        row(again, "明哥");
        // A friend's remark is stored in the friends map under that friend's id.
        assertEquals("明哥", me[0].friends.get(server.usersByTel.get("13900000232").id));

        // a contact's name can't be empty
        longClick(again, "张三");
        menu(1);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof InputDialog);
        input = (InputDialog) ShadowDialog.getLatestDialog();
        input.setInputText("");
        clickText(input.getWindow().getDecorView(), "确定");
        assertEquals("名称不能为空...", ShadowToast.getTextOfLatestToast());
        // The refused empty name leaves the contact's server-side name unchanged.
        assertEquals("张三", me[0].contacts.get("13900000239"));

        // delete a friend and a contact, after confirming
        longClick(again, "明哥");
        // Menu item 2 deletes, but only after the confirmation dialog is accepted.
        menu(2);
        confirm();
        idleUntil(() -> !texts(again).contains("明哥"));
        longClick(again, "张三");
        menu(2);
        confirm();
        idleUntil(() -> !texts(again).contains("张三"));
        // Only 阿红 remains among the friends, and no contacts are left.
        assertEquals(1, me[0].friends.size());
        assertTrue(me[0].contacts.isEmpty());
    }

    @Test
    public void destroyedFriendsScreensAreNotKept() {
        ActivityFriendsMain main = openFriends("13900000241", me -> { });
        Activity[] screens = {ActivityCallLog.getInstance(), ActivityFriends.getInstance(), main};
        Instrumentation inst = ShadowInstrumentation.getInstrumentation();
        for (Activity screen : screens) {
            inst.callActivityOnPause(screen);
            inst.callActivityOnStop(screen);
            inst.callActivityOnDestroy(screen);
        }
        assertNotSame(screens[0], ActivityCallLog.getInstance());
        assertNotSame(screens[1], ActivityFriends.getInstance());
        assertNotSame(main, ActivityFriendsMain.getInstance());
    }
}
