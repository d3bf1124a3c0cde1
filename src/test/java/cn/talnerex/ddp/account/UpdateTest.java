/*
 * Checks the version check made at launch against the fake server. With a newer optional version,
 * the update dialog starts a download tracked in a notification; the APK bytes land in the app's
 * storage directory and an installer activity is started. A forced version leaves only download or
 * exit. Both tests set the version fields on AccountCommands before launch creates a registered
 * user with a nickname.
 */
package cn.talnerex.ddp.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.talnerex.ddp.ActivityMain;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.TestApplicationDdp;
import cn.talnerex.ddp.service.StoragePaths;

import platform.AccountCommands;
import platform.PlatformServer;

/** The update check at launch: optional update downloaded and installed, forced update refused. */
public class UpdateTest extends AccountTestBase {

    private static ActivityMain launch(String tel) {
        PlatformServer.User user = server.newUser(tel);
        user.pwd = "pw" + tel;
        // The nickname uses the last four digits: 13800000401 gives u0401.
        user.nickname = "u" + tel.substring(7);
        registered(user);
        return launch();
    }

    @Test
    public void optionalUpdateDownloadsTheApkWithProgressAndInstallsIt() throws Exception {
        byte[] apk = new byte[300000];
        // A fixed seed makes the 300,000 bytes the same on each run; they are compared byte for
        // byte after the download.
        new Random(1).nextBytes(apk);
        server.files.put("/" + AccountCommands.apkPath, apk);
        AccountCommands.latestVersion = "1.6";
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        launch("13800000401");
        dialog("发现新版本 1.6").getButton(OK).performClick();
        // Runs one queued main-thread task so the notification posted after the click exists
        // before it is counted.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification progress = shadowOf(nm).getAllNotifications().get(0);
        // The wait ends when the application has terminated; by then the progress view reads 100%.
        idleUntil(() -> TestApplicationDdp.terminated);
        // The notification's RemoteViews are inflated into a throwaway parent so the tip text can
        // be read.
        View shown = progress.contentView.apply(app, new FrameLayout(app));
        assertEquals("已下载100%", ((TextView) shown.findViewById(R.id.sys_update_tip)).getText().toString());

        String path = StoragePaths.getInstance().getBaseDir() + "ddpmobile.apk";
        assertTrue(path.endsWith("ddpmobile/ddpmobile.apk"));
        assertArrayEquals(apk, Files.readAllBytes(new File(path).toPath()));
        // The progress notification has been removed by the end.
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        boolean installer = false;
        // Drains every started activity, since the installer intent need not come first.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            installer |= "application/vnd.android.package-archive".equals(i.getType());
        }
        assertTrue(installer);
    }

    @Test
    public void forcedUpdateOffersOnlyDownloadOrExit() throws Exception {
        AccountCommands.latestVersion = "1.6";
        AccountCommands.minVersion = "1.6";
        int before = server.log.size();
        launch("13800000402");
        AlertDialog d = dialog("发现新版本 1.6");
        // In the forced case the negative button offers exit instead of postponing.
        assertEquals("退出", d.getButton(CANCEL).getText().toString());
        click(d, CANCEL);
        assertTrue(TestApplicationDdp.terminated);
        // No {1003} request is logged after launch, so refusing a forced update stops before that
        // request.
        assertFalse(server.log.subList(before, server.log.size()).toString().contains("{1003}"));
    }
}
