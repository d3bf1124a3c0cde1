package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.CallServiceResponse;

/**
 * Reports the parsed result through onDdpServiceCall. A failed parse reports the code parseErrorResponse
 * derives from the raw data.
 */
final class ServiceLineCallback implements ResponseCallback {

	final String requestKey;

	ServiceLineCallback(String requestKey) {
		this.requestKey = requestKey;
	}

	@Override
	public final void onResponse(String data) {
		try {
			CallServiceResponse rs = new CallServiceResponse();
			rs.decode(data);
			LogUtils.debug("NetManager", rs);
			NetManager.callback.onDdpServiceCall(requestKey, rs.getResult());
		} catch (Exception e) {
			e.printStackTrace();
			NetManager.callback.onDdpServiceCall(requestKey, NetManager.parseErrorResponse(data));
		}
	}

}
