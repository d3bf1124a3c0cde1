/*
 * Dialog button handler built with an ActivityCallVip. It starts ActivityRegisterVip and then
 * dismisses the dialog, and the call activity itself is not finished.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.content.DialogInterface;
import android.content.Intent;

import cn.talnerex.ddp.module.more.ActivityRegisterVip;

final class RegisterVipDialogListener implements DialogInterface.OnClickListener {
    final ActivityCallVip activity;

    RegisterVipDialogListener(ActivityCallVip activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, ActivityRegisterVip.class));
        dialog.dismiss();
    }
}
