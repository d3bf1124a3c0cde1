/*
 * Turns the raw text of a user-detail change reply into one onUserDetailModify call on the shared
 * NetManager.callback, keyed by the string given at construction; decoding, the debug log and the
 * report run in that order inside one try.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.ModifyUserDetailRs;

/**
 * Reports the parsed result through onUserDetailModify. Any exception falls back to parseErrorResponse on the
 * raw data.
 */
final class UserDetailModifyCallback implements ResponseCallback {

	/**
	 * Passed back unchanged with the result, on success and on failure alike.
	 */
	final String requestKey;

	UserDetailModifyCallback(String requestKey) {
		this.requestKey = requestKey;
	}

	@Override
	public final void onResponse(String data) {
		try {
			ModifyUserDetailRs rs = new ModifyUserDetailRs();
			rs.decode(data);
			LogUtils.debug("NetManager", rs);
			NetManager.callback.onUserDetailModify(requestKey, rs.getResult());
		} catch (Exception e) {
			e.printStackTrace();
			NetManager.callback.onUserDetailModify(requestKey, NetManager.parseErrorResponse(data));
		}
	}

}
