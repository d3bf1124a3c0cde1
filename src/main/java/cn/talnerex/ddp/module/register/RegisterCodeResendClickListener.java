/*
 * Handles the resend click: resets the countdown to 60, starts the countdown task on the
 * activity's handler, updates the hint, shows a loading dialog and requests a new code for the
 * stored phone number.
 */
package cn.talnerex.ddp.module.register;

import android.view.View;

import cn.talnerex.ddp.service.NetManager;

final class RegisterCodeResendClickListener implements android.view.View.OnClickListener {
  RegisterCodeResendClickListener(ActivityRegisterCode activity) {
    this.activity = activity;
  }

  final ActivityRegisterCode activity;

  @Override
  public final void onClick(View view) {
    this.activity.countdownSeconds = 60;
    this.activity.mHandler.post(this.activity.countdownTask);
    this.activity.hintText.setText('\n' + "请根据您收到的短信，输入验证码");
    this.activity.showLoadingDialog("正在发送验证码...");
    NetManager.register("REGISTER_GET_CODE", this.activity.phoneNumber);
  }
}
