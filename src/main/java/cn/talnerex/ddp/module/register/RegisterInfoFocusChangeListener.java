package cn.talnerex.ddp.module.register;

import android.view.View;

final class RegisterInfoFocusChangeListener implements View.OnFocusChangeListener {
  RegisterInfoFocusChangeListener(ActivityRegisterInfo paramActivityRegisterInfo) {
    this.activity = paramActivityRegisterInfo;
  }

  final ActivityRegisterInfo activity;

  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean) {
    // Mirrors focus into keyboardVisible: true on gaining focus, false on losing it.
    this.activity.keyboardVisible = paramBoolean;
  }
}
