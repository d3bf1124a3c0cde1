/*
 * Drives the friends tab's call features through Robolectric against an in-process PlatformServer.
 * Each test seeds a user, their friends or their contacts in the lambda passed to openFriends. It
 * then clicks views on the live activities and checks both the screen and the server's records,
 * such as the user's calls list. The static helpers reach the call-log list and press dial-pad
 * keys by searching the keypad's view tree for the NumericKeyButton carrying each digit. Tests
 * that shrink FriendsCommands statics such as invitePageSize or freeRooms restore them in finally
 * blocks, because static values outlive the test that changed them.
 */
package cn.talnerex.ddp.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.view.pull_refresh_views.PullToRefreshListView;
import cn.talnerex.ddp.module.friends.ActivityAdviceFeedback;
import cn.talnerex.ddp.module.friends.ActivityCallLog;
import cn.talnerex.ddp.module.friends.ActivityContactService;
import cn.talnerex.ddp.module.friends.ActivityFriends;
import cn.talnerex.ddp.module.friends.ActivityFriendsMain;
import cn.talnerex.ddp.module.friends.ActivityInvite;
import cn.talnerex.ddp.module.friends.ActivityInviteList;
import cn.talnerex.ddp.module.friends.ActivityMultipleChatInvite;
import cn.talnerex.ddp.module.friends.NumericKeyButton;
import cn.talnerex.ddp.module.one_to_one.ActivityUserDetail;

import platform.AccountCommands;
import platform.FriendsCommands;
import platform.PlatformServer;

/** The friends tab's calls: call log, dial pad, invitations, multi-person call, customer service. */
public class FriendsCallsTest extends FriendsTestBase {

    /**
     * Unwraps the PullToRefreshListView of the current ActivityCallLog instance to the plain
     * ListView that holds the rows; the tests call it only after switching to the right-hand page.
     */
    static ListView callLogList() {
        return (ListView) ((PullToRefreshListView) ActivityCallLog.getInstance().findViewById(R.id.call_log_listview))
                .getRefreshableView();
    }

    /** Presses the dial pad keys of the digits. */
    static void dial(ActivityFriendsMain main, String digits) {
        // Each digit is searched for again from the keypad root; a character with no matching key
        // makes key return null, so performClick throws and the test fails at that digit.
        for (char c : digits.toCharArray()) {
            key((ViewGroup) main.findViewById(R.id.dial_pad_numeric_keypad), c).performClick();
        }
    }

    /**
     * Depth-first search: a direct NumericKeyButton child whose getValue equals c is returned at
     * once, otherwise each nested ViewGroup is searched and the first subtree that yields a match
     * wins.
     */
    static View key(ViewGroup keypad, char c) {
        for (int i = 0; i < keypad.getChildCount(); i++) {
            View v = keypad.getChildAt(i);
            if (v instanceof NumericKeyButton && ((NumericKeyButton) v).getValue() == c) {
                return v;
            }
            // The subtree is searched once to test for a match and again to return it; both
            // searches see the same unchanged views, so they find the same key.
            if (v instanceof ViewGroup && key((ViewGroup) v, c) != null) {
                return key((ViewGroup) v, c);
            }
        }
        // Reached only when neither this group nor any nested group holds a key for c.
        return null;
    }

    /**
     * Returns the text as displayed, including the grouping spaces the pad inserts, e.g. "390 0"
     * after dialing 3900.
     */
    static String number(ActivityFriendsMain main) {
        return ((TextView) main.findViewById(R.id.dial_pad_telephone_number_text)).getText().toString();
    }

    /**
     * Seeds one call to a friend and one to a plain contact. It then deletes the contact's entry
     * through the first long-press menu item and opens the friend's entry.
     */
    @Test
    public void callLogShownDeletedAndOpened() {
        PlatformServer.User[] me = new PlatformServer.User[1];
        PlatformServer.User[] f = new PlatformServer.User[1];
        ActivityFriendsMain main = openFriends("13900000301", u -> {
            me[0] = u;
            f[0] = friend(u, "13900000302", "阿明", "");
            u.contacts.put("13900000309", "张三");
            FriendsCommands.recordCall(server, u, f[0], f[0].tel);
            // With a null user and a number found only in contacts, the row's name "张三" can only
            // come from the contacts map.
            FriendsCommands.recordCall(server, u, null, "13900000309");
        });
        main.findViewById(R.id.btn_center_right).performClick();
        ListView list = callLogList();
        assertTrue(texts(row(list, "阿明")).contains("0秒"));
        row(list, "张三");

        longClick(list, "张三");
        menu(0);
        idleUntil(() -> !texts(list).contains("张三"));
        // Of the two recorded calls, only the friend's survives the delete on the server.
        assertEquals(1, me[0].calls.size());

        click(list, "阿明");
        assertEquals(f[0].id, started(ActivityUserDetail.class).getLongExtra("KEY_USER_ID", 0));
    }

