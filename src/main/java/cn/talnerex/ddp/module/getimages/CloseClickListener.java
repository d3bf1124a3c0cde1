package cn.talnerex.ddp.module.getimages;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	
	/**
	 * Close button handler.
	 */
	CloseClickListener(ActivityCamera paramc) {
		this.camera = paramc;
	}

	@Override
	public final void onClick(View paramView) {
		// Closes the camera screen.
		this.camera.finish();
	}

	final ActivityCamera camera;
}
