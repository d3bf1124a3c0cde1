/*
 * Dialog button handler that dismisses the dialog and goes straight on with submitRegistration,
 * starting no download.
 */
package cn.talnerex.ddp.module.register;

import android.content.DialogInterface;

final class RegisterCodeSkipUpdateDialogListener implements DialogInterface.OnClickListener {
  RegisterCodeSkipUpdateDialogListener(ActivityRegisterCode activity) {
    this.activity = activity;
  }

  final ActivityRegisterCode activity;
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    this.activity.submitRegistration();
  }
}
