/*
 * Click listener that closes the camera activity by finishing it.
 */
package cn.talnerex.ddp.module.getimages;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	
	CloseClickListener(ActivityCamera camera) {
		this.camera = camera;
	}

	@Override
	public final void onClick(View view) {
		this.camera.finish();
	}

	final ActivityCamera camera;
}
