/*
 * Decodes a friend-list response and forwards it to onFriendsListGet; the count passed comes from
 * getFinish and the message from getTimeStamp.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.GetFriendListResponse;

/**
 * Forwards result, count, message and data through onFriendsListGet.
 */
final class GetFriendListCallback implements ResponseCallback {

	final String requestKey;

	GetFriendListCallback(String requestKey) {
		this.requestKey = requestKey;
	}

	@Override
	public final void onResponse(String data) {
		try {
			GetFriendListResponse rs = new GetFriendListResponse();
			rs.decode(data);
			LogUtils.debug("NetManager", rs);
			int result = rs.getResult();
			int count = rs.getFinish();
			String message = rs.getTimeStamp();
			rs.getUserCount();
			NetManager.callback.onFriendsListGet(requestKey, result, count, message,
					rs.getFriendList());
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the count is 0, not -1, and both message and list are null, so listeners
			// must check the result code before using them.
			NetManager.callback.onFriendsListGet(requestKey, NetManager.parseErrorResponse(data), 0, null, null);
		}
	}

}
