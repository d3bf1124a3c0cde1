/*
 * Decodes an add-friend reply into AddFriendRs and hands its result code, keyed by requestKey, to
 * NetManager's shared static callback.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.AddFriendRs;

/**
 * Reports the parsed result through onFriendAdd. On any exception the code comes from
 * parseErrorResponse instead.
 */
final class AddFriendCallback implements ResponseCallback {

	final String requestKey;

	AddFriendCallback(String requestKey) {
		this.requestKey = requestKey;
	}

	@Override
	public final void onResponse(String data) {
		try {
			AddFriendRs rs = new AddFriendRs();
			rs.decode(data);
			LogUtils.debug("NetManager", rs);
			// An exception thrown by onFriendAdd itself also lands in the catch, which then calls
			// onFriendAdd a second time.
			NetManager.callback.onFriendAdd(requestKey, rs.getResult());
		} catch (Exception e) {
			e.printStackTrace();
			NetManager.callback.onFriendAdd(requestKey, NetManager.parseErrorResponse(data));
		}
	}

}
