package cn.talnerex.ddp.module.register;

import android.content.DialogInterface;

final class RegisterCodeSkipUpdateDialogListener implements DialogInterface.OnClickListener {
  RegisterCodeSkipUpdateDialogListener(ActivityRegisterCode paramActivityRegisterCode) {
    this.activity = paramActivityRegisterCode;
  }

  final ActivityRegisterCode activity;
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    paramDialogInterface.dismiss();
    // Dismisses first, then repeats the registration submission on the activity.
    this.activity.submitRegistration();
  }
}
