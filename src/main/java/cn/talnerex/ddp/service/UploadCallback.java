/*
 * Decodes a RegisterVipResponse and forwards its result, getOtherOpt and getExtend to onLoad. A
 * failed decode sends the parseErrorResponse code with 0 and null.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.RegisterVipResponse;

final class UploadCallback implements ResponseCallback {

	final String requestKey;

	UploadCallback(String requestKey) {
		this.requestKey = requestKey;
	}

	@Override
	public final void onResponse(String data) {
		try {
			RegisterVipResponse rs = new RegisterVipResponse();
			rs.decode(data);
			LogUtils.debug("NetManager", rs);
			NetManager.callback.onLoad(requestKey, rs.getResult(), rs.getOtherOpt(), rs.getExtend());
		} catch (Exception e) {
			e.printStackTrace();
			// The cast gives the null a String type, so the call resolves to the matching onLoad
			// overload.
			NetManager.callback.onLoad(requestKey, NetManager.parseErrorResponse(data), 0, (String) null);
		}
	}

}
