package cn.talnerex.ddp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import cn.talnerex.ddp.module.ActivityTab;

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

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * After ApplicationDdp.onError (exit, installed update) the process would end; here the JVM
     * goes on, so the singletons that onError releases are dropped after every test.
     */
    @After
    public void forgetReleasedSingletons() throws Exception {
        for (Class<?> c : new Class<?>[] {cn.talnerex.ddp.db.DbManager.class, cn.talnerex.ddp.service.DataCache.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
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

    /** Waits for the activity to start another one, and starts that one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && type.getName().equals(started[0].getComponent().getClassName()));
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** A registered user with a complete profile and stored credentials, launched to the tabs. */
    public static ActivityTab loginToTabs(String tel) {
        PlatformServer.User user = server.newUser(tel);
        user.pwd = "pw" + tel;
        user.nickname = "user" + tel.substring(7);
        ApplicationDdp.getInstance().setUserTel(tel);
        ApplicationDdp.getInstance().setUserPwd(user.pwd);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        return next(main, ActivityTab.class);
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
