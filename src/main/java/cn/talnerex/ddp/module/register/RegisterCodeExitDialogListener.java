package cn.talnerex.ddp.module.register;

import android.content.DialogInterface;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.service.UpdateManager;

final class RegisterCodeExitDialogListener implements DialogInterface.OnClickListener {
  RegisterCodeExitDialogListener(ActivityRegisterCode activity, String binary) {
    this.activity = activity;
    this.binary = binary;
  }

  final ActivityRegisterCode activity;

  final String binary;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    this.activity.showToast("对对碰将在后台下载...");
    // Starts the download with true, then finishes every activity and this one. Unlike the
    // update listener, it does not resubmit registration.
    new UpdateManager(this.binary, true).start();
    ApplicationDdp.getInstance().finishAllActivities();
    this.activity.finish();
  }
}
