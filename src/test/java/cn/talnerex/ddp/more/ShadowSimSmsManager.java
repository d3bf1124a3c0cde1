package cn.talnerex.ddp.more;

import android.telephony.SmsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * The SIM's SMS subscription: Robolectric has no SMS service to ask for it, so
 * SmsManager.getDefault().divideMessage threw "Sms is not supported". Listed in
 * robolectric.properties, since SmsManager.getDefault() is one instance made once per run.
 */
@Implements(SmsManager.class)
public class ShadowSimSmsManager extends ShadowSmsManager {

    @Implementation
    protected int getSubscriptionId() {
        return 1;
    }
}
