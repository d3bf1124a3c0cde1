/*
 * Checks the contact detail of someone who is only a phone-book contact, reached from the call
 * log. The user's two contacts and three calls are set on the server before the app starts. The
 * test then opens the call log from the friends tab, clicks the row showing the first contact, and
 * builds the detail screen from the intent that the click started. Expanding the call history must
 * show just that contact's calls.
 */
package cn.talnerex.ddp.other;

import static cn.talnerex.ddp.other.OtherJobsTest.friendsTab;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.talnerex.ddp.AppTestBase;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.view.pull_refresh_views.PullToRefreshListView;
import cn.talnerex.ddp.module.ActivityTab;
import cn.talnerex.ddp.module.friends.ActivityCallLog;
import cn.talnerex.ddp.module.friends.ActivityFriendsMain;
import cn.talnerex.ddp.module.other.ActivityContactDetail;

import platform.FriendsCommands;
import platform.PlatformServer;

/** The contact detail of a non-member opened from the call log: the contact and its call history. */
public class ContactDetailFromCallLogTest extends AppTestBase {

    @Test
    public void nonMemberFromTheCallLogShowsContactAndCalls() {
        String tel = "13800990061";
        PlatformServer.User me = server.newUser(tel);
        me.pwd = "pw" + tel;
        me.contactsUploaded = true;
        me.contacts.put("13800990062", "张三");
        me.contacts.put("13800990063", "李四");
        // Two calls to the 062 number and one to 063; only the first two belong to the contact
        // opened below, hence the two rows checked at the end.
        FriendsCommands.recordCall(server, me, null, "13800990062");
        FriendsCommands.recordCall(server, me, null, "13800990062");
        FriendsCommands.recordCall(server, me, null, "13800990063");
        registered(me);
        ActivityTab tab = next(launch(), ActivityTab.class);
        ActivityFriendsMain main = friendsTab(tab);

        main.findViewById(R.id.btn_center_right).performClick();
        ListView list = ((PullToRefreshListView) ActivityCallLog.getInstance().findViewById(R.id.call_log_listview))
                .getRefreshableView();
        // One-element array so that the lambda can hand out the row it finds. Only the list's
        // laid-out children are searched, so polling goes on until a row showing the name is on
        // screen.
        View[] row = new View[1];
        idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains("张三")) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        // The position comes from the list itself, so header rows are counted the way the list
        // counts them.
        list.performItemClick(row[0], list.getPositionForView(row[0]), 0);
        Intent[] started = new Intent[1];
        // Each poll takes the next intent started on the application, so intents for other screens
        // are passed over until the detail's turns up.
        idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && ActivityContactDetail.class.getName().equals(started[0].getComponent().getClassName()));
        // Robolectric only records the start, so the detail screen is built and set up by hand
        // from that intent.
        ActivityContactDetail detail = Robolectric.buildActivity(ActivityContactDetail.class, started[0]).setup().get();
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("张三") && shown.contains("13800990062"));

        detail.findViewById(R.id.contacts_call_log_head).performClick();
        ViewGroup body = detail.findViewById(R.id.contacts_layout_call_log_body);
        // Polled, because the call history loads after the head is clicked.
        idleUntil(() -> body.getChildCount() == 2);
    }
}
