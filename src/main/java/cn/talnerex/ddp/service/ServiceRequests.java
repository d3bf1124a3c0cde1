package cn.talnerex.ddp.service;

import android.os.Handler;

import cn.talnerex.ddp.callback.ImageCallback;

/**
 * Requests of the contact detail and big picture screens; they go out through NetManager.
 */
public final class ServiceRequests {

	/** 1237: whether a contact can be invited. */
	public static void checkInviteUser(String tag, String inviteTel) {
		NetManager.checkInviteUser(tag, inviteTel);
	}

	/**
	 * Downloads the large head picture (path from StoragePaths.getBigHeadPath) and decodes it
	 * on the handler's thread without caching it.
	 */
	public static void downloadAvatar(long userId, String path, Handler handler, ImageCallback imageCallback) {
		NetManager.download(NetManager.getHeadUrl(userId, path), path, new ImageLoadCallback(handler, imageCallback));
	}
}
