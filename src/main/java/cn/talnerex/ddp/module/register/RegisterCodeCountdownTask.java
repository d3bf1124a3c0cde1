/*
 * Drives the resend button's countdown: each run lowers the activity's countdownSeconds by one,
 * greys and disables the button, and reposts the activity's countdownTask one second later, until
 * the count reaches zero and the button turns green and clickable again.
 */
package cn.talnerex.ddp.module.register;

import android.graphics.Color;
import android.text.Html;

import cn.talnerex.ddp.R;

final class RegisterCodeCountdownTask implements Runnable {
  RegisterCodeCountdownTask(ActivityRegisterCode activity) {
    this.activity = activity;
  }

  final ActivityRegisterCode activity;

  @Override
  public final void run() {
    // Starting from 60, the button reads 59 down to 0 across the runs, and the run after that
    // takes the else branch.
    if (this.activity.countdownSeconds > 0) {
      this.activity.countdownSeconds -= 1;
      this.activity.resendButton
          .setText(Html.fromHtml("重发" + "<font color=\"red\">(" + this.activity.countdownSeconds
              + ")</font>"));
      this.activity.resendButton.setBackgroundResource(R.drawable.sys_gray_button);
      this.activity.resendButton.setTextColor(Color.BLACK);
      this.activity.resendButton.setClickable(false);
      this.activity.mHandler.postDelayed(this.activity.countdownTask, 1000L);
    } else {
      this.activity.resendButton.setText("重发");
      this.activity.resendButton.setBackgroundResource(R.drawable.sys_green_button);
      this.activity.resendButton.setTextColor(Color.WHITE);
      this.activity.resendButton.setClickable(true);
    }
  }
}
