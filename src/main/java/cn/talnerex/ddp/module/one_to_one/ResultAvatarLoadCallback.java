/*
 * Avatar download callback for one search-result row. When a bitmap arrives, it looks inside the
 * row view for the ImageView whose tag equals the URL and sets the bitmap on it.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.talnerex.ddp.callback.ImageCallback;

final class ResultAvatarLoadCallback implements ImageCallback {
    final SearchResultAdapter adapter;
    final View view;

    ResultAvatarLoadCallback(SearchResultAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public final void onDone() {
    }

    @Override
    public final void onImageLoaded(String url, Bitmap bitmap) {
        try {
            if (view != null) {
                // getView clears or resets this tag every time a row is rebound, so a download
                // that finishes for a row's earlier item finds no match and is dropped.
                ImageView iv = (ImageView) view.findViewWithTag(url);
                if (iv != null) {
                    iv.setImageBitmap(bitmap);
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }
}
