/*
 * Drives the More tab's VIP screens end to end against the test's platform server. Registering and
 * cancelling by call go through callAndReturn, which expects a tel: call, lets the test play the
 * carrier's part on the server through MoreCommands, then pauses and resumes the screen so that it
 * asks the server again. Only that server state decides success or failure. The SMS path is picked
 * by the static MoreCommands.vipOpt, which the test that sets it puts back to 0.
 */
package cn.talnerex.ddp.more;

import static cn.talnerex.ddp.more.MoreTabTest.nextController;
import static cn.talnerex.ddp.more.MoreTabTest.openMore;
import static cn.talnerex.ddp.more.MoreTabTest.started;
import static cn.talnerex.ddp.more.MoreTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.SmsManager;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import cn.talnerex.ddp.AppTestBase;
import cn.talnerex.ddp.R;
import cn.talnerex.ddp.module.more.ActivityMore;
import cn.talnerex.ddp.module.more.ActivityRegisterVip;
import cn.talnerex.ddp.module.more.ActivityRegisterVipAffirm;
import cn.talnerex.ddp.module.more.ActivityUnRegisterVip;

import platform.MoreCommands;

/** VIP: registered by a call or an SMS, checked again on return; cancelled by a call. */
public class VipTest extends AppTestBase {

    /**
     * Joins the text of every view in the latest dialog's window; it expects a dialog to have been
     * shown already.
     */
    static String dialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Clicks the button, waits for the call, and comes back from it (after the carrier's step). */
    static void callAndReturn(ActivityController<?> c, int button, Runnable carrier) {
        c.get().findViewById(button).performClick();
        // The click must have started an ACTION_CALL intent, which MoreTabTest.started picks out.
        Intent call = started(c.get(), Intent.ACTION_CALL);
        assertTrue(call.getDataString().startsWith("tel:"));
        carrier.run();
        // Pausing and then resuming stands for leaving to the dialer and coming back. The resume
        // is what makes the screen check the membership again, after the carrier step has or has
        // not changed the server.
        c.pause().resume();
    }

    @Test
    public void registerByCallIsCheckedAgainAndOnlyAPaymentMakesAMember() {
        String tel = "13800001004";
        ActivityMore more = openMore(tel);
        more.findViewById(R.id.act_more_operate_vip).performClick();
        ActivityController<ActivityRegisterVip> reg = nextController(more, ActivityRegisterVip.class);
        // The carrier step does nothing, so the server level stays 0, the check reports failure
        // and the screen stays open for another try.
        callAndReturn(reg, R.id.act_more_regist_btn, () -> { });
        idleUntil(() -> dialogText().contains("注册Vip失败"));
        assertEquals(0, server.usersByTel.get(tel).level);
        assertFalse(reg.get().isFinishing());

        // This time a payment is recorded before the return, so the same check succeeds, the
        // screen finishes and the More tab's label switches to cancelling.
        callAndReturn(reg, R.id.act_more_regist_btn, () -> MoreCommands.pay(server, tel));
        idleUntil(() -> reg.get().isFinishing());
        assertEquals("注册Vip成功", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> "注销会员".equals(text(more, R.id.act_more_register)));
    }

    @Test
    public void registerBySmsSendsTheCarriersMessage() {
        String tel = "13800001005";
        ActivityMore more = openMore(tel);
        // Static switch read by MoreCommands: 1 takes the SMS path. The finally block puts 0 back
        // so that later tests get the call path.
        MoreCommands.vipOpt = 1;
        try {
            more.findViewById(R.id.act_more_operate_vip).performClick();
            ActivityRegisterVip reg = next(more, ActivityRegisterVip.class);
            reg.findViewById(R.id.act_more_regist_btn).performClick();
            ActivityRegisterVipAffirm affirm = next(reg, ActivityRegisterVipAffirm.class);
            assertTrue(reg.isFinishing());
            assertEquals("会员费10元/月，由运营商代收。", text(affirm, R.id.register_tip));
            affirm.findViewById(R.id.affirm).performClick();
            // Read from the shadow of the SmsManager.getDefault() instance; ShadowSimSmsManager
            // gives it a subscription so that dividing and sending the message does not throw.
            ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
            assertEquals("10658000", sms.getDestinationAddress());
            assertEquals("KTDDP", sms.getText());
            assertTrue(affirm.isFinishing());
            // Sending the SMS alone leaves the server level at 0.
            assertEquals(0, server.usersByTel.get(tel).level);
        } finally {
            MoreCommands.vipOpt = 0;
        }
    }

    @Test
    public void unregisterByCallEndsMembershipOnlyOnceTheCarrierCancels() {
        String tel = "13800001006";
        ActivityMore more = openMore(tel);
        MoreCommands.pay(server, tel);
        // A member asking to register again is told so (-2): the level is read again.
        more.findViewById(R.id.act_more_operate_vip).performClick();
        ActivityRegisterVip reg = next(more, ActivityRegisterVip.class);
        reg.findViewById(R.id.act_more_regist_btn).performClick();
        idleUntil(() -> "注销会员".equals(text(more, R.id.act_more_register)));

        // The app's own user detail, read through HeadUtils, must report a level above 0 before
        // the click, since the next screen expected is the cancellation one.
        idleUntil(() -> cn.talnerex.ddp.service.HeadUtils.getUserDetail(server.usersByTel.get(tel).id).getUser_lv() > 0);
        more.findViewById(R.id.act_more_operate_vip).performClick();
        ActivityController<ActivityUnRegisterVip> unreg = nextController(more, ActivityUnRegisterVip.class);
        // Cancelling mirrors registering: with no carrier step the check fails and a dialog says
        // so.
        callAndReturn(unreg, R.id.act_more_unregist_btn, () -> { });
        idleUntil(() -> dialogText().contains("注销Vip失败"));
        // Now the carrier cancels on the server, so the check succeeds, the screen finishes and
        // the label goes back to registering.
        callAndReturn(unreg, R.id.act_more_unregist_btn, () -> MoreCommands.cancel(server, tel));
        idleUntil(() -> unreg.get().isFinishing());
        assertEquals("注销Vip成功", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> "注册会员".equals(text(more, R.id.act_more_register)));
    }
}
