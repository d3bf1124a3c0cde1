/*
 * Reads the typed SMS code into the activity and, if it is not empty, shows a verifying dialog and
 * sends the code for checking with the phone number and a version string.
 */
package cn.talnerex.ddp.module.register;

import android.view.View;

import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.service.NetManager;

final class RegisterCodeVerifyClickListener implements android.view.View.OnClickListener {
  RegisterCodeVerifyClickListener(ActivityRegisterCode activity) {
    this.activity = activity;
  }

  final ActivityRegisterCode activity;

  @Override
  public final void onClick(View view) {
    this.activity.smsCode = this.activity.codeEdit.getText().toString().trim();

    // An empty or blank entry is dropped silently, with no dialog and no request.
    if (!StringUtils.isEmpty(this.activity.smsCode)) {
      this.activity.showLoadingDialog("验证中...");
      // The version argument joins versionName and appCode with a dot, e.g. "2.1" and 15 give
      // "2.1.15".
      NetManager.checkSmsCode("REGISTER_CODE", this.activity.phoneNumber,
          this.activity.smsCode, this.activity.versionName + "." + this.activity.appCode);
    }
  }
}
