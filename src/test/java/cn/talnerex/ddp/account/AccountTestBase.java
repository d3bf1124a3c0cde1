package cn.talnerex.ddp.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import cn.talnerex.ddp.AppTestBase;
import cn.talnerex.ddp.TestApplicationDdp;

import platform.AccountCommands;

/** Account tests: the server's static settings are put back after each test. */
public abstract class AccountTestBase extends AppTestBase {

    @Before
    public void resetTerminated() {
        TestApplicationDdp.terminated = false;
    }

    @After
    public void resetServer() {
        AccountCommands.BLACKLIST.clear();
        AccountCommands.latestVersion = "1.5";
        AccountCommands.minVersion = "0";
        AccountCommands.apkPath = "apk/ddpmobile.apk";
        AccountCommands.updateDesc = null;
        AccountCommands.contactImportType = 0;
        AccountCommands.contactPageSize = 50;
    }

    /** The last SMS code that the server sent to this number. */
    static String smsCode(String tel) {
        String prefix = "SMS code for " + tel + ": ";
        for (int i = server.log.size() - 1; i >= 0; i--) {
            if (server.log.get(i).startsWith(prefix)) {
                return server.log.get(i).substring(prefix.length());
            }
        }
        return null;
    }

    /** Waits for an alert dialog with this message, and returns it. */
    static AlertDialog dialog(String message) {
        android.app.Dialog[] d = new android.app.Dialog[1];
        idleUntil(() -> (d[0] = ShadowDialog.getLatestDialog()) instanceof AlertDialog && d[0].isShowing()
                && String.valueOf(shadowOf((AlertDialog) d[0]).getMessage()).contains(message));
        return (AlertDialog) d[0];
    }

    /** Clicks a dialog button; the dialog hands the click on through the main looper. */
    static void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static final int OK = DialogInterface.BUTTON_POSITIVE;
    static final int CANCEL = DialogInterface.BUTTON_NEGATIVE;
}
