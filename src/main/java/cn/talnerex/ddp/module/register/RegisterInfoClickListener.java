/*
 * Click handler that hides the soft keyboard through the registration-info activity, whatever view
 * was clicked.
 */
package cn.talnerex.ddp.module.register;

import android.view.View;

final class RegisterInfoClickListener implements View.OnClickListener {
  RegisterInfoClickListener(ActivityRegisterInfo activity) {
    this.activity = activity;
  }

  final ActivityRegisterInfo activity;

  @Override
  public final void onClick(View view) {
    this.activity.hideKeyboard();
  }
}
