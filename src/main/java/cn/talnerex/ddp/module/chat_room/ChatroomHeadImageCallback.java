/*
 * Image-load callback for the chatroom list. Once a room picture is loaded, it searches the row
 * view for a child whose tag equals the image path and sets the bitmap on that image view; onDone
 * does nothing.
 */
package cn.talnerex.ddp.module.chat_room;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.talnerex.ddp.callback.ImageCallback;

final class ChatroomHeadImageCallback implements ImageCallback {
	
	final ChatroomListAdapter adapter;
	final View view;
	
	ChatroomHeadImageCallback(ChatroomListAdapter adapter, View view){
		this.adapter = adapter;
		this.view = view;
	}
	
	@Override
	public void onImageLoaded(final String imagePath, final Bitmap bitmap) {
		
		try {
			if (view != null) {
				// Matching by tag means the bitmap is applied only if the row still shows that
				// path; a recycled row that was re-tagged for another room is skipped.
				final View imageView = view.findViewWithTag(imagePath);
				if (imageView != null) {
					ImageView iv = (ImageView) imageView;
					iv.setImageBitmap(bitmap);
				}
			}
		} catch (Exception e) {
			// Any exception, such as a cast failure when the tagged view is not an ImageView, is
			// printed and swallowed, leaving the row's current image.
			e.printStackTrace();
		}
	}

	@Override
	public void onDone() {
		
	}
}
