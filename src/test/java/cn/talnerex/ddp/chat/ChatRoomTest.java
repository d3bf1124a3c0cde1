/*
 * Tests the chat room tab: the recommended and all-room lists loading, pull to refresh and
 * show-more paging, entering a room by dialling the platform number, creating a room behind the
 * member check and input validation, and a slanted pull inside the view pager. Rooms are opened on
 * the fake server through RoomCommands, and results are read back from its log and room objects.
 * The static helpers here (pull, dialled, rows, rowButton) are shared with OneToOneTest, which
 * drives its own lists with them. Lists are forced through measure and layout before their text is
 * read, so their rows exist as child views.
 */
package cn.talnerex.ddp.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import cn.talnerex.ddp.AppTestBase;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.view.pull_refresh_views.PullToRefreshListView;
import cn.talnerex.ddp.module.ActivityTab;
import cn.talnerex.ddp.module.chat_room.ActivityAllChatroom;
import cn.talnerex.ddp.module.chat_room.ActivityChatRoom;
import cn.talnerex.ddp.module.chat_room.ActivityCreateChatRoom;
import cn.talnerex.ddp.module.chat_room.ActivityRecommendChatroom;
import cn.talnerex.ddp.module.more.ActivityRegisterVip;
import cn.talnerex.ddp.service.HeadUtils;
import cn.talnerex.ddp.service.StoragePaths;
import cn.talnerex.ddp.service.NetManager;

import platform.AccountCommands;
import platform.PlatformServer;
import platform.RoomCommands;

/** The chat room tab: the room lists, entering a room, creating one. */
public class ChatRoomTest extends AppTestBase {

    /** Logs in and opens the chat room tab (recommended page). */
    static ActivityTab openRooms(String tel) {
        ActivityTab tab = loginToTabs(tel);
        tab.findViewById(R.id.chat_room).performClick();
        return tab;
    }

