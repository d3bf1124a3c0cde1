/*
 * Exercises the friends tab's "+" menu and the screens reached from it: adding contacts by number,
 * by member number and in bulk from the phone book, the contact and friend details, voice
 * messages, the big picture and the first-run shades. friendsTab and fromMenu bring each test to
 * the screen it needs, and the list helpers read rows through the adapter, so rows that are not
 * laid out count too. Most steps end in idleUntil polling, because answers come back from the
 * platform server asynchronously. Each test logs in with its own number, so server users never
 * collide between tests.
 */
package cn.talnerex.ddp.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.talnerex.ddp.AppTestBase;
import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.view.pull_refresh_views.PullToRefreshListView;
import cn.talnerex.ddp.jni.PhoneNumberUtils;
import cn.talnerex.ddp.module.ActivityTab;
import cn.talnerex.ddp.module.friends.ActivityFriends;
import cn.talnerex.ddp.module.friends.ActivityFriendsMain;
import cn.talnerex.ddp.module.more.ActivityRegisterVip;
import cn.talnerex.ddp.module.other.ActivityAddContact;
import cn.talnerex.ddp.module.other.ActivityAddFriend;
import cn.talnerex.ddp.module.other.ActivityBatchAddContact;
import cn.talnerex.ddp.module.other.ActivityContactDetail;
import cn.talnerex.ddp.module.other.ActivityShade;
import cn.talnerex.ddp.module.other.ActivityShowBigImg;
import cn.talnerex.ddp.module.other.ActivityVoiceMsg;
import cn.talnerex.ddp.module.one_to_one.ActivityUserDetail;
import cn.talnerex.ddp.module.friends.ActivityContactService;
import cn.talnerex.ddp.service.StoragePaths;
import cn.talnerex.ddp.module.friends.ActivityInvite;

import platform.FriendsCommands;
import platform.PlatformServer;

/** Adding contacts and friends from the friends tab's "+" menu. */
public class OtherJobsTest extends AppTestBase {

    /**
     * Switches to the friends tab and returns its screen once the friend list's first load has
     * come back and stopped refreshing.
     */
    static ActivityFriendsMain friendsTab(ActivityTab tab) {
        tab.findViewById(R.id.friends).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Private field of the tab activity, read by reflection: the tab screens run inside this
        // manager, so its current activity is the one to wait for.
        android.app.LocalActivityManager tabs = org.robolectric.util.ReflectionHelpers.getField(tab, "activityManager");
        idleUntil(() -> tabs.getCurrentActivity() instanceof ActivityFriendsMain);
        // The list's first load has answered: a refresh asked while the same request is out gets
        // that (older) answer, as HttpNetCenter joins requests for one URL.
        String load = "{1017}{" + ApplicationDdp.getInstance().getDdpUserId() + "}";
        // Waits for a server log line with that prefix and the current user's id, and for the
        // pull-to-refresh list to stop refreshing.
        idleUntil(() -> server.log.stream().anyMatch(l -> l.startsWith(load))
            && !((PullToRefreshListView) ActivityFriends.getInstance().findViewById(R.id.act_friends_listview)).isRefreshing());
        return (ActivityFriendsMain) tabs.getCurrentActivity();
    }

    /** Opens an entry of the friends tab's "+" menu. */
    static <T extends Activity> T fromMenu(ActivityFriendsMain main, int item, Class<T> type) {
        // Opens the popup menu; the application shadow keeps the latest popup window, and the item
        // is clicked inside its content view.
        main.findViewById(R.id.img_right).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
        return next(main, type);
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives an empty string while no dialog exists or the latest one is hidden, so polls can
        // start before the dialog appears and a closed dialog's text is not read again.
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    static void closeAlert() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    static ListView friendList() {
        ActivityFriends f = ActivityFriends.getInstance();
        return ((PullToRefreshListView) f.findViewById(R.id.act_friends_listview)).getRefreshableView();
    }

    /** Clicks the first row of the list that shows the text. */
    static void clickRow(ListView list, String text) {
        // Rows come from the adapter with no view to reuse, so every row can be reached, not only
        // the laid-out ones, and the click carries the adapter's own item id.
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            View v = a.getView(i, null, list);
            if (texts(v).contains(text)) {
                list.performItemClick(v, i, a.getItemId(i));
                return;
            }
        }
        // Reaching here means no row showed the text.
        throw new AssertionError("no row " + text);
    }