    @Test
    public void dialPadFiltersContactsAndCallsThroughThePlatform() {
        PlatformServer.User[] me = new PlatformServer.User[1];
        ActivityFriendsMain main = openFriends("13900000311", u -> {
            me[0] = u;
            // 600 seconds of free time is what the later dialog reports as 10 minutes (600 / 60 =
            // 10).
            u.freeTime = 600;
            u.contacts.put("13900000318", "张三");
            // "3900" occurs in 13900000318 but not in 13800000319, so only 张三 can match the typed
            // digits.
            u.contacts.put("13800000319", "李四");
        });
        main.findViewById(R.id.btn_center_right).performClick();
        ListView matches = main.findViewById(R.id.dial_pad_contacts_list);

        // digits filter the contacts, the matched digits marked
        dial(main, "3900");
        // Four pressed keys display as "390 0" because the pad groups the digits.
        assertEquals("390 0", number(main));
        View match = row(matches, "张三");
        assertFalse(texts(matches).contains("李四"));
        CharSequence tel = ((TextView) match.findViewById(R.id.dial_pad_contacts_item_number)).getText();
        ForegroundColorSpan[] marks = ((Spanned) tel).getSpans(0, tel.length(), ForegroundColorSpan.class);
        // In "13900000318" the typed "3900" occupies indices 1 to 4, so the single highlight span
        // starts at 1 and ends, exclusively, at 5.
        assertEquals(1, ((Spanned) tel).getSpanStart(marks[0]));
        assertEquals(5, ((Spanned) tel).getSpanEnd(marks[0]));

        // backspace, then clear
        main.findViewById(R.id.dial_pad_img_btn_backspace).performClick();
        // Backspace removes the last digit of "390 0"; trim tolerates the separator space left
        // behind.
        assertEquals("390", number(main).trim());
        main.findViewById(R.id.dial_pad_img_btn_backspace).performLongClick();
        assertEquals("", number(main));

        // empty and malformed numbers are refused
        main.findViewById(R.id.dial_pad_rel_btn_call_out).performClick();
        assertTrue(dialogText().contains("请输入电话号码"));
        confirm();
        // Twelve digits, one more than the eleven of the valid numbers used here, trigger the
        // malformed-number dialog.
        dial(main, "139000003188");
        main.findViewById(R.id.dial_pad_rel_btn_call_out).performClick();
        assertTrue(dialogText().contains("请输入正确的电话号码"));
        confirm();
        main.findViewById(R.id.dial_pad_img_btn_backspace).performLongClick();

        // free time left: told, then called through the platform number
        dial(main, "13900000318");
        main.findViewById(R.id.dial_pad_rel_btn_call_out).performClick();
        idleUntil(() -> dialogText().contains("今天可以免费通话10分钟"));
        confirm();
        // With free time left the phone dials the platform's sysCallNumber, while the server
        // records the real callee as element 1 of the first call entry.
        assertEquals("tel:" + AccountCommands.sysCallNumber, call().getDataString());
        assertEquals("13900000318", me[0].calls.get(0)[1]);

        // free time used up: the limit dialog offers the system call
        me[0].freeTime = 0;
        dial(main, "13900000318");
        main.findViewById(R.id.dial_pad_rel_btn_call_out).performClick();
        idleUntil(() -> dialogText().contains("免费时长已用完"));
        confirm();
        assertEquals("tel:13900000318", call().getDataString());
    }

    /**
     * Three contacts with a page size of 2 leave 王五 off the first page until "more" is pressed.
     */
    @Test
    public void inviteListPagesAndOneContactInvited() {
        int pageSize = FriendsCommands.invitePageSize;
        FriendsCommands.invitePageSize = 2;
        try {
            PlatformServer.User[] me = new PlatformServer.User[1];
            ActivityFriendsMain main = openFriends("13900000321", u -> {
                me[0] = u;
                u.contacts.put("13900000326", "张三");
                u.contacts.put("13900000327", "李四");
                u.contacts.put("13900000328", "王五");
            });
            ActivityFriends friends = ActivityFriends.getInstance();
            row((ListView) ((PullToRefreshListView) friends.findViewById(R.id.act_friends_listview)).getRefreshableView(), "王五");
            friends.findViewById(R.id.act_friends_list_invite_friend_btn).performClick();
            ActivityInviteList invites = next(friends, ActivityInviteList.class);
            // A dialog shown on entering the invite list is confirmed before its rows are read.
            confirm();
            PullToRefreshListView pull = invites.findViewById(R.id.act_friends_invite_listview);
            ListView list = (ListView) pull.getRefreshableView();
            row(list, "李四");
            assertFalse(texts(list).contains("王五"));
            // "more" is taken once the screen's own first-page refresh has answered
            idleUntil(() -> !pull.isRefreshing());
            invites.findViewById(R.id.sys_show_more_container).performClick();
            row(list, "王五");

            click(list, "李四");
            ActivityInvite invite = next(invites, ActivityInvite.class);
            invite.findViewById(R.id.act_friends_invite_detail_send_btn).performClick();
            // The send button's text changing to "已邀请" marks the invitation as done. The list row
            // of 李四 then shows the same label, while 张三's row keeps only the plain "邀请".
            idleUntil(() -> "已邀请".equals(((TextView) invite.findViewById(R.id.act_friends_invite_detail_send_btn)).getText().toString()));
            assertTrue(texts(row(list, "李四")).contains("已邀请"));
            assertTrue(texts(row(list, "张三")).contains("邀请"));
            assertFalse(texts(row(list, "张三")).contains("已邀请"));
        } finally {
            // Restores the shared page size even when an assertion above fails.
            FriendsCommands.invitePageSize = pageSize;
        }
    }

