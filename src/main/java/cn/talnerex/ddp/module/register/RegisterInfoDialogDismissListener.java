/*
 * Dialog button handler that only dismisses the dialog it belongs to; the held activity is not
 * touched on click.
 */
package cn.talnerex.ddp.module.register;

import android.content.DialogInterface;

final class RegisterInfoDialogDismissListener implements DialogInterface.OnClickListener {
  RegisterInfoDialogDismissListener(ActivityRegisterInfo activity) {
    this.activity = activity;
  }

  final ActivityRegisterInfo activity;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
