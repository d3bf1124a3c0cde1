/*
 * Closes the code-entry screen when its back control is clicked, by finishing the activity it was
 * built with.
 */
package cn.talnerex.ddp.module.register;

import android.view.View;

final class RegisterCodeBackClickListener implements android.view.View.OnClickListener {
  RegisterCodeBackClickListener(ActivityRegisterCode activity) {
    this.activity = activity;
  }

  final ActivityRegisterCode activity;

  @Override
  public final void onClick(View view) {
    this.activity.finish();
  }
}