    /**
     * Selects six friends when at most five are allowed. It then places the call once with no free
     * rooms and once with rooms available.
     */
    @Test
    public void multiPersonCallWithUpToFiveFriends() {
        PlatformServer.User[] me = new PlatformServer.User[1];
        ActivityFriendsMain main = openFriends("13900000331", u -> {
            me[0] = u;
            // Creates six friends, 友2 to 友7, one more than the selection limit.
            for (int i = 2; i <= 7; i++) {
                friend(u, "1390000033" + i, "友" + i, "");
            }
        });
        row((ListView) ((PullToRefreshListView) ActivityFriends.getInstance().findViewById(R.id.act_friends_listview))
                .getRefreshableView(), "友7");
        main.findViewById(R.id.img_left).performClick();
        ActivityMultipleChatInvite chat = next(main, ActivityMultipleChatInvite.class);
        ListView list = (ListView) ((PullToRefreshListView) chat.findViewById(R.id.act_multiple_chet_friends_list))
                .getRefreshableView();
        for (int i = 2; i <= 7; i++) {
            click(list, "友" + i);
        }
        // The sixth click is refused with a toast, so five friends stay selected.
        assertEquals("您最多只能同时邀请5人", ShadowToast.getTextOfLatestToast());
        int freeRooms = FriendsCommands.freeRooms;
        // With no free rooms the call is refused; the check accepts either a toast or a dialog as
        // the refusal.
        FriendsCommands.freeRooms = 0;
        try {
            chat.findViewById(R.id.act_multiple_chet_invite_btn_ok).performClick();
            idleUntil(() -> "房间已满，请请稍后再试".equals(ShadowToast.getTextOfLatestToast()) || dialogText().contains("房间已满"));
        } finally {
            FriendsCommands.freeRooms = freeRooms;
        }
        chat.findViewById(R.id.act_multiple_chet_invite_btn_ok).performClick();
        call();
        idleUntil(chat::isFinishing);
        // After rooms are restored, the second OK places the call and the server holds five call
        // entries, one per selected friend.
        assertEquals(5, me[0].calls.size());
    }

    @Test
    public void customerServiceCallMailSiteAvatarAndFeedback() {
        ActivityFriendsMain main = openFriends("13900000341", u -> { });
        ActivityFriends friends = ActivityFriends.getInstance();
        View entry = friends.findViewById(R.id.act_friends_service_head);
        // Climbs from the service avatar to the view directly inside the ListView, so the click
        // lands on the list row itself.
        while (!(entry.getParent() instanceof ListView)) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        ActivityContactService service = next(friends, ActivityContactService.class);

        service.findViewById(R.id.contacts_service_btn_call).performClick();
        assertEquals("tel:" + AccountCommands.sysCallNumber, call().getDataString());
        // Like a friend call, the service call dials sysCallNumber, and the server logs
        // FriendsCommands.serviceNumber as the callee.
        assertEquals(FriendsCommands.serviceNumber, server.usersByTel.get("13900000341").calls.get(0)[1]);
        service.findViewById(R.id.act_friends_contact_service_mail_layout).performClick();
        assertEquals("mailto", started(i -> i.getData() != null && "mailto".equals(i.getData().getScheme())).getData().getScheme());
        service.findViewById(R.id.act_friends_contact_service_net_layout).performClick();
        started(i -> Intent.ACTION_VIEW.equals(i.getAction()) && i.getDataString().startsWith("http"));
        service.findViewById(R.id.contacts_service_head_image).performClick();
        assertEquals(-1000L, started(i -> i.hasExtra("KEY_X")).getLongExtra("KEY_USER_ID", 0));

        service.findViewById(R.id.contact_service_send_advice_btn).performClick();
        ActivityAdviceFeedback feedback = next(service, ActivityAdviceFeedback.class);
        feedback.findViewById(R.id.send_advice_btn).performClick();
        // Sending with an empty advice field leaves the feedback screen open.
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.contact_serverce_advice_content)).setText("通话很清楚");
        feedback.findViewById(R.id.send_advice_btn).performClick();
        // A successful send closes both the feedback screen and the customer-service screen behind
        // it.
        idleUntil(() -> feedback.isFinishing() && service.isFinishing());
        // The newest advice entry holds the typed text as element 1.
        assertEquals("通话很清楚", FriendsCommands.advice.get(FriendsCommands.advice.size() - 1)[1]);
    }
}
