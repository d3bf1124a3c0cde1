package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.CallUserResponse;

/**
 * Reports only the result code, through onCallUser. When parsing throws, it falls
 * back to parseErrorResponse on the raw data.
 */
final class CallUserCallback implements ResponseCallback {

	final String requestKey;

	CallUserCallback(String requestKey) {
		this.requestKey = requestKey;
	}

	@Override
	public final void onResponse(String data) {
		try {
			CallUserResponse rs = new CallUserResponse();
			rs.decode(data);
			LogUtils.debug("NetManager", rs);
			NetManager.callback.onCallUser(requestKey, rs.getResult());
		} catch (Exception e) {
			e.printStackTrace();
			NetManager.callback.onCallUser(requestKey, NetManager.parseErrorResponse(data));
		}
	}

}
