package cn.talnerex.ddp.module.register;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog; the held activity is never used.
 */
final class RegisterDialogDismissListener implements DialogInterface.OnClickListener {
  RegisterDialogDismissListener(ActivityRegister paramActivityRegister) {
    this.activity = paramActivityRegister;
  }

  final ActivityRegister activity;

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    paramDialogInterface.dismiss();
  }
}
