/*
 * Drives the app's launch path under Robolectric against the PlatformServer that AppTestBase
 * starts, checking screens, stored preferences and the server's command log. Each test builds
 * ActivityMain with launch, follows each activity it starts with next, and waits on views with
 * idleUntil. The base classes reset the server settings, the terminated flag and the singletons
 * between tests.
 */
package cn.talnerex.ddp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import cn.talnerex.ddp.ActivityMain;
import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.TestApplicationDdp;
import cn.talnerex.ddp.module.ActivityTab;
import cn.talnerex.ddp.module.other.ActivityGuide;
import cn.talnerex.ddp.module.register.ActivityRegister;

import platform.AccountCommands;

/** Launch from the launcher: new version's guide, register screen, automatic login, refused login, shortcut. */
public class LaunchTest extends AccountTestBase {

    @Test
    @Config(application = TestApplicationDdp.NewInstall.class)
    public void newInstallShowsTheGuideThenTheRegisterButtonAndOneShortcut() {
        // The NewInstall application has already run onCreate without a version code stored
        // beforehand, so the shortcut broadcast and preferences checked below come from the app's
        // own first run.
        Application app = RuntimeEnvironment.getApplication();
        Intent shortcut = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())) {
                // Fails on a second INSTALL_SHORTCUT broadcast; with none, shortcut stays null and
                // the line after the loop throws.
                assertEquals(null, shortcut);
                shortcut = i;
            }
        }
        Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(ActivityMain.class.getName(), target.getComponent().getClassName());
        assertTrue(app.getSharedPreferences("ddp_data", Context.MODE_PRIVATE).getBoolean("KEY_SHORTCUT_CREATED", false));
        // The app itself stored the package versionCode, expected to be 15, which is what keeps
        // the guide away on later launches.
        assertEquals(15, app.getSharedPreferences("ddp_data", Context.MODE_PRIVATE).getInt("KEY_VERSION_CODE", 0));

        ActivityMain splash = launch();
        ActivityGuide guide = next(splash, ActivityGuide.class);
        assertTrue(splash.isFinishing());
        ViewGroup pages = (ViewGroup) guide.findViewById(R.id.container);
        assertEquals(3, pages.getChildCount());
        // The guide is left from the second child of its last page, as AppStart does.
        ViewGroup last = (ViewGroup) pages.getChildAt(2);
        last.getChildAt(1).performClick();
        ActivityMain main = next(guide, ActivityMain.class);
        View register = main.findViewById(R.id.act_main_register);
        idleUntil(() -> register.getVisibility() == View.VISIBLE);
        register.performClick();
        next(main, ActivityRegister.class);
        assertTrue(main.isFinishing());

        // A second launch with the same preferences stops at the register button and starts
        // nothing, so the guide shows once per version.
        ActivityMain again = launch();
        View register2 = again.findViewById(R.id.act_main_register);
        idleUntil(() -> register2.getVisibility() == View.VISIBLE);
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void storedCredentialsPassTheUpdateCheckAndLogin() {
        int before = server.log.size();
        ActivityTab tab = loginToTabs("13800000101");
        // The log since the test began must hold 1221 and, later, 1003 followed by the number, in
        // that order; other entries may surround them.
        assertTrue(server.log.subList(before, server.log.size()).toString().matches(".*\\{1221\\}.*\\{1003\\}\\{13800000101\\}.*"));
        assertEquals(server.usersByTel.get("13800000101").id, ApplicationDdp.getInstance().getDdpUserId());
        assertTrue(tab.findViewById(R.id.tabhost) != null);
    }

    @Test
    public void refusedLoginClearsTheCredentialsAndLeadsToRegister() {
        server.newUser("13800000102").pwd = "right";
        AccountCommands.BLACKLIST.add("13800000103");
        server.newUser("13800000103").pwd = "right";
        // A wrong password and a blacklisted number are both refused; after each launch the stored
        // tel and pwd must be blank before the register button shows.
        for (String[] c : new String[][] {{"13800000102", "wrong"}, {"13800000103", "right"}}) {
            ApplicationDdp.getInstance().setUserTel(c[0]);
            ApplicationDdp.getInstance().setUserPwd(c[1]);
            ActivityMain main = launch();
            View register = main.findViewById(R.id.act_main_register);
            idleUntil(() -> register.getVisibility() == View.VISIBLE);
            assertEquals("", ApplicationDdp.getInstance().getUserTel());
            assertEquals("", ApplicationDdp.getInstance().getUserPwd());
        }
    }
}
