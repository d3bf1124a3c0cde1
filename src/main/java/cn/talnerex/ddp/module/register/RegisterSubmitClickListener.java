/*
 * Checks the phone entry and the protocol box on the registration screen and, when every check
 * passes, shows a loading dialog and sends the register request.
 */
package cn.talnerex.ddp.module.register;

import android.view.View;

import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.service.NetManager;

final class RegisterSubmitClickListener implements android.view.View.OnClickListener {
  RegisterSubmitClickListener(ActivityRegister activity) {
    this.activity = activity;
  }

  final ActivityRegister activity;
  
  @Override
  public final void onClick(View view) {
    this.activity.phoneNumber = this.activity.phoneEdit.getText().toString().trim();

    // The checks run in order: empty entry, then a length other than 11, then an unchecked
    // protocol box; the first failure shows its message and nothing is sent.
    if (!StringUtils.isEmpty(this.activity.phoneNumber)) {
      if (this.activity.phoneNumber.length() == 11) {
        if (this.activity.protocolCheckBox.isChecked()) {
          this.activity.showLoadingDialog("注册中...");
          NetManager.register("REGISTER", this.activity.phoneNumber);
        } else {
          ActivityRegister.showReadProtocolToast(this.activity);
        }

      } else
        this.activity.showToast("您输入的电话号码位数不正确");

    } else
      this.activity.showToast("请输入电话号码");
  }
}
