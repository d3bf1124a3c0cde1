/*
 * Takes a downloaded image response and moves further handling onto the Handler's thread by
 * posting a task. Each task receives this callback, which gives it the handler, the ImageCallback
 * and the start time kept here.
 */
package cn.talnerex.ddp.service;

import android.os.Handler;

import cn.talnerex.ddp.callback.ImageCallback;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;

final class HandlerCallback implements ResponseCallback {
	final Handler handler;
	final ImageCallback callback;
	/**
	 * Kept for the posted tasks; this class only stores it.
	 */
	final long startTime;

	HandlerCallback(Handler handler, ImageCallback callback, long startTime) {
		this.handler = handler;
		this.callback = callback;
		this.startTime = startTime;
	}

	@Override
	public final void onResponse(String data) {
		// Non-empty data goes to a BitmapFileLoadTask; empty data posts a DownloadFailTask instead.
		if (!StringUtils.isEmpty(data)) {
			LogUtils.info("NetManager", "content = ", data);
			handler.post(new BitmapFileLoadTask(this, data));
		} else {
			handler.post(new DownloadFailTask(this));
		}
	}
}
