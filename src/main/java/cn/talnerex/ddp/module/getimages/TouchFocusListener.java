/*
 * Moves a focus indicator to a tapped point and starts autofocus. On finger lift, while no focus
 * is in progress, the touched view is scrolled so its centre content lands under the touch,
 * clamped to the preview edges.
 */
package cn.talnerex.ddp.module.getimages;

import android.view.MotionEvent;
import android.view.View;

import cn.talnerex.ddp.common.utils.LogUtils;

final class TouchFocusListener implements View.OnTouchListener {
	TouchFocusListener(ActivityCamera camera) {
		this.camera = camera;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Returning true consumes ACTION_DOWN too, which the view needs in order to receive this
		// ACTION_UP; the focusing check ignores taps during a focus cycle.
		if ((event.getAction() == MotionEvent.ACTION_UP) && (!this.camera.focusing)) {
			int touchX = (int) event.getX();
			int touchY = (int) event.getY();
			int directionX = ImageUtils.computeHorizontalDirection(this.camera.previewRect,
					touchX);
			int directionY = ImageUtils.computeVerticalDirection(this.camera.previewRect,
					touchY);
			int viewFinderCenterX = this.camera.previewRect.centerX();
			int viewFinderCenterY = this.camera.previewRect.centerY();
			// scrollTo(centre − touch) shifts content by (touch − centre). For example, centre
			// (400,240) and touch (500,300) give scrollTo(-100,-60), moving centred content 100
			// right and 60 down onto the touch.
			int relativeCenterX = viewFinderCenterX - touchX;
			int relativeCenterY = viewFinderCenterY - touchY;
			int width = this.camera.focusIndicator.getWidth() / 2;
			int height = this.camera.focusIndicator.getHeight() / 2;
			LogUtils.info("ActivityCamera", "Touch X:" + touchX
					+ ", Touch Y:" + touchY);
			// 触点超出边界时，将对焦框限制在边缘
			if (directionX == -1)
				relativeCenterX = viewFinderCenterX - width;
			else if (directionX == 1)
				relativeCenterX = -(viewFinderCenterX - width);
			// With direction -1, the offset is fixed at centre minus half the indicator size. For
			// example, centreY 240 and an indicator 80 tall give 200, placing centred content 40
			// px, half the indicator, from the top.
			if (directionY == -1)
				relativeCenterY = viewFinderCenterY - height;
			else if (directionY == 1)
				relativeCenterY = -(viewFinderCenterY - height);
			view.scrollTo(relativeCenterX, relativeCenterY);
			this.camera.startFocus();
		}
		return true;
	}
	final ActivityCamera camera;
}
