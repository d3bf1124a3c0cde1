/*
 * Closes the birthday screen when its back control is clicked, by finishing the activity passed
 * in.
 */
package cn.talnerex.ddp.module.register;

import android.view.View;

final class RegisterUserbirthBackClickListener implements android.view.View.OnClickListener {
  RegisterUserbirthBackClickListener(ActivityRegisterUserbirth activity) {
    this.activity = activity;
  }

  final ActivityRegisterUserbirth activity;
  
  @Override
  public final void onClick(View view) {
    this.activity.finish();
  }
}
