/*
 * Opens ActivityShowBigImg for the user shown on ActivityUserDetail. It passes the user's id,
 * custom picture count, sex and birthday, plus the head image's on-screen top-left corner as float
 * extras.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import cn.talnerex.ddp.module.other.ActivityShowBigImg;

final class BigImageClickListener implements View.OnClickListener {
    final ActivityUserDetail activity;
    BigImageClickListener(ActivityUserDetail activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // getGlobalVisibleRect fills frame with the head image's visible bounds in global
        // coordinates. Only left and top are sent, as KEY_X and KEY_Y.
        Rect frame = new Rect();
        activity.headImage.getGlobalVisibleRect(frame);
        Intent intent = new Intent(activity, ActivityShowBigImg.class);
        intent.putExtra("KEY_USER_ID", activity.userDetail.getUserId());
        intent.putExtra("KEY_PIC_CNT", activity.userDetail.getCustomPicCnt());
        intent.putExtra("KEY_SEX", activity.userDetail.getSex());
        intent.putExtra("KEY_BIRTHDAY", activity.userDetail.getBirthday());
        intent.putExtra("KEY_X", 1.0f * frame.left);
        intent.putExtra("KEY_Y", 1.0f * frame.top);
        activity.startActivity(intent);
    }
}
