package cn.talnerex.ddp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import cn.talnerex.ddp.module.ActivityTab;

import platform.AccountCommands;
import platform.PlatformServer;

/** Runs the app under Robolectric against the platform server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static PlatformServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new PlatformServer().start();
        }
    }

    /** The screens of this test not yet destroyed, each with whether it is resumed. */
    static final Map<Activity, Boolean> screens = new LinkedHashMap<>();

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Before
    public void trackScreens() {
        screens.clear();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle state) {
                screens.put(a, false);
            }

            public void onActivityStarted(Activity a) {
            }

            public void onActivityResumed(Activity a) {
                screens.put(a, true);
            }

            public void onActivityPaused(Activity a) {
                screens.put(a, false);
            }

            public void onActivityStopped(Activity a) {
            }

            public void onActivitySaveInstanceState(Activity a, Bundle state) {
            }

            public void onActivityDestroyed(Activity a) {
                screens.remove(a);
            }
        });
    }

    /**
     * A test ends as the process would: its screens are destroyed (their timers and receivers go
     * with them). The JVM goes on, so the singletons that ApplicationDdp.onError releases are
     * dropped after every test.
     */
    @After
    public void endAsTheProcessWould() throws Exception {
        destroyScreens(true);
        for (Class<?> c : new Class<?>[] {cn.talnerex.ddp.db.DbManager.class, cn.talnerex.ddp.service.DataCache.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        PhoneBook.rows.clear();
        // DdpManager's static friends module starts again as a new process has it
        cn.talnerex.ddp.module.friends.FriendDataManager friends = cn.talnerex.ddp.service.DdpManager.getFriendsModule();
        friends.clearPending();
        friends.getCallLogs().clear();
        friends.setLastUserId(0);
        friends.setAllLoaded(true);
    }

    /** Runs the main looper until the condition holds (requests answer on worker threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits for the activity to start another one, and starts that one. Screens that have finished
     * are destroyed first, as a device does (ActivityBase.onDestroy unregisters their receivers).
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && type.getName().equals(started[0].getComponent().getClassName()));
        destroyScreens(false);
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Pauses, stops and destroys the finished screens, or all of them, the newest first. */
    static void destroyScreens(boolean all) {
        Instrumentation inst = ShadowInstrumentation.getInstrumentation();
        List<Map.Entry<Activity, Boolean>> newestFirst = new ArrayList<>(screens.entrySet());
        java.util.Collections.reverse(newestFirst);
        for (Map.Entry<Activity, Boolean> screen : newestFirst) {
            if (all || screen.getKey().isFinishing()) {
                if (screen.getValue()) {
                    inst.callActivityOnPause(screen.getKey());
                }
                inst.callActivityOnStop(screen.getKey());
                inst.callActivityOnDestroy(screen.getKey());
            }
        }
    }

    /** Starts the app from its launcher. */
    public static ActivityMain launch() {
        return Robolectric.buildActivity(ActivityMain.class).setup().get();
    }

    /**
     * A user as a registered device has it: credentials, and the platform number and pls id from
     * the register answer (1203), stored as ActivityRegisterCode and AuthCallback store them.
     */
    public static void registered(PlatformServer.User user) {
        ApplicationDdp.getInstance().setUserTel(user.tel);
        ApplicationDdp.getInstance().setUserPwd(user.pwd);
        ApplicationDdp.getInstance().setSysCallNumber(AccountCommands.sysCallNumber);
        ApplicationDdp.getInstance().setPlsId(AccountCommands.plsId);
    }

    /** A registered user with a complete profile and stored credentials, launched to the tabs. */
    public static ActivityTab loginToTabs(String tel) {
        PlatformServer.User user = server.newUser(tel);
        user.pwd = "pw" + tel;
        user.nickname = "user" + tel.substring(7);
        registered(user);
        return next(launch(), ActivityTab.class);
    }

    /** A content provider that only answers queries, as the app only reads the system's. */
    public abstract static class QueryProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The phone book of the device: rows of {display name, number}; emptied after each test. */
    public static class PhoneBook extends QueryProvider {
        public static final List<String[]> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            for (String[] r : rows) {
                c.addRow(new Object[] {r[0].getBytes(StandardCharsets.UTF_8), r[1]});
            }
            return c;
        }
    }

    /** The texts that a view tree shows, one a line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                sb.append(texts(g.getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
