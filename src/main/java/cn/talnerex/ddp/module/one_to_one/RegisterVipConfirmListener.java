/*
 * Dialog button handler on ActivityUserDetail that opens ActivityRegisterVip and then dismisses
 * the dialog. It acts like RegisterVipListener, but sets the target class with setClass instead of
 * the Intent constructor.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.content.DialogInterface;
import android.content.Intent;

import cn.talnerex.ddp.module.more.ActivityRegisterVip;

final class RegisterVipConfirmListener implements DialogInterface.OnClickListener {
    final ActivityUserDetail activity;
    RegisterVipConfirmListener(ActivityUserDetail activity) {
        this.activity = activity;
    }
    public void onClick(DialogInterface arg0, int arg1) {
        Intent intent = new Intent();
        intent.setClass(activity, ActivityRegisterVip.class);
        activity.startActivity(intent);
        arg0.dismiss();
    }
}
