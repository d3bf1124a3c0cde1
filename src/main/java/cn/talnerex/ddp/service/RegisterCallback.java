package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.UserRegRs;

/**
 * Parses the response and reports the result code. If parsing fails, resultCodeOf derives the
 * code from the raw data instead.
 */
final class RegisterCallback implements ResponseCallback {

	final String requestKey;

	RegisterCallback(String requestKey) {
		this.requestKey = requestKey;
	}

	@Override
	public final void onResponse(String data) {
		try {
			UserRegRs rs = new UserRegRs();
			rs.decode(data);
			LogUtils.debug("NetManager", rs);
			NetManager.callback.onRegister(requestKey, rs.getResult());
		} catch (Exception e) {
			e.printStackTrace();
			NetManager.callback.onRegister(requestKey, NetManager.resultCodeOf(data));
		}
	}

}
