/*
 * Dialog button handler that dismisses the dialog first and then finishes the code-entry activity,
 * so the dialog is closed before its window goes away.
 */
package cn.talnerex.ddp.module.register;

import android.content.DialogInterface;

final class RegisterCodeFinishDialogListener implements DialogInterface.OnClickListener {
  RegisterCodeFinishDialogListener(ActivityRegisterCode activity) {
    this.activity = activity;
  }

  final ActivityRegisterCode activity;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    this.activity.finish();
  }
}
