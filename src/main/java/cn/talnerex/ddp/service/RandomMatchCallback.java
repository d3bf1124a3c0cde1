package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.RandomMatchResponse;

/**
 * Reports the parsed result through onRandomMatchGet. Any exception falls back to the code
 * parseErrorResponse gets from the raw data.
 */
final class RandomMatchCallback implements ResponseCallback {

	final String requestKey;

	RandomMatchCallback(String requestKey) {
		this.requestKey = requestKey;
	}

	@Override
	public final void onResponse(String data) {
		try {
			RandomMatchResponse rs = new RandomMatchResponse();
			rs.decode(data);
			LogUtils.debug("NetManager", rs);
			NetManager.callback.onRandomMatchGet(requestKey, rs.getResult());
		} catch (Exception e) {
			e.printStackTrace();
			NetManager.callback.onRandomMatchGet(requestKey, NetManager.parseErrorResponse(data));
		}
	}

}
