/*
 * Decodes a VipUnUpgradeRs response and reports its result code through onOpen with the request
 * key. Any exception while decoding reports the code parseErrorResponse derives from the raw data
 * instead.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.VipUnUpgradeRs;

final class DeleteCallback implements ResponseCallback {

	final String requestKey;

	DeleteCallback(String requestKey) {
		this.requestKey = requestKey;
	}

	@Override
	public final void onResponse(String data) {
		try {
			VipUnUpgradeRs rs = new VipUnUpgradeRs();
			rs.decode(data);
			LogUtils.debug("NetManager", rs);
			NetManager.callback.onOpen(requestKey, rs.getResult());
		} catch (Exception e) {
			e.printStackTrace();
			NetManager.callback.onOpen(requestKey, NetManager.parseErrorResponse(data));
		}
	}

}
