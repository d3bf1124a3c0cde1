/*
 * Extends MediaRecorder so a listener hears when prepare succeeds. prepare runs the platform
 * prepare first and then calls the listener, which lets Recorder start recording right after
 * preparation.
 */
package cn.talnerex.ddp.common.utils;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * <p>
 * 功能描述 : 继承android多媒体
 */
public final class NotifyingMediaRecorder extends MediaRecorder {
	private PrepareListener prepareListener;

	@Override
	public final void prepare() throws IOException {
		super.prepare();
		// If super.prepare throws, the listener is not called.
		if (prepareListener != null) {
			prepareListener.onPrepared();
		}
	}

	/**
	 * @param prepareListener
	 *            监听事件
	 */
	public final void setPrepareListener(PrepareListener prepareListener) {
		this.prepareListener = prepareListener;
	}
}
