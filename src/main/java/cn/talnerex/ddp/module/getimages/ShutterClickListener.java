/*
 * Click listener that calls ActivityCamera.takePicture when the shutter is pressed.
 */
package cn.talnerex.ddp.module.getimages;

import android.view.View;

final class ShutterClickListener implements View.OnClickListener {
	ShutterClickListener(ActivityCamera camera) {
		this.camera = camera;
	}
	@Override
	public final void onClick(View view) {
		this.camera.takePicture();
	}
	final ActivityCamera camera;
}