    /** Pulls the list down past its header and lets go. */
    static void pull(PullToRefreshListView v) {
        // All events share one timestamp and only y moves: down at 0, a 100 px move through the
        // intercept path so the view takes the gesture, then 900 px through onTouchEvent and
        // release, well past the header.
        long t = SystemClock.uptimeMillis();
        v.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        v.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100, 0));
        v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 900, 0));
        v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 900, 0));
    }

    /** Waits for the activity to dial, returns the number. */
    static String dialled(Activity a) {
        // A one-element array lets the lambda keep the intent it found.
        Intent[] call = new Intent[1];
        idleUntil(() -> {
            // Each poll takes the next started activity and skips anything that is not
            // ACTION_CALL, until a call appears.
            Intent i = shadowOf(a).getNextStartedActivity();
            if (i != null && Intent.ACTION_CALL.equals(i.getAction())) {
                call[0] = i;
            }
            return call[0] != null;
        });
        // The scheme-specific part of the call URI is the number that was dialled.
        return call[0].getData().getSchemeSpecificPart();
    }

    /**
     * Counts logged requests that start with the command in braces: requests(1007) counts lines
     * beginning {1007}.
     */
    static int requests(int cmd) {
        int n = 0;
        for (String line : server.log) {
            n += line.startsWith("{" + cmd + "}") ? 1 : 0;
        }
        return n;
    }

    static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    @Test
    public void bothRoomListsLoadRefreshAndShowMoreWithoutDuplicates() {
        RoomCommands.Room fun = RoomCommands.openRoom("欢乐谷");
        // A server image for the room, so the test can wait for the app to store it at
        // getRoomPath.
        server.files.put("/room/" + fun.id + ".jpg", new byte[] {1, 2, 3});
        ActivityTab tab = openRooms("13800000701");
        ActivityChatRoom room = ActivityChatRoom.getInstance();
        ActivityRecommendChatroom rec = ActivityRecommendChatroom.getInstance();
        ListView list = roomList(rec);
        idleUntil(() -> rows(list).contains("欢乐谷"));
        // The room screen shows the two page labels one after the other.
        assertTrue(shown(room).contains("推荐\n全部"));
        idleUntil(() -> new File(StoragePaths.getInstance().getRoomPath(fun.id)).exists());

        RoomCommands.openRoom("夜话");
        // Counting {1007} lines before and after shows the pull sent exactly one more request.
        int before = requests(1007);
        pull(rec.findViewById(R.id.act_chatroom_recommendchatroomlistview));
        idleUntil(() -> rows(list).contains("夜话"));
        assertEquals(before + 1, requests(1007));
        RoomCommands.openRoom("晨读");
        // Show more has to add exactly one row, the room opened since the last load, without
        // repeating the rows already shown.
        int count = list.getAdapter().getCount();
        rec.findViewById(R.id.sys_show_more_container).performClick();
        idleUntil(() -> rows(list).contains("晨读"));
        assertEquals(count + 1, list.getAdapter().getCount());

        // The right-hand center button switches to the all-rooms page and is then marked selected.
        room.findViewById(R.id.btn_center_right).performClick();
        ActivityAllChatroom all = ActivityAllChatroom.getInstance();
        // Both pages use the same list view id, so roomList works for either.
        ListView allList = roomList(all);
        idleUntil(() -> rows(allList).contains("晨读"));
        assertTrue(room.findViewById(R.id.btn_center_right).isSelected());
        RoomCommands.openRoom("茶馆");
        int allRows = allList.getAdapter().getCount();
        all.findViewById(R.id.sys_show_more_container).performClick();
        idleUntil(() -> rows(allList).contains("茶馆"));
        assertEquals(allRows + 1, allList.getAdapter().getCount());

        // Back on the tab screen starts the home screen instead of only finishing.
        tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(tab).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void enteringARoomFromEitherListCallsThePlatform() {
        RoomCommands.Room r = RoomCommands.openRoom("老友记");
        openRooms("13800000702");
        PlatformServer.User me = server.usersByTel.get("13800000702");
        ActivityRecommendChatroom rec = ActivityRecommendChatroom.getInstance();
        ListView list = roomList(rec);
        idleUntil(() -> rows(list).contains("老友记"));
        // Entering dials the platform number, and the server adds the user to the room's members.
        rowButton(list, "老友记").performClick();
        assertEquals(AccountCommands.sysCallNumber, dialled(rec));
        assertTrue(r.members.contains(me.id));

        ActivityChatRoom.getInstance().findViewById(R.id.btn_center_right).performClick();
        ActivityAllChatroom all = ActivityAllChatroom.getInstance();
        ListView allList = roomList(all);
        idleUntil(() -> rows(allList).contains("老友记"));
        // Clearing the members makes the second check prove that the all-rooms list joins the room
        // by itself.
        r.members.clear();
        rowButton(allList, "老友记").performClick();
        assertEquals(AccountCommands.sysCallNumber, dialled(all));
        assertTrue(r.members.contains(me.id));
    }

    /** The rows of the list, laid out tall enough to show them all. */
    static String rows(ListView list) {
        // A fixed 480 by 8000 px layout gives every row of these short lists a child view; texts
        // then reads them all.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return texts(list);
    }

    static ListView roomList(Activity page) {
        return ((PullToRefreshListView) page.findViewById(R.id.act_chatroom_recommendchatroomlistview)).getRefreshableView();
    }

    /** The 进入 button of the row that shows the room. */
    static View rowButton(ListView list, String name) {
        // Lays the list out first, because only rows that have child views can be searched.
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(name)) {
                return row.findViewById(R.id.sys_chatroom_listview_item_btn);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Clicks a button of the most recent alert dialog, for example
     * DialogInterface.BUTTON_POSITIVE.
     */
    static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
    }

    /**
     * Reads the latest dialog of any kind, not only alert dialogs.
     */
    static String loadingText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void creatingARoomNeedsAMemberAndValidInput() {
        openRooms("13800000703");
        ActivityChatRoom room = ActivityChatRoom.getInstance();
        room.findViewById(R.id.img_right).performClick();
        ActivityCreateChatRoom create = next(room, ActivityCreateChatRoom.class);
        // A non-member gets a dialog on the create page; its positive button opens the VIP page
        // and closes the create page.
        idleUntil(() -> ShadowAlertDialog.getLatestDialog() instanceof AlertDialog
            && ShadowAlertDialog.getLatestDialog().isShowing());
        answer(DialogInterface.BUTTON_POSITIVE);
        next(create, ActivityRegisterVip.class);
        assertTrue(create.isFinishing());

        PlatformServer.User me = server.usersByTel.get("13800000703");
        me.level = 1;
        // Refetching the user's own group info is how the app learns the raised level before the
        // second attempt.
        NetManager.fetchGroupInfo("MORE_REGISTER_RESULT", me.id);
        idleUntil(() -> HeadUtils.getUserDetail(me.id).getUser_lv() == 1);
        room.findViewById(R.id.img_right).performClick();
        ActivityCreateChatRoom c = next(room, ActivityCreateChatRoom.class);
        EditText name = c.findViewById(R.id.act_chatroom_create_edt_roomname);
        assertEquals("user0703", name.getText().toString());
        // Nine characters are refused with a toast on the click itself, since the toast is
        // asserted with no wait.
        name.setText("一二三四五六七八九");
        c.findViewById(R.id.act_chatroom_create_btn_finish).performClick();
        assertEquals("聊天室名称过长，请重新输入聊天室名称", ShadowToast.getTextOfLatestToast());

        // A special character is reported in the latest dialog only after an idle wait, unlike the
        // length check.
        name.setText("聊天!");
        c.findViewById(R.id.act_chatroom_create_btn_finish).performClick();
        idleUntil(() -> loadingText().contains("特殊字符"));

        name.setText("我的屋");
        // The on/off button shows the second password field.
        c.findViewById(R.id.act_chatroom_create_btn_onoff).performClick();
        assertEquals(View.VISIBLE, c.findViewById(R.id.act_chatroom_create_pwd2).getVisibility());
        ((EditText) c.findViewById(R.id.act_chatroom_create_edt_pwd)).setText("12ab");
        ((EditText) c.findViewById(R.id.act_chatroom_create_edt_pwdconfirm)).setText("12ac");
        // Mismatched passwords give an alert that has to be dismissed before retrying.
        c.findViewById(R.id.act_chatroom_create_btn_finish).performClick();
        assertTrue(texts(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView()).contains("两次输入的密码不一致"));
        answer(DialogInterface.BUTTON_POSITIVE);
        ((EditText) c.findViewById(R.id.act_chatroom_create_edt_pwdconfirm)).setText("12ab");
        c.findViewById(R.id.act_chatroom_create_btn_finish).performClick();
        // Letters in a matching password are refused as well.
        idleUntil(() -> loadingText().contains("只允许数字"));

        ((EditText) c.findViewById(R.id.act_chatroom_create_edt_pwd)).setText("1234");
        ((EditText) c.findViewById(R.id.act_chatroom_create_edt_pwdconfirm)).setText("1234");
        // A four-digit matching password creates the room, dials the platform number and finishes
        // the page.
        c.findViewById(R.id.act_chatroom_create_btn_finish).performClick();
        assertEquals(AccountCommands.sysCallNumber, dialled(c));
        assertTrue(c.isFinishing());
        RoomCommands.Room mine = null;
        // Takes the room owned by this user; if several matched, the last one iterated would win.
        for (RoomCommands.Room r : RoomCommands.ROOMS.values()) {
            mine = r.ownerId == me.id ? r : mine;
        }
        assertEquals("我的屋", mine.name);
        assertEquals("1234", mine.pwd);
        // The created room has an id of at least 400, and its creator is already a member.
        assertTrue(mine.id >= 400 && mine.members.contains(me.id));
    }

    @Test
    public void aPullThatDriftsSidewaysStaysWithTheRoomList() {
        // a finger on the screen has put it in touch mode
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        RoomCommands.openRoom("斜拉");
        openRooms("13800000704");
        ActivityRecommendChatroom rec = ActivityRecommendChatroom.getInstance();
        PullToRefreshListView pull = rec.findViewById(R.id.act_chatroom_recommendchatroomlistview);
        ListView rooms = roomList(rec);
        // the first load has answered and its header has slid back
        idleUntil(() -> {
            // Moves the looper clock 20 ms on each poll, so the header's slide-back can finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return rooms.getAdapter().getCount() > rooms.getHeaderViewsCount() + rooms.getFooterViewsCount()
                && !pull.isRefreshing() && pull.getScrollY() == 0;
        });
        View pager = ActivityChatRoom.getInstance().findViewById(R.id.act_chat_room_chatroom_view_pager);
        int[] at = new int[2];
        int[] list = new int[2];
        pager.getLocationInWindow(at);
        pull.getLocationInWindow(list);
        // Converts the list position into pager coordinates and aims 100 px inside the list.
        int x = list[0] - at[0] + 100, y = list[1] - at[1] + 100;
        long t = SystemClock.uptimeMillis();
        // the finger goes a little sideways first, then down: the swipe-less pager leaves it to the list
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + 50, y + 20, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + 50, y + 900, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + 50, y + 900, 0));
        // The list is refreshing and the pager has not scrolled sideways.
        assertTrue(pull.isRefreshing());
        assertEquals(0, pager.getScrollX());
        // Lets the refresh finish before the test ends.
        idleUntil(() -> !pull.isRefreshing());
    }
}
