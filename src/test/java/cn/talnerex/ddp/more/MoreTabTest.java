/*
 * Helpers shared by the more tests, plus tests of the more tab itself. openMore logs in with
 * loginToTabs, selects the more tab and reads the shown activity from the tab host's private
 * LocalActivityManager. started and nextController poll an activity's queue of started intents,
 * consuming entries that don't match. The tests check the member state and badges shown, toggle
 * call-me through its confirm dialog, call customer service and check the server log, and open the
 * activity zone page.
 */
package cn.talnerex.ddp.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.talnerex.ddp.AppTestBase;
import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.module.ActivityTab;
import cn.talnerex.ddp.module.more.ActivityActivityZone;
import cn.talnerex.ddp.module.more.ActivityMore;

import platform.AccountCommands;
import platform.MoreCommands;

/** The more tab: the user's state, the badges, the activity zone row, call-me, customer service. */
public class MoreTabTest extends AppTestBase {

    /** Logs in and opens the more tab. */
    static ActivityMore openMore(String tel) {
        ActivityTab tab = loginToTabs(tel);
        tab.findViewById(R.id.more).performClick();
        // The cast holds only while the more activity is the manager's current one after the
        // click.
        return (ActivityMore) children(tab).getCurrentActivity();
    }

    /** The tab activities' manager (ActivityTab keeps it private). */
    static LocalActivityManager children(ActivityTab tab) {
        try {
            // Read by its private field name; a renamed field fails here as an AssertionError.
            Field f = ActivityTab.class.getDeclaredField("activityManager");
            f.setAccessible(true);
            return (LocalActivityManager) f.get(tab);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void confirm() {
        // Does not idle first, so the dialog must already be the latest one when this runs.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Waits for the activity to start one with this action (others started meanwhile are skipped). */
    static Intent started(Activity from, String action) {
        Intent[] i = new Intent[1];
        // Each poll consumes one started intent, so non-matching ones are lost to later calls.
        idleUntil(() -> (i[0] = shadowOf(from).getNextStartedActivity()) != null && action.equals(i[0].getAction()));
        return i[0];
    }

    /** As next(), but keeps the controller (to pause and resume around a call). */
    static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type) {
        Intent[] i = new Intent[1];
        // Matches by class name; entries started for other activities are consumed on the way.
        idleUntil(() -> (i[0] = shadowOf(from).getNextStartedActivity()) != null
                && type.getName().equals(i[0].getComponent().getClassName()));
        // setup runs create, start and resume; the controller is returned so tests can pause and
        // resume it later.
        return Robolectric.buildActivity(type, i[0]).setup();
    }

    @Test
    public void moreTabShowsStateAndTogglesCallMe() {
        String tel = "13800001001";
        ActivityMore more = openMore(tel);
        View freeRow = more.findViewById(R.id.act_more_get_free_call_time);
        View zoneRow = more.findViewById(R.id.act_more_activity_zone);
        // Both rows appear only after the tab's state is loaded.
        idleUntil(() -> freeRow.getVisibility() == View.VISIBLE && zoneRow.getVisibility() == View.VISIBLE);
        assertEquals("注册会员", text(more, R.id.act_more_register));
        // The free call time row carries its new badge until first opened.
        assertEquals(View.VISIBLE, more.findViewById(R.id.act_more_free_call_time_new_img).getVisibility());
        assertEquals("已关闭", text(more, R.id.act_more_call_me_tip));

        more.findViewById(R.id.act_more_call_me).performClick();
        confirm();
        // Each toggle goes through a confirm dialog before the tip changes.
        idleUntil(() -> "已开启".equals(text(more, R.id.act_more_call_me_tip)));
        // The enabled state is stored in the application as situation 1.
        assertEquals(1, ApplicationDdp.getInstance().getSituation());
        more.findViewById(R.id.act_more_call_me).performClick();
        confirm();
        idleUntil(() -> "已关闭".equals(text(more, R.id.act_more_call_me_tip)));
    }

    @Test
    public void customerServiceIsCalled() {
        ActivityMore more = openMore("13800001002");
        more.findViewById(R.id.act_more_call_server).performClick();
        Intent call = started(more, Intent.ACTION_CALL);
        // The dialed number is the customer service number from the server commands.
        assertEquals("tel:" + AccountCommands.sysCallNumber, call.getDataString());
        // The server log must hold a request whose first field pair carries this user's number and
        // whose last pair is {1070}{0}.
        assertTrue(server.log.stream().anyMatch(l -> l.startsWith("{1069}{13800001002}") && l.endsWith("{1070}{0}")));
    }

    @Test
    public void activityZoneOpensItsAddress() {
        ActivityMore more = openMore("13800001009");
        View zoneRow = more.findViewById(R.id.act_more_activity_zone);
        idleUntil(() -> zoneRow.getVisibility() == View.VISIBLE);
        zoneRow.performClick();
        ActivityActivityZone zone = next(more, ActivityActivityZone.class);
        String url = shadowOf((WebView) zone.findViewById(R.id.act_activity_zone_web_view)).getLastLoadedUrl();
        // The URL is the message so a failure shows it; it must start with the zone address and
        // end with the plsId parameter.
        assertTrue(url, url.startsWith(MoreCommands.zoneUrl) && url.endsWith("&pls_id=" + AccountCommands.plsId));
        // Opening the zone clears its hot badge on the more tab.
        assertEquals(View.GONE, more.findViewById(R.id.act_more_activity_zone_hot_img).getVisibility());
    }
}
