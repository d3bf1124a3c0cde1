package cn.talnerex.ddp.module.register;

import android.content.DialogInterface;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.service.UpdateManager;

final class RegisterCodeExitDialogListener implements DialogInterface.OnClickListener {
  RegisterCodeExitDialogListener(ActivityRegisterCode paramActivityRegisterCode, String paramString) {
    this.activity = paramActivityRegisterCode;
    this.binary = paramString;
  }

  final ActivityRegisterCode activity;

  final String binary;

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    paramDialogInterface.dismiss();
    this.activity.showToast("对对碰将在后台下载...");
    // Starts the download with true, then finishes every activity and this one. Unlike the
    // update listener, it does not resubmit registration.
    new UpdateManager(this.binary, true).start();
    ApplicationDdp.getInstance().finishAllActivities();
    this.activity.finish();
  }
}
