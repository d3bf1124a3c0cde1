/*
 * Drives the registration screens under Robolectric against the fake platform server. One helper
 * fills in and submits the phone number form. Rejected numbers are checked through toasts, dialogs
 * and the lack of an SMS code, while an accepted number moves on to the code screen. The code
 * screen test enters a wrong code, waits out the resend lockout on the main looper clock, resends,
 * then logs in with the fresh code and checks the values copied into ApplicationDdp. Static
 * AccountCommands fields (blacklist, contact import type) are set before the activity is built so
 * the server answers with them.
 */
package cn.talnerex.ddp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.module.ActivityTab;
import cn.talnerex.ddp.module.register.ActivityRegister;
import cn.talnerex.ddp.module.register.ActivityRegisterCode;
import cn.talnerex.ddp.module.register.ActivityRegisterProtocol;

import platform.AccountCommands;

/** Registration with a phone number, the agreement page, and the SMS code up to the tabs. */
public class RegisterTest extends AccountTestBase {

    /**
     * Sets the number field and the agreement box, then clicks submit on the given activity;
     * returning the same activity lets a call feed straight into next(...).
     */
    private static ActivityRegister submit(ActivityRegister reg, String tel, boolean agreed) {
        ((EditText) reg.findViewById(R.id.act_register_edittext)).setText(tel);
        ((CheckBox) reg.findViewById(R.id.act_register_checkbox)).setChecked(agreed);
        reg.findViewById(R.id.act_register_btn).performClick();
        return reg;
    }

    @Test
    public void numberNeedsElevenDigitsTheAgreementAndNoBlacklist() {
        ActivityRegister reg = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        // Ten digits are refused by length alone, with the agreement already ticked.
        submit(reg, "1380000020", true);
        assertEquals("您输入的电话号码位数不正确", ShadowToast.getTextOfLatestToast());
        // Eleven digits but the box unticked: only the read-protocol toast appears, and no SMS
        // code exists for the number afterwards.
        submit(reg, "13800000201", false);
        assertEquals(reg.getString(R.string.read_protocol), ShadowToast.getTextOfLatestToast());
        assertEquals(null, smsCode("13800000201"));

        // A blacklisted number gets a dialog that has to be dismissed, and still no code is
        // issued.
        AccountCommands.BLACKLIST.add("13800000202");
        submit(reg, "13800000202", true);
        click(dialog("您是黑名单用户，不允许注册"), OK);
        assertEquals(null, smsCode("13800000202"));

        // With length, agreement and blacklist all passed, the code screen opens, the number is
        // stored on the application and a six-digit code exists.
        submit(reg, "13800000201", true);
        next(reg, ActivityRegisterCode.class);
        assertEquals("13800000201", ApplicationDdp.getInstance().getUserTel());
        assertTrue(smsCode("13800000201").matches("\\d{6}"));
    }

    @Test
    public void agreementLinkShowsTheBundledPage() {
        ActivityRegister reg = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        reg.findViewById(R.id.act_register_txt).performClick();
        ActivityRegisterProtocol page = next(reg, ActivityRegisterProtocol.class);
        WebView web = page.findViewById(R.id.act_register_protocol_web_view);
        assertEquals("file:///android_asset/agreement.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void smsCodeLogsInToTheTabsAndCanBeSentAgain() {
        String tel = "13905710001";
        // Set before login so the last assertions can show that this value reaches ApplicationDdp.
        AccountCommands.contactImportType = 2;
        ActivityRegister reg = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        ActivityRegisterCode code = next(submit(reg, tel, true), ActivityRegisterCode.class);
        String first = smsCode(tel);
        EditText edit = code.findViewById(R.id.act_register_code_edt);
        Button resend = code.findViewById(R.id.act_register_code_btn_resend);

        // Picks a code that differs from the issued one, so the attempt fails whatever six digits
        // were sent.
        edit.setText(first.equals("000000") ? "000001" : "000000");
        code.findViewById(R.id.act_register_code_btn_next).performClick();
        idleUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("验证失败"));
        // After the failed attempt the resend button is still locked.
        assertFalse(resend.isClickable());

        // Moving the looper clock 61 seconds ahead passes the resend lockout, which the next
        // assertion confirms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend.isClickable());
        // The log size before the resend makes the wait below accept only an SMS line written
        // after it, and only for the current code.
        int sent = server.log.size();
        resend.performClick();
        idleUntil(() -> server.log.size() > sent && smsCode(tel) != null && server.log.indexOf("SMS code for " + tel + ": " + smsCode(tel)) >= sent);

        edit.setText(smsCode(tel));
        code.findViewById(R.id.act_register_code_btn_next).performClick();
        next(code, ActivityTab.class);
        // Reaching the tabs also finishes the registration screen that started the flow.
        assertTrue(reg.isFinishing());
        ApplicationDdp app = ApplicationDdp.getInstance();
        assertEquals(server.usersByTel.get(tel).pwd, app.getUserPwd());
        assertEquals(server.usersByTel.get(tel).id, app.getDdpUserId());
        assertEquals(571, app.getAreaNum());
        assertEquals(2, app.getContactImportType());
        assertEquals(AccountCommands.sysCallNumber, app.getSysCallNumber());
        assertTrue(app.isNeedCompleteUserInfo());
        // The resend issued a new code rather than sending the first one again.
        assertNotEquals(first, smsCode(tel));
    }
}
