package cn.talnerex.ddp.module.register;

import android.view.View;

final class RegisterInfoClickListener implements View.OnClickListener {
  RegisterInfoClickListener(ActivityRegisterInfo paramActivityRegisterInfo) {
    this.activity = paramActivityRegisterInfo;
  }

  final ActivityRegisterInfo activity;

  @Override
  public final void onClick(View paramView) {
    // Any click on the attached view hides the keyboard.
    this.activity.hideKeyboard();
  }
}
