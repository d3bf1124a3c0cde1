/*
 * Dialog button handler that dismisses the dialog, tells the user the app downloads in the
 * background, starts an UpdateManager with false, then continues with submitRegistration.
 */
package cn.talnerex.ddp.module.register;

import android.content.DialogInterface;

import cn.talnerex.ddp.service.UpdateManager;

final class RegisterCodeUpdateDialogListener implements DialogInterface.OnClickListener {
  RegisterCodeUpdateDialogListener(ActivityRegisterCode activity, String binary) {
    this.codeActivity = activity;
    this.binary = binary;
  }

  final ActivityRegisterCode codeActivity;

  final String binary;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    this.codeActivity.showToast("对对碰将在后台下载...");
    // Registration goes on while the download runs; the exit listener instead passes true and
    // finishes every activity.
    new UpdateManager(this.binary, false).start();
    this.codeActivity.submitRegistration();
  }
}
