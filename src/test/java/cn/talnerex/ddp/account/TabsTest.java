/*
 * Exercises the tab screen reached by logging in with stored credentials. It covers the
 * profile-completion prompt and the two registration pages behind it, tab switching with first-use
 * overlays, the first contact upload and the paged contact download, the unread red dot, exit from
 * the menu, and pause and resume reaching the visible tab. Users are created on the fake
 * PlatformServer and their fields are read back after the app talks to it. The server log and the
 * application's broadcast intents act as completion signals for idleUntil. A final test repeatedly
 * reloads the remarks to check that a stored remark stays readable during each reload.
 */
package cn.talnerex.ddp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.provider.ContactsContract;
import android.os.SystemClock;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TabHost;

import java.time.LocalDate;
import java.time.Period;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.TestApplicationDdp;
import cn.talnerex.ddp.db.DbManager;
import cn.talnerex.ddp.module.ActivityTab;
import cn.talnerex.ddp.module.ContactDataManager;
import cn.talnerex.ddp.module.friends.ActivityFriendsMain;
import cn.talnerex.ddp.module.other.ActivityShade;
import cn.talnerex.ddp.module.register.ActivityRegisterInfo;
import cn.talnerex.ddp.module.register.ActivityRegisterUserbirth;
import cn.talnerex.ddp.service.DdpManager;

import platform.PlatformServer;

/** The tab screen: profile prompt, tab switching, first contact sync, message counts, exit. */
public class TabsTest extends AccountTestBase {

    /** A user with stored credentials launched to the tabs (nickname empty: profile incomplete). */
    private static ActivityTab launch(PlatformServer.User user) {
        // The password is derived from the number, so each launched user has its own.
        user.pwd = "pw" + user.tel;
        registered(user);
        return next(launch(), ActivityTab.class);
    }

    /**
     * Scans every broadcast the application sent for a RECEIVE_FLAG extra of 5007; the contact
     * tests pair it with isHaveGetContacts to decide that syncing is done.
     */
    private static boolean told5007() {
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (i.getIntExtra("RECEIVE_FLAG", 0) == 5007) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void incompleteProfileIsCompletedFromThePrompt() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the age is counted from today
        PlatformServer.User user = server.newUser("13800000301");
        ActivityTab tab = launch(user);
        assertTrue(ApplicationDdp.getInstance().isNeedCompleteUserInfo());
        tab.findViewById(R.id.more).performClick();
        // While the profile is incomplete, the more tab shows a dialog; OK on it leads to the info
        // page.
        click(dialog("您的个人资料未完善"), OK);
        ActivityRegisterInfo info = next(tab, ActivityRegisterInfo.class);

        // Submitting with no nickname shows a dialog and stays on the page.
        info.findViewById(R.id.act_register_info_btn).performClick();
        click(dialog("请输入你的昵称!"), OK);
        ((EditText) info.findViewById(R.id.act_register_info_edt)).setText("小芳");
        ((RadioButton) info.findViewById(R.id.act_register_info_radiobutton_female)).setChecked(true);
        info.findViewById(R.id.act_register_info_btn).performClick();
        ActivityRegisterUserbirth birth = next(info, ActivityRegisterUserbirth.class);
        ((DatePicker) birth.findViewById(R.id.act_register_userbirth_dtpicker)).updateDate(1990, 4, 15);
        birth.findViewById(R.id.act_register_userbirth_btncomplete).performClick();
        idleUntil(birth::isFinishing);

        assertEquals("小芳", user.nickname);
        assertEquals(1, user.sex);
        // DatePicker months start at zero, so updateDate(1990, 4, 15) is 15 May 1990. The server
        // keeps a birthday rebuilt from the age, so only its year is compared: if today is before
        // 15 May the age is one less and the expected year one later.
        int age = Period.between(LocalDate.of(1990, 5, 15), LocalDate.now()).getYears();
        assertEquals(LocalDate.now().getYear() - age, LocalDate.parse(user.birthday).getYear());
        assertFalse(ApplicationDdp.getInstance().isNeedCompleteUserInfo());
        // The local database keeps the picked date itself, written without zero padding.
        assertEquals("1990-5-15", DbManager.getInstance().getUserDetailDb().getUserDetail(user.id).getBirthday());
    }

    @Test
    public void fourTabsSwitchWithFirstUseOverlays() {
        ActivityTab tab = loginToTabs("13800000302");
        TabHost host = tab.findViewById(R.id.tabhost);
        // The tabs open on index 2, the friends button in the order used below, and that first
        // visit shows the friends overlay.
        assertEquals(2, host.getCurrentTab());
        assertEquals(R.drawable.shadow_friends, next(tab, ActivityShade.class).getIntent().getIntExtra("KEY_ASSIST", 0));
        int[] buttons = {R.id.one_to_one, R.id.chat_room, R.id.friends, R.id.more};
        // Each button selects the tab whose index matches its position in buttons.
        for (int i = 0; i < 4; i++) {
            tab.findViewById(buttons[i]).performClick();
            assertEquals(i, host.getCurrentTab());
            assertTrue(tab.findViewById(buttons[i]).isSelected());
        }
        // Visiting the tabs brings up one more overlay, with the shadow_ddp drawable.
        assertEquals(R.drawable.shadow_ddp, next(tab, ActivityShade.class).getIntent().getIntExtra("KEY_ASSIST", 0));
        tab.findViewById(R.id.one_to_one).performClick();
        tab.findViewById(R.id.friends).performClick();
        // These revisits start no further overlay.
        assertEquals(null, shadowOf(tab).getNextStartedActivity());
    }

