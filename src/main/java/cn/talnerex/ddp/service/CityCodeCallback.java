package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.GetCityCodeResponse;

/**
 * Passes result, count and data to onCityCodeGet. A parse failure sends the error code with count -1
 * and null data.
 */
final class CityCodeCallback implements ResponseCallback {

	final String requestKey;

	CityCodeCallback(String requestKey) {
		this.requestKey = requestKey;
	}

	@Override
	public final void onResponse(String data) {
		try {
			GetCityCodeResponse rs = new GetCityCodeResponse();
			rs.decode(data);
			LogUtils.debug("NetManager", rs);
			NetManager.callback.onCityCodeGet(requestKey, rs.getResult(), rs.getCityCount(), rs.getDataList());
		} catch (Exception e) {
			e.printStackTrace();
			NetManager.callback.onCityCodeGet(requestKey, NetManager.parseErrorResponse(data), -1, null);
		}
	}

}