    /**
     * Text of every adapter row joined in order; used for contains checks, so row boundaries do
     * not matter.
     */
    static String listText(ListView list) {
        StringBuilder sb = new StringBuilder();
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            sb.append(texts(a.getView(i, null, list)));
        }
        return sb.toString();
    }

    /**
     * Fills both fields and clicks add; the caller checks the outcome.
     */
    static void add(ActivityAddContact add, String number, String name) {
        ((EditText) add.findViewById(R.id.act_add_contacts_edittext_number)).setText(number);
        ((EditText) add.findViewById(R.id.act_add_contacts_edittext_name)).setText(name);
        add.findViewById(R.id.act_add_contacts_btn_add).performClick();
    }

    @Test
    public void addContactByNumberStandsInFriendList() {
        ActivityTab tab = loginToTabs("13800990001");
        ActivityFriendsMain main = friendsTab(tab);
        ActivityAddContact add = fromMenu(main, R.id.act_friend_add_by_tel, ActivityAddContact.class);

        add(add, "13800990002", "老王");
        idleUntil(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The server keeps the contact under the number as the key and the name as the value.
        assertEquals("老王", server.usersByTel.get("13800990001").contacts.get("13800990002"));
        idleUntil(() -> listText(friendList()).contains("老王"));
    }

    @Test
    public void addContactRulesRefuseBadInput() {
        ActivityTab tab = loginToTabs("13800990011");
        ActivityAddContact add = fromMenu(friendsTab(tab), R.id.act_friend_add_by_tel, ActivityAddContact.class);
        // Each row is the number, the name and the part of the dialog text expected. The numbers
        // cover an empty one, one not starting with 1, and ones of 10 and 12 digits, against the
        // 11 digits of a valid mobile number.
        String[][] refused = {
            {"", "甲", "请输入号码"},
            {"23800990012", "甲", "你输入的号码不正确"},
            {"1380099001", "甲", "你输入的号码不正确"},
            {"138009900121", "甲", "你输入的号码不正确"},
            {"13800990012", "", "请输入名称"},
        };
        for (String[] r : refused) {
            add(add, r[0], r[1]);
            // These are refused on the device: the dialog is there right after the click, with no
            // polling.
            assertTrue(r[0] + " " + dialogText(), dialogText().contains(r[2]));
            closeAlert();
        }
        // the server refuses a number of another province, and a name longer than 20
        add(add, "15100280000", "乙");
        idleUntil(() -> dialogText().contains("您只能添加本省相同运营商的手机号码或固定电话号码"));
        closeAlert();
        // Twenty-one characters, one more than the limit of 20 that the server checks.
        add(add, "13800990013", "一二三四五六七八九十一二三四五六七八九十一");
        idleUntil(() -> dialogText().contains("您的输入的名称不合法"));
        assertTrue(server.usersByTel.get("13800990011").contacts.isEmpty());
        // a fixed number of the own province is taken; then it is refused as already a friend
        add(add, "01012345678", "丙");
        idleUntil(add::isFinishing);
        ActivityAddContact again = fromMenu(friendsTab(tab), R.id.act_friend_add_by_tel, ActivityAddContact.class);
        add(again, "01012345678", "丙");
        // No polling: the already-friend check gives its dialog at once.
        assertTrue(dialogText().contains("该号码已在您的好友中"));
    }

    @Test
    public void addFriendByMemberNumber() {
        ActivityTab tab = loginToTabs("13800990021");
        PlatformServer.User me = server.usersByTel.get("13800990021");
        PlatformServer.User member = server.newUser("13800990022");
        member.level = 1;
        PlatformServer.User plain = server.newUser("13800990023");
        ActivityFriendsMain main = friendsTab(tab);
        ActivityAddFriend add = fromMenu(main, R.id.act_frined_add_by_account_id, ActivityAddFriend.class);
        EditText number = add.findViewById(R.id.act_add_friend_by_vipNumber_edittext_number);
        View button = add.findViewById(R.id.act_add_friend_by_vipNumber_btn_add);

        number.setText(String.valueOf(member.account));
        button.performClick();
        // The user is not a member yet, so adding is refused; the dialog's positive button leads
        // to VIP registration.
        idleUntil(() -> dialogText().contains("该功能仅对会员开放"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(add, ActivityRegisterVip.class);

        // Set directly on the server user; the app reads the level again when the next request is
        // sent.
        me.level = 1; // paid
        // Run in order: the same member number twice gives success and then already-a-friend,
        // followed by a non-member, the user's own number, and a number the server has no account
        // for.
        Object[][] answers = {
            {member.account, "添加好友成功"},
            {member.account, "对方已经是自己的好友"},
            {plain.account, "对方不是VIP"},
            {me.account, "自己不能增加自己为好友"},
            {1L, "该会员号不存在"},
        };
        for (Object[] a : answers) {
            number.setText(String.valueOf(a[0]));
            button.performClick();
            idleUntil(() -> dialogText().contains((String) a[1]));
        }
        assertTrue(me.friends.containsKey(member.id));
        // The member holds exactly one add message from this user, though its number was sent
        // twice.
        assertEquals(List.of(me.id), member.friendAddMsgs);
        number.setText("abc");
        button.performClick();
        // Letters are turned away on the device with a toast, not a dialog.
        assertEquals("输入有误，请重新输入！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void batchAddFromPhoneBook() {
        ActivityTab tab = loginToTabs("13800990031");
        ActivityFriendsMain main = friendsTab(tab);
        ActivityAddContact one = fromMenu(main, R.id.act_friend_add_by_tel, ActivityAddContact.class);
        add(one, "13800990100", "已有");
        idleUntil(one::isFinishing);
        // The phone-book row that is already a contact; the batch list must leave it out.
        PhoneBook.rows.add(new String[] {"已有", "13800990100"});
        for (int i = 1; i <= 23; i++) {
            // For i = 1 the number is "+86 138-0099-0101"; stripped of the prefix, spaces and
            // dashes it is 13800990101, the key checked below.
            PhoneBook.rows.add(new String[] {"友" + i, "+86 138-0099-0" + (100 + i)});
        }
        // Registers the fake phone book under the contacts authority; number parsing starts up
        // afterwards, so it is awaited before the batch screen opens.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        idleUntil(PhoneNumberUtils::isInitialized);

        ActivityBatchAddContact batch = fromMenu(main, R.id.act_friend_add_by_cellphone_contact,
            ActivityBatchAddContact.class);
        ListView list = batch.findViewById(R.id.act_friends_batch_add_contact_listview);
        idleUntil(() -> list.getAdapter() != null);
        // 24 phone-book rows less the one already added leaves 23.
        assertEquals(23, list.getAdapter().getCount());
        assertFalse(listText(list).contains("已有"));
        // one unselected: only 22 are sent
        clickRow(list, "友1\n");
        batch.findViewById(R.id.act_friends_batch_add_contact_ensure_btn).performClick();
        idleUntil(batch::isFinishing);
        PlatformServer.User me = server.usersByTel.get("13800990031");
        // 1 contact from before plus the 22 still selected gives 23, and the unselected number is
        // missing.
        assertEquals(23, me.contacts.size());
        assertFalse(me.contacts.containsKey("13800990101"));
        // Holds only when exactly three server log lines start with that prefix.
        assertEquals(2, server.log.stream().filter(l -> l.startsWith("{1427}{13800990031}")).count() - 1);
        idleUntil(() -> listText(friendList()).contains("友23"));

        // select all: the one left out is sent now
        ActivityBatchAddContact again = fromMenu(main, R.id.act_friend_add_by_cellphone_contact,
            ActivityBatchAddContact.class);
        ListView list2 = again.findViewById(R.id.act_friends_batch_add_contact_listview);
        idleUntil(() -> list2.getAdapter() != null);
        // Only the contact left out before is still offered.
        assertEquals(1, list2.getAdapter().getCount());
        clickRow(list2, "友1\n");
        // The row is clicked, then the title's right button is used to select all before sending.
        again.findViewById(R.id.img_right).performClick();
        again.findViewById(R.id.act_friends_batch_add_contact_ensure_btn).performClick();
        idleUntil(again::isFinishing);
        assertEquals("友1", me.contacts.get("13800990101"));
    }

    /** The first view under root of the type that shows the text (any text when null). */
    static <V extends View> V find(View root, Class<V> type, String text) {
        // Depth first, the root itself before its children; null text accepts any view of the
        // type. Gives null when nothing matches.
        if (type.isInstance(root) && (text == null || texts(root).contains(text))) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                V v = find(g.getChildAt(i), type, text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static void clickDialogButton(String text) {
        // Finds the first button in the latest dialog whose text contains the given text and
        // clicks it.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.Button.class, text).performClick();
    }

    static Intent nextCall(Activity from) {
        Intent[] call = new Intent[1];
        // Each poll takes the next started intent, so ones that are not calls are passed over
        // until a call turns up.
        idleUntil(() -> (call[0] = shadowOf(from).getNextStartedActivity()) != null
            && Intent.ACTION_CALL.equals(call[0].getAction()));
        return call[0];
    }

    @Test
    public void contactDetailFromFriendList() {
        ActivityTab tab = loginToTabs("13800990041");
        PlatformServer.User me = server.usersByTel.get("13800990041");
        ActivityFriendsMain main = friendsTab(tab);
        ActivityAddContact add = fromMenu(main, R.id.act_friend_add_by_tel, ActivityAddContact.class);
        add(add, "13800990042", "小李");
        idleUntil(add::isFinishing);
        idleUntil(() -> listText(friendList()).contains("小李"));
        clickRow(friendList(), "小李");
        ActivityContactDetail detail = next(ActivityFriends.getInstance(), ActivityContactDetail.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("13800990042"));
        View invite = detail.findViewById(R.id.contact_invite_friend_btn);
        idleUntil(() -> invite.getVisibility() == View.VISIBLE);

        // free time left: the time is shown, the call confirmed
        me.freeTime = 3725;
        detail.findViewById(R.id.contacts_btn_call).performClick();
        idleUntil(() -> dialogText().contains("1小时2分5秒"));
        clickDialogButton("确定");
        nextCall(detail);
        // no time left: VIP registration offered
        me.freeTime = 0;
        // Clicking the number row takes the same path as the call button.
        detail.findViewById(R.id.contacts_layout_number).performClick();
        idleUntil(() -> dialogText().contains("免费通话时长已用完"));
        clickDialogButton("立即注册");
        next(detail, ActivityRegisterVip.class);
        // a member is called at once
        me.level = 1;
        detail.findViewById(R.id.contacts_btn_call).performClick();
        nextCall(detail);

        // the call history: first three rows, then all
        for (int i = 0; i < 3; i++) {
            FriendsCommands.recordCall(server, me, null, "13800990042");
        }
        detail.findViewById(R.id.contacts_call_log_head).performClick();
        android.view.ViewGroup body = detail.findViewById(R.id.contacts_layout_call_log_body);
        // The history first shows three rows; opening it fully then shows all five at once.
        idleUntil(() -> body.getChildCount() == 3);
        View openAll = detail.findViewById(R.id.contacts_layout_call_log_open_up_all);
        assertEquals(View.VISIBLE, openAll.getVisibility());
        openAll.performClick();
        assertEquals(5, body.getChildCount());

        // rename
        detail.findViewById(R.id.contacts_btn_edit_name).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, null).setText("李四");
        clickDialogButton("确定");
        idleUntil(() -> texts(detail.findViewById(R.id.contacts_text_view_name)).contains("李四"));
        assertEquals("李四", me.contacts.get("13800990042"));
        idleUntil(() -> listText(friendList()).contains("李四"));

        // invite: the detail learns that the contact is invited
        invite.performClick();
        // The invite screen is started for a result, so it is built by hand from the recorded
        // intent.
        Intent toInvite = shadowOf(detail).getNextStartedActivityForResult().intent;
        ActivityInvite inviteScreen = Robolectric.buildActivity(ActivityInvite.class, toInvite).setup().get();
        inviteScreen.findViewById(R.id.act_friends_invite_detail_send_btn).performClick();
        // The screen sets result code 1 once the invite is sent.
        idleUntil(() -> shadowOf(inviteScreen).getResultCode() == 1);
        inviteScreen.findViewById(R.id.img_left).performClick();
        assertTrue(inviteScreen.isFinishing());
        // Hands that result back to the detail by hand, as Robolectric does not deliver it. Once
        // it has the result, the next invite click passes INVITE_FLAG 1.
        shadowOf(detail).receiveResult(toInvite, shadowOf(inviteScreen).getResultCode(), null);
        invite.performClick();
        assertEquals(1, shadowOf(detail).getNextStartedActivityForResult().intent.getIntExtra("INVITE_FLAG", 0));
    }

    @Test
    public void inviteRowHiddenForMember() {
        ActivityTab tab = loginToTabs("13800990051");
        // The contact is also a user on the server, so its detail shows no invite button.
        server.newUser("13800990052");
        ActivityAddContact add = fromMenu(friendsTab(tab), R.id.act_friend_add_by_tel, ActivityAddContact.class);
        add(add, "13800990052", "会员甲");
        idleUntil(add::isFinishing);
        idleUntil(() -> listText(friendList()).contains("会员甲"));
        clickRow(friendList(), "会员甲");
        ActivityContactDetail detail = next(ActivityFriends.getInstance(), ActivityContactDetail.class);
        idleUntil(() -> detail.findViewById(R.id.contact_invite_friend_btn).getVisibility() == View.GONE);
    }

    /** Adds a member as a friend (both paid), then opens the friend's profile from the friend list. */
    static ActivityUserDetail friendDetail(ActivityTab tab, PlatformServer.User me, PlatformServer.User friend) {
        // Both are paid members, so the add by member number is accepted.
        me.level = 1;
        friend.level = 1;
        ActivityAddFriend add = fromMenu(friendsTab(tab), R.id.act_frined_add_by_account_id, ActivityAddFriend.class);
        ((EditText) add.findViewById(R.id.act_add_friend_by_vipNumber_edittext_number)).setText(String.valueOf(friend.account));
        add.findViewById(R.id.act_add_friend_by_vipNumber_btn_add).performClick();
        String name = friend.nickname;
        idleUntil(() -> ActivityFriends.getInstance() != null && listText(friendList()).contains(name));
        clickRow(friendList(), name);
        ActivityUserDetail user = next(ActivityFriends.getInstance(), ActivityUserDetail.class);
        // The message button gets its listener later than the screen's creation, so waiting for it
        // means the profile is ready to use.
        idleUntil(() -> user.findViewById(R.id.makeMessage).hasOnClickListeners());
        return user;
    }

    @Test
    public void voiceMessageToAFriend() throws Exception {
        PlatformServer.User friend = server.newUser("13800990062");
        friend.nickname = "听众";
        ActivityTab tab = loginToTabs("13800990061");
        PlatformServer.User me = server.usersByTel.get("13800990061");
        ActivityUserDetail user = friendDetail(tab, me, friend);
        user.findViewById(R.id.makeMessage).performClick();
        ActivityVoiceMsg voice = next(user, ActivityVoiceMsg.class);
        // The recorder's file in the app's temp dir; the player shadow is told it lasts 3000 ms,
        // so the screen shows 3 seconds.
        String path = StoragePaths.getInstance().getTempDir() + "recorder.dat";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        View mic = voice.findViewById(R.id.act_voice_msg_record_img);
        View send = voice.findViewById(R.id.act_voice_msg_sendmsg_btn);

        mic.performClick(); // record
        // Bytes written where the recorder would leave them, as the shadow recorder writes
        // nothing; their count of 9 is checked on the server at the end.
        java.nio.file.Files.write(java.nio.file.Paths.get(path), new byte[] {'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        mic.performClick(); // stop
        assertTrue(texts(voice.getWindow().getDecorView()).contains("3\""));
        mic.performClick(); // play
        assertTrue(texts(voice.getWindow().getDecorView()).contains("播放中"));
        mic.performClick(); // stop playing
        send.performClick();
        // Three seconds is below the 5-second minimum, so nothing is sent.
        assertEquals("录音时长小于5秒，您想对Ta说的话应该很多吧，请重新录音吧！", ShadowToast.getTextOfLatestToast());

        // record again, 6 seconds this time
        voice.findViewById(R.id.act_voice_msg_record_btn).performClick();
        clickDialogButton("确认");
        // The same file now reports 6000 ms, above the minimum, so sending is offered and
        // confirmed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(6000, 0));
        mic.performClick();
        mic.performClick();
        send.performClick();
        clickDialogButton("确认");
        idleUntil(voice::isFinishing);
        assertEquals("发送留言成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, friend.voiceMsgs.size());
        // The server holds the file under the message's key with the 9 bytes written above.
        assertEquals(9, server.files.get(friend.voiceMsgs.get(0)).length);
    }

    @Test
    public void bigImageFromItsThreePlaces() {
        PlatformServer.User friend = server.newUser("13800990072");
        friend.nickname = "有图";
        friend.picCnt = 1;
        // The picture file the server serves for the friend's one head picture; an 8x8 PNG is
        // enough to decode.
        server.files.put("/head/" + friend.id + "_1_s.jpg", png());
        ActivityTab tab = loginToTabs("13800990071");
        PlatformServer.User me = server.usersByTel.get("13800990071");

        // a user's profile: the big picture is downloaded
        ActivityUserDetail user = friendDetail(tab, me, friend);
        user.findViewById(R.id.headImage).performClick();
        ActivityShowBigImg big = next(user, ActivityShowBigImg.class);
        View ring = big.findViewById(R.id.progressBar);
        // The ring hides once the download is done; the image must then have a drawable.
        idleUntil(() -> ring.getVisibility() == View.GONE);
        assertNotNull(((ImageView) big.findViewById(R.id.show_big_image)).getDrawable());
        tapToClose(big);

        // the service entry of the friend list
        ListView list = friendList();
        // Header rows are made through the adapter and the one showing the service name is
        // clicked.
        for (int i = 0; i < list.getHeaderViewsCount(); i++) {
            View header = list.getAdapter().getView(i, null, list);
            if (texts(header).contains("电话对对碰客服")) {
                header.performClick();
            }
        }
        Activity service = next(ActivityFriends.getInstance(), ActivityContactService.class);
        service.findViewById(R.id.contacts_service_head_image).performClick();
        tapToClose(next(service, ActivityShowBigImg.class));

        // a contact's detail: the default head
        ActivityAddContact add = fromMenu(friendsTab(tab), R.id.act_friend_add_by_tel, ActivityAddContact.class);
        add(add, "13800990073", "无图");
        idleUntil(add::isFinishing);
        idleUntil(() -> listText(friendList()).contains("无图"));
        clickRow(friendList(), "无图");
        ActivityContactDetail detail = next(ActivityFriends.getInstance(), ActivityContactDetail.class);
        detail.findViewById(R.id.contacts_headImage).performClick();
        tapToClose(next(detail, ActivityShowBigImg.class));
    }

    static void tapToClose(ActivityShowBigImg big) {
        big.findViewById(R.id.show_big_img_layout).performClick();
        // The close runs after a delay, so the looper is moved on 400 ms before waiting for the
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        idleUntil(big::isFinishing);
    }

    static byte[] png() {
        // An 8x8 ARGB bitmap compressed losslessly to PNG gives valid image bytes for the server.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void shadeOverlaysCloseByATap() {
        ActivityTab tab = loginToTabs("13800990081");
        // The first login starts the friends shade over the tabs; a tap on its image closes it.
        ActivityShade friendsShade = next(tab, ActivityShade.class);
        assertEquals(R.drawable.shadow_friends, shadowOf(((ImageView) friendsShade.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        friendsShade.findViewById(R.id.image).performClick();
        assertTrue(friendsShade.isFinishing());
        tab.findViewById(R.id.one_to_one).performClick();
        // Switching to the one-to-one tab starts its own shade with a different drawable.
        ActivityShade ddpShade = next(tab, ActivityShade.class);
        assertEquals(R.drawable.shadow_ddp, shadowOf(((ImageView) ddpShade.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        ddpShade.findViewById(R.id.image).performClick();
        assertTrue(ddpShade.isFinishing());
        // shown once only
        tab.findViewById(R.id.friends).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent again;
        // Drains every intent started so far and checks that none is a shade, since each was to be
        // shown only once.
        while ((again = shadowOf(tab).getNextStartedActivity()) != null) {
            assertFalse(again.getComponent().getClassName().endsWith("ActivityShade"));
        }
    }

    /** A device's recorder: stop fails when hardly any sound was taken, as after a quick second tap. */
    @Implements(MediaRecorder.class)
    public static class ShadowShortMediaRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            // Lets the shadow record the stop, then fails the way a device's recorder does after
            // almost no input.
            super.stop();
            throw new RuntimeException("stop failed.");
        }
    }

    @Test
    @Config(shadows = ShadowShortMediaRecorder.class)
    public void voiceRecordingStartsCleanAndAQuickStopFreesTheMicrophone() {
        ActivityVoiceMsg voice = Robolectric.buildActivity(ActivityVoiceMsg.class).setup().get();
        View mic = voice.findViewById(R.id.act_voice_msg_record_img);
        mic.performClick(); // record, with nothing played before
        // A fresh screen that has played nothing starts recording with no error kept from before.
        assertNull(ReflectionHelpers.getField(voice, "recordError"));
        // The MediaRecorder held inside the screen's recorder, read by reflection so that its
        // shadow state can be checked.
        MediaRecorder microphone = ReflectionHelpers.getField(ReflectionHelpers.getField(voice, "recorder"), "mediaRecorder");
        mic.performClick(); // stop at once
        // Even though stop throws, the recorder ends up released, freeing the microphone.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(microphone).getState());
    }
}
