/*
 * Receives avatar downloads started by CallLogAdapter and puts each bitmap into the ImageView,
 * inside the remembered row, whose tag equals the downloaded path.
 */
package cn.talnerex.ddp.module.friends;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.talnerex.ddp.callback.ImageCallback;

final class CallLogAvatarCallback implements ImageCallback {
	
	final CallLogAdapter adapter;
	final View view;

	CallLogAvatarCallback(CallLogAdapter adapter, View view){
		this.adapter = adapter;
		this.view = view;
	}
	
	@Override
	public final void onDone() {}

	@Override
	public final void onImageLoaded(String path, Bitmap bitmap) {
		
		try {
			if(view != null){
				// If the row was rebound and its head now carries another path, this lookup
				// returns null and the bitmap is not set.
				final ImageView imageView = (ImageView) view.findViewWithTag(path);
				if(imageView != null){
					imageView.setImageBitmap(bitmap);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
