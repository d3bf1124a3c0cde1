/*
 * Lets the user edit the nickname on the my-info screen: the current nickname, trimmed, prefills
 * an input view shown in a dialog whose confirm and cancel buttons have their own listeners.
 */
package cn.talnerex.ddp.module.more;

import android.app.AlertDialog;
import android.view.View;

final class MyInfoNicknameClickListener implements View.OnClickListener {

    final ActivityMyInfo activity;

    MyInfoNicknameClickListener(ActivityMyInfo activityMyInfo){

        this.activity = activityMyInfo;
    }

    @Override
    public final void onClick(View v) {

        String hintNicknameStr = activity.nicknameView.getText().toString().trim();
        View textEntryView = ActivityMyInfo.createInputView(activity, hintNicknameStr, "请输入昵称");

        // The confirm listener is handed the input view itself together with this listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("设置昵称").setView(textEntryView)
                .setPositiveButton("确定", new NicknameConfirmClickListener(this, textEntryView));
        builder.setNegativeButton("取消", new NicknameCancelClickListener(this)).show();
    }
}
