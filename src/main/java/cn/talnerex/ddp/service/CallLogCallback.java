package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.GetCallLogResponse;

import java.util.ArrayList;

/**
 * Forwards the result and the list through onLoad.
 */
final class CallLogCallback implements ResponseCallback {

	final String requestKey;

	CallLogCallback(String requestKey) {
		this.requestKey = requestKey;
	}

	@Override
	public final void onResponse(String data) {
		try {
			GetCallLogResponse rs = new GetCallLogResponse();
			rs.decode(data);
			LogUtils.debug("NetManager", rs);
			int result = rs.getResult();
			rs.getRecordCount();
			NetManager.callback.onLoad(requestKey, result, rs.getDataList());
		} catch (Exception e) {
			e.printStackTrace();
			// The cast selects the onLoad overload that takes an ArrayList; listeners get a null
			// list on failure.
			NetManager.callback.onLoad(requestKey, NetManager.parseErrorResponse(data), (ArrayList) null);
		}
	}

}
