/*
 * When the camera delivers a picture, logs it and hands the bytes to a new SaveImageTask, wrapped
 * as a one-element array for its varargs execute.
 */
package cn.talnerex.ddp.module.getimages;

import android.hardware.Camera;

import cn.talnerex.ddp.common.utils.LogUtils;

final class PictureTakenCallback implements Camera.PictureCallback {
	
	PictureTakenCallback(ActivityCamera camera) {
		this.camera = camera;
	}

	@Override
	public final void onPictureTaken(byte[] data,
			Camera device) {
		LogUtils.info("ActivityCamera", "Task Picture");
		LogUtils.debug("ActivityCamera",
				"-------------时间记录2：获取照片数据");
		new SaveImageTask(this.camera).execute(new byte[][]{data});
	}

	final ActivityCamera camera;
}
