/*
 * Runnable that starts the camera preview and then focusing, and does nothing when no camera
 * device is open; any exception is logged instead of propagating to whatever runs it.
 */
package cn.talnerex.ddp.module.getimages;

import cn.talnerex.ddp.common.utils.LogUtils;

final class CameraPreviewStarter implements Runnable {
	
	CameraPreviewStarter(ActivityCamera camera) {
		this.camera = camera;
	}

	@Override
	public final void run() {
		try {
			if (camera.cameraDevice != null) {
				camera.cameraDevice.startPreview();
				camera.startFocus();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.error("ActivityCamera",
					e.getLocalizedMessage());
		}
	}
	
	final ActivityCamera camera;
}