    @Test
    public void firstSyncUploadsThePhoneBookInBatches() {
        // Numbers run from 13800100000 to 13800100044 because the index is zero-padded to five
        // digits; the first and last are checked below.
        for (int i = 0; i < 45; i++) {
            PhoneBook.rows.add(new String[] {"联系人" + i, "138001" + String.format("%05d", i)});
        }
        // Registers PhoneBook under the contacts authority, so the app reads these rows as the
        // phone book.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        PlatformServer.User user = server.newUser("13800000303");
        // A nickname makes the profile complete, unlike the empty one described on launch.
        user.nickname = "up";
        launch(user);
        idleUntil(() -> ApplicationDdp.getInstance().isHaveGetContacts() && told5007());
        assertEquals(45, user.contacts.size());
        assertTrue(user.contactsUploaded);
        assertTrue(DbManager.getInstance().getFriendDb().existsByTel("13800100000"));
        assertTrue(DbManager.getInstance().getFriendDb().existsByTel("13800100044"));
        // 45 contacts yield exactly three logged requests starting with {1427} and this number, so
        // the upload is split into several requests.
        assertEquals(3, server.log.stream().filter(l -> l.startsWith("{1427}{13800000303}")).count());
    }

    @Test
    public void contactListIsDownloadedPageByPage() {
        // With a page size of 2 and three contacts, the download takes two requests (2 rows, then
        // 1), which the last assertion counts.
        platform.AccountCommands.contactPageSize = 2;
        PlatformServer.User user = server.newUser("13800000304");
        user.nickname = "down";
        user.contacts.put("13800000001", "甲");
        user.contacts.put("02188886666", "乙");
        user.contacts.put("13900000002", "丙");
        // Marked as already uploaded, so this launch goes through the download path.
        user.contactsUploaded = true;
        launch(user);
        idleUntil(() -> ApplicationDdp.getInstance().isHaveGetContacts() && told5007());
        for (String tel : user.contacts.keySet()) {
            assertTrue(DbManager.getInstance().getFriendDb().existsByTel(tel));
        }
        assertEquals(2, server.log.stream().filter(l -> l.startsWith("{1431}{13800000304}")).count());
    }

    @Test
    public void messageCountsLightTheRedDot() {
        ApplicationDdp app = ApplicationDdp.getInstance();
        app.setFocIntroShown(false);
        app.setShowFreeCallTime(false);
        // The timestamp is put two hours back: 2 × 3600 × 1000 ms.
        app.setTimestamp(System.currentTimeMillis() - 2 * 3600 * 1000);
        PlatformServer.User user = server.newUser("13800000305");
        user.nickname = "dot";
        user.voiceMsgs.add("/voice/1.amr");
        user.friendAddMsgs.add(10001L);
        user.friendAddMsgs.add(10002L);
        ActivityTab tab = launch(user);
        View dot = tab.findViewById(R.id.tab_new_point);
        // The dot is only expected after both counts have come from the server: two friend-add
        // messages and one voice message.
        idleUntil(() -> app.getFriendAddMsgCount() == 2 && app.getVoiceMsgCount() == 1);
        idleUntil(() -> dot.getVisibility() == View.VISIBLE);
    }

    @Test
    public void exitFromTheMenuEndsTheApp() throws Exception {
        ActivityTab tab = loginToTabs("13800000306");
        shadowOf(tab).clickMenuItem(R.id.exit);
        click(dialog("您是否完全退出"), OK);
        // The exit dialog's OK terminates the application, which the test application records in a
        // static flag.
        assertTrue(TestApplicationDdp.terminated);
        assertTrue(tab.isFinishing());
    }

    @Test
    public void pausingTheTabScreenPausesItsTabUntilItResumes() {
        ActivityTab tab = loginToTabs("13800000307");
        // The friends tab is the one shown after login, reached through its static instance.
        Activity shown = ActivityFriendsMain.getInstance();
        assertTrue(shown.isResumed());
        Instrumentation inst = ShadowInstrumentation.getInstrumentation();
        // Pausing the tab host has to pause the embedded tab activity, and resuming the host
        // resumes that activity again.
        inst.callActivityOnPause(tab);
        assertFalse(shown.isResumed());
        inst.callActivityOnResume(tab);
        assertTrue(shown.isResumed());
    }

    /** The contact download reloads the remarks on a thread (refreshContacts) while rows read them. */
    @Test
    public void aRemarkStaysReadableWhileTheRemarksReload() {
        ContactDataManager remarks = DdpManager.getMainModule();
        remarks.putRemark(99999999L, "老王");
        int misses = 0;
        // 100 rounds: each starts a reload and then reads the remark in a busy loop for 5 ms
        // (5,000,000 ns) while the reload runs, counting every null read.
        for (int i = 0; i < 100; i++) {
            DdpManager.refreshContacts();
            for (long end = System.nanoTime() + 5000000; System.nanoTime() < end; ) {
                misses += remarks.getRemark(99999999L) == null ? 1 : 0;
            }
        }
        // Waits until no thread of a class named AddRemarkThread is alive, so no reload is still
        // running when the remark is removed.
        idleUntil(() -> Thread.getAllStackTraces().keySet().stream()
            .noneMatch(t -> t.getClass().getSimpleName().equals("AddRemarkThread")));
        remarks.removeRemark(99999999L);
        assertEquals(0, misses);
    }
}
