package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.DeleteFriendResponse;

/**
 * Reports the parsed result through onFriendDel. A parse failure reports the code parseErrorResponse
 * gets from the raw data.
 */
final class DeleteFriendCallback implements ResponseCallback {

	final String requestKey;

	DeleteFriendCallback(String requestKey) {
		this.requestKey = requestKey;
	}

	@Override
	public final void onResponse(String data) {
		try {
			DeleteFriendResponse rs = new DeleteFriendResponse();
			rs.decode(data);
			LogUtils.debug("NetManager", rs);
			NetManager.callback.onFriendDel(requestKey, rs.getResult());
		} catch (Exception e) {
			e.printStackTrace();
			NetManager.callback.onFriendDel(requestKey, NetManager.parseErrorResponse(data));
		}
	}

}
