/*
 * Click handler for the agreement link on ActivityRegister; it opens ActivityRegisterProtocol from
 * the activity it holds.
 */
package cn.talnerex.ddp.module.register;

import android.content.Intent;
import android.view.View;

final class ProtocolLinkListener implements View.OnClickListener {
    final ActivityRegister activity;

    ProtocolLinkListener(ActivityRegister register) {
        activity = register;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, ActivityRegisterProtocol.class));
    }
}
