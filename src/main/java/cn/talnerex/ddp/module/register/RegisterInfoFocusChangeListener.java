/*
 * Mirrors a view's focus state into the activity's keyboardVisible flag: true on gaining focus,
 * false on losing it.
 */
package cn.talnerex.ddp.module.register;

import android.view.View;

final class RegisterInfoFocusChangeListener implements View.OnFocusChangeListener {
  RegisterInfoFocusChangeListener(ActivityRegisterInfo activity) {
    this.activity = activity;
  }

  final ActivityRegisterInfo activity;

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    this.activity.keyboardVisible = hasFocus;
  }
}
