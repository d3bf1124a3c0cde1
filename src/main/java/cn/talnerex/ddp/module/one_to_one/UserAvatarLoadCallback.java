/*
 * Sets a loaded bitmap directly on ActivityUserDetail's headImage, with no check of the image
 * path; onDone does nothing.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.graphics.Bitmap;

import cn.talnerex.ddp.callback.ImageCallback;

final class UserAvatarLoadCallback implements ImageCallback {
    final ActivityUserDetail activity;
    UserAvatarLoadCallback(ActivityUserDetail activity) {
    	this.activity = activity;
    }

    public void onDone() {
    }

    public void onImageLoaded(String imagePath, Bitmap bitmap) {
        activity.headImage.setImageBitmap(bitmap);
    }
}
