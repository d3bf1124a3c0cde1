/*
 * Decodes a call-friend reply and passes the request key, result code and call duration to
 * NetManager's static callback.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.CallFriendRs;

/**
 * Forwards result and call duration through onCallFriend. A duration of -2 is sent when parsing fails.
 */
final class CallFriendCallback implements ResponseCallback {

	final String requestKey;

	CallFriendCallback(String requestKey) {
		this.requestKey = requestKey;
	}

	@Override
	public final void onResponse(String data) {
		try {
			CallFriendRs rs = new CallFriendRs();
			rs.decode(data);
			LogUtils.debug("NetManager", rs);
			// If onCallFriend throws, the catch calls it again for the same response.
			NetManager.callback.onCallFriend(requestKey, rs.getResult(), rs.getCallDuration());
		} catch (Exception e) {
			e.printStackTrace();
			NetManager.callback.onCallFriend(requestKey, NetManager.parseErrorResponse(data), -2L);
		}
	}

}
