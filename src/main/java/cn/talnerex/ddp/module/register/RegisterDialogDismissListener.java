/*
 * Dialog button handler that only dismisses the dialog; onClick does not use the stored activity
 * reference.
 */
package cn.talnerex.ddp.module.register;

import android.content.DialogInterface;

final class RegisterDialogDismissListener implements DialogInterface.OnClickListener {
  RegisterDialogDismissListener(ActivityRegister activity) {
    this.activity = activity;
  }

  final ActivityRegister activity;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
