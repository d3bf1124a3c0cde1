/*
 * Reads the picked birth date, computes the age in whole years against the current time, and sends
 * nickname, age and sex in one profile request before showing a saving dialog.
 */
package cn.talnerex.ddp.module.register;

import android.text.format.Time;
import android.view.View;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.service.NetManager;

final class RegisterUserbirthNextClickListener implements android.view.View.OnClickListener {
  RegisterUserbirthNextClickListener(ActivityRegisterUserbirth activity) {
    this.activity = activity;
  }

  final ActivityRegisterUserbirth activity;

  @Override
  @SuppressWarnings("deprecation")
  public final void onClick(View view) {
    this.activity.birthYear = this.activity.birthPicker.getYear();
    this.activity.birthMonth = this.activity.birthPicker.getMonth();
    this.activity.birthDay = this.activity.birthPicker.getDayOfMonth();
    Time time = new Time();
    time.setToNow();
    // DatePicker months and Time months both count from 0, so the month comparisons below line up.
    this.activity.age = time.year - this.activity.birthYear;
    // The year difference drops by one while this year's birthday is still ahead, e.g. born in
    // month 5 on day 20 and checked in month 5 on day 10.
    if (time.month < this.activity.birthMonth) {
      this.activity.age -= 1;
    } else if (
        time.month == this.activity.birthMonth && time.monthDay < this.activity.birthDay
    ) {
      this.activity.age -= 1;
    }

    LogUtils.d("登录测试", "mNickname:" + this.activity.nickname + "  "
        + this.activity.age + "  " + this.activity.sex);
    NetManager.completeUserInfo("COMPLETE_USER_INFO", this.activity.nickname, this.activity.age,
        this.activity.sex);
    this.activity.showLoadingDialog(this.activity, "正在保存个人资料...");
  }
}
