/*
 * Forwards touches on the tailor's root view to PhotoTailor.handleTouch and swallows any exception
 * it throws.
 */
package cn.talnerex.ddp.module.getimages;

import android.view.MotionEvent;
import android.view.View;

import cn.talnerex.ddp.R;

/**
 * 触摸监听器
 */
final class PhotoTouchListener implements View.OnTouchListener {

	final PhotoTailor tailor;

	PhotoTouchListener(PhotoTailor tailor) {
		this.tailor = tailor;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Touches from any other view are left unhandled.
		if (v.getId() != R.id.photo_tailor_view) {
			return false;
		}
		try {
			tailor.handleTouch(event);
		} catch (Exception e) {
			// ignore
		}
		return true;
	}
}
