/*
 * Drives the camera from the preview surface's lifecycle and acts only in landscape. Creation
 * shows the control panel and opens the camera on the holder, a size change sets the camera up and
 * starts the preview, and destruction releases the camera in any orientation. In portrait the
 * control panel is hidden, and neither opening nor setup happens here.
 */
package cn.talnerex.ddp.module.getimages;

import android.content.res.Configuration;
import android.view.SurfaceHolder;
import android.view.View;

import cn.talnerex.ddp.common.utils.LogUtils;

final class SurfaceCallback implements SurfaceHolder.Callback {
	SurfaceCallback(ActivityCamera camera) {
		this.camera = camera;
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		LogUtils.info("ActivityCamera", "Surface Created");
		// In landscape the control panel is shown and setup is passed to openCamera.
		if (camera.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			camera.controlPanel.setVisibility(View.VISIBLE);
			ActivityCamera.openCamera(camera, holder);
			return;
		}
		LogUtils.warn("ActivityCamera",
				"ORIENTATION_PORTRAIT,do nothing!");
		camera.controlPanel.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder,
			int format, int width, int height) {
		LogUtils.info("ActivityCamera", "Surface Changed");
		// Setup and preview rely on the camera opened in surfaceCreated, which likewise happens
		// only in landscape.
		if (camera.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			LogUtils.debug("ActivityCamera",
					"Preview width:" + width
							+ ", Preview height:" + height);
			ActivityCamera.setUpCamera(camera);
			ActivityCamera.startPreview(camera);
			return;
		}
		LogUtils.warn("ActivityCamera",
				"ORIENTATION_PORTRAIT,do nothing!");
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		LogUtils.info("ActivityCamera", "Surface Destroyed");
		// Released regardless of orientation, so a camera opened in landscape is freed when the
		// surface goes away.
		ActivityCamera.releaseCamera(camera);
	}
	
	final ActivityCamera camera;
}
