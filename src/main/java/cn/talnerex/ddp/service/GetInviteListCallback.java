/*
 * Decodes one page of the invite list and reports it to the shared NetManager.callback listener
 * under the stored tag, with fallback values when decoding throws.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.GetInviteListResponse;

/**
 * Forwards one invite list response to onInviteListGet: result, contact count, finish flag and list.
 */
final class GetInviteListCallback implements ResponseCallback{

    final String tag;

    GetInviteListCallback(String tag){
        this.tag = tag;
    }

    @Override
    public void onResponse(String content) {
        try {
            GetInviteListResponse response = new GetInviteListResponse();
            response.decode(content);
            LogUtils.debug("NetManager", response);
            // The arguments go in this order: result, contact count, finish flag, list.
            NetManager.callback.onInviteListGet(tag,
                    response.getResult(), response.getContactCount(),
                    response.getFinish(), response.getList());
        }catch (Exception e){
            e.printStackTrace();
            // On failure the count and finish flag are 0 and the list is null. The code is read
            // from the raw text.
            int code = NetManager.resultCodeOf(content);
            NetManager.callback.onInviteListGet(tag, code,
                    0, 0, null);
        }
    }
}
