/*
 * Ends a focus cycle whether or not focusing succeeded: hides the focus indicator, scrolls the
 * focus layer back to (0,0) and calls ActivityCamera.endFocus.
 */
package cn.talnerex.ddp.module.getimages;

import android.hardware.Camera;
import android.view.View;

final class AutoFocusListener implements Camera.AutoFocusCallback {
	
	AutoFocusListener(ActivityCamera camera) {
		this.camera = camera;
	}

	@Override
	public final void onAutoFocus(boolean success, Camera device) {
		this.camera.focusIndicator.setVisibility(View.GONE);
		this.camera.focusLayer.scrollTo(0, 0);
		ActivityCamera.endFocus(this.camera);
	}
	
	final ActivityCamera camera;
}
