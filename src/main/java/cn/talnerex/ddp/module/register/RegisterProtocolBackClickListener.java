/*
 * Closes the protocol screen when its back control is clicked, by finishing the activity passed
 * in.
 */
package cn.talnerex.ddp.module.register;

import android.view.View;

final class RegisterProtocolBackClickListener implements android.view.View.OnClickListener {
  RegisterProtocolBackClickListener(ActivityRegisterProtocol activity) {
    this.activity = activity;
  }

  final ActivityRegisterProtocol activity;

  @Override
  public final void onClick(View view) {
    this.activity.finish();
  }
}
