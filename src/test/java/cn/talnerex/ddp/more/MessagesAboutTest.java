/*
 * Tests the system messages screen and the about screen reached from the more tab. The message
 * test puts one voice message and one friend-add message on the server. It waits for both counts
 * to reach the app, then opens the messages screen through nextController so it can be paused and
 * resumed around each call. The about test checks the version text and an up-to-date check, then a
 * newer version with its background download, then a raised minimum version. The static
 * AccountCommands values are restored in finally so later tests see 1.5 and 0 again.
 */
package cn.talnerex.ddp.more;

import static cn.talnerex.ddp.more.MoreTabTest.nextController;
import static cn.talnerex.ddp.more.MoreTabTest.openMore;
import static cn.talnerex.ddp.more.MoreTabTest.started;
import static cn.talnerex.ddp.more.MoreTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.talnerex.ddp.AppTestBase;
import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.module.more.ActivityAboutDdp;
import cn.talnerex.ddp.module.more.ActivityDdpFunctionIntroduction;
import cn.talnerex.ddp.module.more.ActivityHelp;
import cn.talnerex.ddp.module.more.ActivityMore;
import cn.talnerex.ddp.module.more.ActivitySysMessage;

import cn.talnerex.ddp.service.StoragePaths;

import platform.AccountCommands;
import platform.PlatformServer;

/** System messages listened to by calls; about (version, update check), introduction, help. */
public class MessagesAboutTest extends AppTestBase {

    @Test
    public void messagesAreListenedToAndTheCountsRefreshed() {
        String tel = "13800001010";
        ActivityMore more = openMore(tel);
        PlatformServer.User me = server.usersByTel.get(tel);
        // Added after the tabs are open, so only the periodic count request can bring them to the
        // app.
        me.voiceMsgs.add("voice/1.amr");
        me.friendAddMsgs.add(1L);
        View badge = more.findViewById(R.id.act_more_new_msg_img);
        // The tabs ask for the counts 10 s after they are first shown.
        idleUntil(() -> ApplicationDdp.getInstance().getVoiceMsgCount() == 1
                && ApplicationDdp.getInstance().getFriendAddMsgCount() == 1);
        // The more tab's new-message badge follows the counts.
        assertEquals(View.VISIBLE, badge.getVisibility());
        more.findViewById(R.id.act_more_sys_leave_msg_Layout).performClick();
        ActivityController<ActivitySysMessage> c = nextController(more, ActivitySysMessage.class);
        ActivitySysMessage msgs = c.get();
        assertEquals("1", text(msgs, R.id.act_more_msg_count));

        msgs.findViewById(R.id.act_more_msg_phone).performClick();
        // Call intents are consumed from the queue; any other activity started before the call is
        // discarded.
        started(msgs, Intent.ACTION_CALL);
        // Pause then resume stands for returning from the call; the test relies on the resume to
        // fetch the counts again.
        c.pause().resume();
        idleUntil(() -> msgs.findViewById(R.id.act_more_msg_count).getVisibility() == View.GONE);
        assertFalse(msgs.findViewById(R.id.act_more_msg_phone).isClickable());
        // The badge stays, since the friend-add message is still unheard.
        assertEquals(View.VISIBLE, badge.getVisibility());

        msgs.findViewById(R.id.act_more_friend_add_msg_btn).performClick();
        started(msgs, Intent.ACTION_CALL);
        c.pause().resume();
        idleUntil(() -> badge.getVisibility() == View.GONE);
        assertEquals(0, ApplicationDdp.getInstance().getFriendAddMsgCount());
        // Both calls emptied the server's lists, not only the app's counts.
        assertTrue(me.voiceMsgs.isEmpty() && me.friendAddMsgs.isEmpty());
    }

    /**
     * Returns every text of the first alert dialog that is showing after the click; callers reset
     * ShadowAlertDialog first so an older dialog cannot satisfy the wait.
     */
    static String checkUpdate(ActivityAboutDdp about) {
        about.findViewById(R.id.act_more_check_new_version).performClick();
        AlertDialog[] d = new AlertDialog[1];
        // The one-element array lets the lambda keep the dialog it found.
        idleUntil(() -> (d[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && d[0].isShowing());
        return texts(d[0].getWindow().getDecorView());
    }

    @Test
    public void aboutShowsTheVersionAndChecksForUpdates() {
        ActivityMore more = openMore("13800001011");
        more.findViewById(R.id.act_more_about_ddp).performClick();
        ActivityAboutDdp about = next(more, ActivityAboutDdp.class);
        assertEquals("1.5", text(about, R.id.act_more_ddpVersion));
        // Cleared so the later check starts with no latest alert dialog.
        ShadowAlertDialog.reset();
        about.findViewById(R.id.act_more_check_new_version).performClick();
        // Read through ShadowDialog, so whatever dialog the check shows is searched for the
        // up-to-date text.
        idleUntil(() -> texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("当前已是最新版本"));

        // A three-byte file at the APK path lets the download's finished size be checked at 3.
        server.files.put("/" + AccountCommands.apkPath, new byte[] {1, 2, 3});
        try {
            AccountCommands.latestVersion = "1.6";
            assertTrue(checkUpdate(about).contains("发现新版本 1.6"));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleUntil(() -> "对对碰将在后台下载...".equals(ShadowToast.getTextOfLatestToast()));
            java.io.File apk = new java.io.File(StoragePaths.getInstance().getBaseDir() + "ddpmobile.apk");
            // Polls the saved file until all three bytes are on disk.
            idleUntil(() -> apk.length() == 3);

            ShadowAlertDialog.reset();
            // With the minimum raised to the latest version the dialog still offers 1.6.
            AccountCommands.minVersion = "1.6";
            assertTrue(checkUpdate(about).contains("发现新版本 1.6"));
        } finally {
            AccountCommands.latestVersion = "1.5";
            AccountCommands.minVersion = "0";
        }

        about.findViewById(R.id.act_more_function_introduction).performClick();
        next(about, ActivityDdpFunctionIntroduction.class);
        // Opening the introduction clears the flag and the about row's new badge on the more tab.
        assertFalse(ApplicationDdp.getInstance().isFocIntroShown());
        assertEquals(View.GONE, more.findViewById(R.id.act_more_about_ddp_new_img).getVisibility());
        more.findViewById(R.id.act_more_ddp_helper).performClick();
        next(more, ActivityHelp.class);
    }
}
