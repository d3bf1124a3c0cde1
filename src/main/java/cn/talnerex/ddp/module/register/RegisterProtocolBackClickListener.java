package cn.talnerex.ddp.module.register;

import android.view.View;

/**
 * Only finishes the activity; nothing is saved or sent.
 */
final class RegisterProtocolBackClickListener implements android.view.View.OnClickListener {
  RegisterProtocolBackClickListener(ActivityRegisterProtocol paramActivityRegisterProtocol) {
    this.activity = paramActivityRegisterProtocol;
  }

  final ActivityRegisterProtocol activity;

  @Override
  public final void onClick(View paramView) {
    this.activity.finish();
  }
}
