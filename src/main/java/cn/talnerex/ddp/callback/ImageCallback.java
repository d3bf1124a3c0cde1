/*
 * Listener that receives loaded images as name and Bitmap pairs, plus a separate onDone
 * notification.
 */
package cn.talnerex.ddp.callback;

import android.graphics.Bitmap;

public interface ImageCallback
{

    void onImageLoaded(String imageName, Bitmap bitmap);

    void onDone();
}
