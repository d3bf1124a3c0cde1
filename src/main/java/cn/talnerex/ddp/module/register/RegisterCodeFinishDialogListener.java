package cn.talnerex.ddp.module.register;

import android.content.DialogInterface;

final class RegisterCodeFinishDialogListener implements DialogInterface.OnClickListener {
  RegisterCodeFinishDialogListener(ActivityRegisterCode paramActivityRegisterCode) {
    this.activity = paramActivityRegisterCode;
  }

  final ActivityRegisterCode activity;

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    // Dismisses the dialog before finishing the activity that showed it.
    paramDialogInterface.dismiss();
    this.activity.finish();
  }
}
