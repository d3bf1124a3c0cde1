/*
 * Validates the nickname and sex choice on the registration-info screen, then opens the birthday
 * screen with both values in the intent, storing them on the activity as well.
 */
package cn.talnerex.ddp.module.register;

import android.content.Intent;
import android.view.View;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.StringUtils;

final class RegisterInfoNextClickListener implements android.view.View.OnClickListener {
  RegisterInfoNextClickListener(ActivityRegisterInfo activity) {
    this.activity = activity;
  }

  final ActivityRegisterInfo activity;
  
  @Override
  public final void onClick(View view) {
    this.activity.nickname = this.activity.nicknameEdit.getText().toString().trim();

    // The input is trimmed first, so a nickname of only spaces counts as empty and shows the
    // nickname tip.
    if (StringUtils.isEmpty(this.activity.nickname)) {
      ActivityRegisterInfo.showTipDialog(this.activity, "请输入你的昵称!");
    } else {
      if (!this.activity.femaleRadio.isChecked() && !this.activity.maleRadio.isChecked()) {
        ActivityRegisterInfo.showTipDialog(this.activity, "请选择你的性别!");
      } else {
        LogUtils.d("登录测试", "mNickname:"
            + this.activity.nicknameEdit.getText().toString().trim());
        // Sex stays 0 unless the female button is checked, so a checked male button gives 0 and a
        // checked female button gives 1.
        this.activity.sex = 0;
        if (this.activity.femaleRadio.isChecked())
          this.activity.sex = 1;

        Intent intent = new Intent(this.activity, ActivityRegisterUserbirth.class);
        intent.putExtra("KEY_NICKNAME", this.activity.nickname);
        intent.putExtra("KEY_SEX", this.activity.sex);
        // The birthday screen's result comes back to this activity's onActivityResult under
        // request code 1.
        this.activity.startActivityForResult(intent, 1);
      }
    }
  }
}
