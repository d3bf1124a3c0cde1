/*
 * Decodes a call-log reply into GetCallLogResponse and reports its result code and entry list,
 * keyed by requestKey, through NetManager's shared static callback.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.GetCallLogResponse;


/**
 * Forwards the result and the list through onCallLogGet.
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
			// An exception from onCallLogGet is caught too, so listeners may receive this list and
			// then a null one.
			NetManager.callback.onCallLogGet(requestKey, result, rs.getDataList());
		} catch (Exception e) {
			e.printStackTrace();
			// Listeners get a null list on failure.
			NetManager.callback.onCallLogGet(requestKey, NetManager.parseErrorResponse(data), null);
		}
	}

}
