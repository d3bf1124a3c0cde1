package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.AdvancedFindRs;

/**
 * Forwards result, count and data through onAdvancedFind. On failure the count is -1 and the data null, so
 * -1 marks a failed parse.
 */
final class AdvancedFindCallback implements ResponseCallback {

	final String requestKey;

	AdvancedFindCallback(String requestKey) {
		this.requestKey = requestKey;
	}

	@Override
	public final void onResponse(String data) {
		try {
			AdvancedFindRs rs = new AdvancedFindRs();
			rs.decode(data);
			LogUtils.debug("NetManager", rs);
			int result = rs.getResult();
			int count = rs.getFinish();
			rs.getUserCount();
			NetManager.callback.onAdvancedFind(requestKey, result, count, rs.getAdvancedFindItemList());
		} catch (Exception e) {
			e.printStackTrace();
			NetManager.callback.onAdvancedFind(requestKey, NetManager.parseErrorResponse(data), -1, null);
		}
	}

}
