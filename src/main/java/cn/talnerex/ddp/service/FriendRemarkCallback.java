/*
 * Decodes the reply to a friend-remark change and reports it through onFriendRemarkModify, handing
 * back the key, id and tag given at construction so the caller can match the reply to its request.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.ModifyFriendRemarkResponse;

/**
 * Echoes the caller's requestId and tag back along with the result.
 */
final class FriendRemarkCallback implements ResponseCallback {

	final String requestKey;
	final long requestId;
	final String tag;

	FriendRemarkCallback(String requestKey, long requestId, String tag) {
		this.requestKey = requestKey;
		this.requestId = requestId;
		this.tag = tag;
	}

	@Override
	public final void onResponse(String data) {
		try {
			ModifyFriendRemarkResponse rs = new ModifyFriendRemarkResponse();
			rs.decode(data);
			LogUtils.debug("NetManager", rs);
			NetManager.callback.onFriendRemarkModify(requestKey, rs.getResult(), requestId, tag);
		} catch (Exception e) {
			// On a decode failure, onFriendRemarkModify is still called once, with the code
			// parseErrorResponse reads from the raw data and the same echoed values.
			e.printStackTrace();
			NetManager.callback.onFriendRemarkModify(requestKey, NetManager.parseErrorResponse(data), requestId, tag);
		}
	}

}
