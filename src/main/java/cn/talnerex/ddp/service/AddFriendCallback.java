package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.VipUpgradeRs;

/**
 * Reports the parsed result through onStatus. On any exception the code comes from
 * parseErrorResponse instead.
 */
final class AddFriendCallback implements ResponseCallback {

	final String requestKey;

	AddFriendCallback(String requestKey) {
		this.requestKey = requestKey;
	}

	@Override
	public final void onResponse(String data) {
		try {
			VipUpgradeRs rs = new VipUpgradeRs();
			rs.decode(data);
			LogUtils.debug("NetManager", rs);
			NetManager.callback.onStatus(requestKey, rs.getResult());
		} catch (Exception e) {
			e.printStackTrace();
			NetManager.callback.onStatus(requestKey, NetManager.parseErrorResponse(data));
		}
	}

}
