/*
 * Image-loading callback for the head picture on the my-info screen. A loaded bitmap is shown
 * directly in headImage, while onDone sets a default head resource that HeadUtils picks from the
 * user's id, sex and birthday.
 */
package cn.talnerex.ddp.module.more;

import android.graphics.Bitmap;

import cn.talnerex.ddp.callback.ImageCallback;
import cn.talnerex.ddp.service.HeadUtils;

final class MyInfoAvatarCallback implements ImageCallback {

    final ActivityMyInfo activity;

    MyInfoAvatarCallback(ActivityMyInfo activityMyInfo){

        this.activity = activityMyInfo;
    }

    @Override
    public final void onDone() {

        // Fall back to the default head picture for this user
        activity.headImage.setImageResource(HeadUtils.getHeadResId(activity.userDetail.getUserId(), activity.userDetail.getSex(), activity.userDetail.getBirthday()));
    }

    @Override
    public final void onImageLoaded(String url, Bitmap bitmap) {

        activity.headImage.setImageBitmap(bitmap);
    }
}
