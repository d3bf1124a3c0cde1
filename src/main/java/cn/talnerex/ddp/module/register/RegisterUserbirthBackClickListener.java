package cn.talnerex.ddp.module.register;

import android.view.View;

/**
 * Only finishes the activity; nothing is saved or sent.
 */
final class RegisterUserbirthBackClickListener implements android.view.View.OnClickListener {
  RegisterUserbirthBackClickListener(ActivityRegisterUserbirth paramActivityRegisterUserbirth) {
    this.activity = paramActivityRegisterUserbirth;
  }

  final ActivityRegisterUserbirth activity;
  
  @Override
  public final void onClick(View paramView) {
    this.activity.finish();
  }
}
