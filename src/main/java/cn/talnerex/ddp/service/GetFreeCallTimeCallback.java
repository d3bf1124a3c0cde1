/*
 * Decodes a free-call-time response and reports its result and free time to the shared
 * NetManager.callback listener, tagged with the constructor's tag.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.GetFreeCallTimeResponse;

/**
 * Reports free call time through onGetFreeCallTime, keyed by the constructor's tag.
 */
final class GetFreeCallTimeCallback implements ResponseCallback{

    final String tag;

    GetFreeCallTimeCallback (String tag){
        this.tag = tag;
    }

    @Override
    public void onResponse(String content) {
        try {
            GetFreeCallTimeResponse response = new GetFreeCallTimeResponse();
            response.decode(content);
            LogUtils.debug("NetManager", response);
            // getFreeTime is passed in the long position, whose fallback in the catch below is the
            // long -1L.
            NetManager.callback.onGetFreeCallTime(tag, response.getResult(), response.getFreeTime());
        }catch (Exception e){
            e.printStackTrace();
            // Used when decode or the listener call throws; the code is parsed from the unparsed
            // response text.
            int code = NetManager.resultCodeOf(content);;
            // A decode failure sends -1L.
            NetManager.callback.onGetFreeCallTime(tag, code, -1L);
        }
    }
}
