package cn.talnerex.ddp.friends;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;

import java.util.function.Consumer;
import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.talnerex.ddp.AppTestBase;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.view.pull_refresh_views.PullToRefreshListView;
import cn.talnerex.ddp.module.ActivityTab;
import cn.talnerex.ddp.module.friends.ActivityFriendsMain;

import platform.PlatformServer;

/** Opens the friends tab with server state set up first, and works its lists and dialogs. */
abstract class FriendsTestBase extends AppTestBase {

    ActivityTab tab;

    /** A registered user, friend of the given one, with a remark. */
    static PlatformServer.User friend(PlatformServer.User of, String tel, String nickname, String remark) {
        PlatformServer.User f = server.newUser(tel);
        f.nickname = nickname;
        f.zone = "杭州";
        of.friends.put(f.id, remark);
        return f;
    }

    /** As loginToTabs, with the user's server state set up before the launch; then the friends tab. */
    ActivityFriendsMain openFriends(String tel, Consumer<PlatformServer.User> setup) {
        PlatformServer.User user = server.newUser(tel);
        user.pwd = "pw" + tel;
        user.nickname = "user" + tel.substring(7);
        user.contactsUploaded = true;
        setup.accept(user);
        registered(user);
        return openFriends();
    }

    /** Starts the app from its launcher (again) and selects the friends tab. */
    ActivityFriendsMain openFriends() {
        tab = next(launch(), ActivityTab.class);
        tab.findViewById(R.id.friends).performClick();
        TabHost host = (TabHost) tab.findViewById(R.id.tabhost);
        idleUntil(() -> activityOf(host.getCurrentView()) instanceof ActivityFriendsMain);
        return (ActivityFriendsMain) activityOf(host.getCurrentView());
    }

    /** The activity whose decor view this is (the decor view's own context is not the activity). */
    static Object activityOf(View decor) {
        View content = decor == null ? null : decor.findViewById(android.R.id.content);
        return content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0
                ? ((ViewGroup) content).getChildAt(0).getContext() : null;
    }

    /** Waits for the list row that shows the text. */
    static View row(ListView list, String text) {
        View[] found = new View[1];
        idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            // not laid out: scroll on, round to the top
            int next = list.getLastVisiblePosition() + 1;
            list.setSelection(next < list.getCount() ? next : 0);
            return false;
        });
        return found[0];
    }

    static void click(ListView list, String text) {
        View v = row(list, text);
        list.performItemClick(v, list.getPositionForView(v), 0);
    }

    static void longClick(ListView list, String text) {
        View v = row(list, text);
        list.getOnItemLongClickListener().onItemLongClick(list, v, list.getPositionForView(v), 0);
    }

    /** Chooses an item of the latest list dialog (a long-press menu). */
    static void menu(int index) {
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        idleUntil(() -> true);
    }

    /** Presses a button of the latest alert dialog. */
    static void press(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(which).performClick();
        idleUntil(() -> true);
    }

    static void confirm() {
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** The texts of the latest dialog. */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    /** Clicks the first view under root that shows exactly this text. */
    static boolean clickText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits for a started activity matching the test, dropping the others. */
    static Intent started(Predicate<Intent> test) {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (test.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static Intent started(Class<?> type) {
        return started(i -> i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()));
    }

    static Intent call() {
        return started(i -> Intent.ACTION_CALL.equals(i.getAction()));
    }

    /** Pulls the list down and lets go, as a finger does. */
    static void pull(PullToRefreshListView view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 800, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 800, 0));
    }
}
