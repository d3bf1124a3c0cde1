/*
 * Turns the raw text of an update-check reply into a call on the shared NetManager.callback, under
 * the key given at construction. Decoding, the debug log and the report run in order inside one
 * try, and any exception there, including one thrown by the listener itself, leads to the catch.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.UpdateCheckResponse;

/**
 * Passes result, data and extra to onUpdateCheck. On failure both data and extra are null.
 */
final class UpdateCheckCallback implements ResponseCallback {

	final String requestKey;

	UpdateCheckCallback(String requestKey) {
		this.requestKey = requestKey;
	}

	@Override
	public final void onResponse(String data) {
		try {
			UpdateCheckResponse rs = new UpdateCheckResponse();
			rs.decode(data);
			LogUtils.debug("NetManager", rs);
			NetManager.callback.onUpdateCheck(requestKey, rs.getResult(), rs.getDownloadUrl(), rs.getNewVersion());
		} catch (Exception e) {
			e.printStackTrace();
			NetManager.callback.onUpdateCheck(requestKey, NetManager.parseErrorResponse(data), null, null);
		}
	}

}
