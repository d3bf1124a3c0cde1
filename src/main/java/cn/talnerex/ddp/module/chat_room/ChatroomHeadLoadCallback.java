/*
 * Image callback for room pictures. It finds the ImageView under hostView whose tag equals the
 * loaded key and sets the bitmap there. A recycled row re-tagged with another path gives no match,
 * so the image is dropped; any exception is only printed.
 */
package cn.talnerex.ddp.module.chat_room;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.talnerex.ddp.callback.ImageCallback;

final class ChatroomHeadLoadCallback implements ImageCallback {
	final RecommendChatroomAdapter adapter;
	final View hostView;

	ChatroomHeadLoadCallback(RecommendChatroomAdapter adapter, View hostView) {
		this.adapter = adapter;
		this.hostView = hostView;
	}

	public final void onImageLoaded(String key, Bitmap bitmap) {
		try {
			if (hostView != null) {
				ImageView imageView = (ImageView) hostView.findViewWithTag(key);
				if (imageView != null) {
					imageView.setImageBitmap(bitmap);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void onDone() {

	}
}
