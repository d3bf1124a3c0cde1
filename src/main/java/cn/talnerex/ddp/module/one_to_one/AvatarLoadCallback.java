/*
 * Receives a downloaded avatar for a row built by P2pListAdapter and sets it on the ImageView
 * inside that row whose tag equals the image path; onDone does nothing.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.talnerex.ddp.callback.ImageCallback;

final class AvatarLoadCallback implements ImageCallback {
    final P2pListAdapter adapter;
    final View itemView;
    AvatarLoadCallback(P2pListAdapter adapter, View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
    }

    public void onDone() {
    }

    public void onImageLoaded(String imagePath, Bitmap bitmap) {
        try {
            if (itemView != null) {
                // P2pListAdapter clears the head view's tag on every bind and sets it to a path
                // only when it starts a download. A recycled row that now shows another user finds
                // no match, and the bitmap is dropped.
                ImageView imgView = (ImageView) itemView.findViewWithTag(imagePath);
                if (imgView != null) {
                    imgView.setImageBitmap(bitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
