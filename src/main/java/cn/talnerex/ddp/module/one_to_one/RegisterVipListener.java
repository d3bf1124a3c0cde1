/*
 * Dialog button handler that starts ActivityRegisterVip from ActivityUserDetail and then dismisses
 * the dialog, so the new screen is launched before the dialog closes.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.content.DialogInterface;
import android.content.Intent;

import cn.talnerex.ddp.module.more.ActivityRegisterVip;

final class RegisterVipListener implements DialogInterface.OnClickListener {
    final ActivityUserDetail activity;
    RegisterVipListener(ActivityUserDetail activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        Intent intent = new Intent(activity, ActivityRegisterVip.class);
        activity.startActivity(intent);
        arg0.dismiss();
    }
}
