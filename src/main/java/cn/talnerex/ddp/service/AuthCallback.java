/*
 * Parses a user-auth response, stores the server IDs and URLs on the application singleton, then
 * reports result, message and token through onAuth. The value from getPwd is passed as the message
 * and the value from getSysCall as the token. On any exception it reports the code
 * parseErrorResponse derives from the raw data, with a null message and token.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.ApplicationDdp.ServerType;
import cn.talnerex.ddp.common.AppConfig;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.UserAuthRs;

final class AuthCallback implements ResponseCallback {

	final String requestKey;

	AuthCallback(String requestKey) {
		this.requestKey = requestKey;
	}

	@Override
	public final void onResponse(String data) {
		try {
			UserAuthRs rs = new UserAuthRs();
			rs.decode(data);
			LogUtils.debug("NetManager", rs);

			ApplicationDdp.getInstance().setPlsId(rs.getPlsId());
			ApplicationDdp.getInstance().setPlsUrl(rs.getPlsUrl());

			// On a TEST server the pts URL is set from the response's pls URL; every other server
			// type uses the response's own pts URL.
			if (AppConfig.serverType == ServerType.TEST)
				ApplicationDdp.getInstance().setPtsUrl(rs.getPlsUrl());
			else {
				ApplicationDdp.getInstance().setPtsUrl(rs.getPtsUrl());
			}

			int result = rs.getResult();
			String message = rs.getPwd();
			rs.getPlsId();
			rs.getPlsUrl();
			String token = rs.getSysCall();
			rs.getPtsUrl();
			NetManager.callback.onAuth(requestKey, result, message, token);
		} catch (Exception e) {
			e.printStackTrace();
			NetManager.callback.onAuth(requestKey, NetManager.parseErrorResponse(data), null, null);
		}
	}

}
