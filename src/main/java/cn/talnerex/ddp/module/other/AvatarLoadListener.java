/*
 * Image callback for the big-image screen: on load it stores the bitmap in currentBitmap, shows it
 * in bigImage and hides the loading bar, while onDone only logs a failure and hides the bar.
 */
package cn.talnerex.ddp.module.other;

import android.graphics.Bitmap;
import android.view.View;

import cn.talnerex.ddp.callback.ImageCallback;
import cn.talnerex.ddp.common.utils.LogUtils;

final class AvatarLoadListener implements ImageCallback {
    final ActivityShowBigImg activity;

    AvatarLoadListener(ActivityShowBigImg showBigImg) {
        activity = showBigImg;
    }

    @Override
    public final void onDone() {
        LogUtils.d("ActivityShowBigImg", "获取大头像失败！");
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public final void onImageLoaded(String s, Bitmap bitmap) {
        activity.currentBitmap = bitmap;
        activity.bigImage.setImageBitmap(activity.currentBitmap);
        activity.loadingBar.setVisibility(View.GONE);
    }
}
