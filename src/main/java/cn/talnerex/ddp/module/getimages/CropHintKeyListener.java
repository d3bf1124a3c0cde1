/*
 * Lets the back key dismiss the first-run crop hint the same way a tap does; it only receives keys
 * while the focused hint is attached.
 */
package cn.talnerex.ddp.module.getimages;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

final class CropHintKeyListener implements View.OnKeyListener {
	
	final PhotoTailor owner;
	final View hintView;
	final LinearLayout cropLayout;
	final ViewGroup container;
	
	CropHintKeyListener(PhotoTailor owner,
						View hintView, LinearLayout cropLayout, ViewGroup container) {
		this.owner = owner;
		this.hintView = hintView;
		this.cropLayout = cropLayout;
		this.container = container;
	}
	
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the down action of back is consumed, while its up action and every other key return
		// false so normal key handling continues.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			hintView.setVisibility(View.GONE);
			cropLayout.setVisibility(View.VISIBLE);
			container.removeView(hintView);
			return true;
		}
		return false;
	}
}
