/*
 * Decodes one contact list page and reports it to the shared listener under the stored tag, with a
 * fallback code when decoding throws.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.GetContactListResponse;

/**
 * Forwards one contact list response to onContactListGet: result, record count, finish flag and rows.
 */
final class GetContactListCallback implements ResponseCallback{

    final String tag;

    GetContactListCallback(String tag){
        this.tag = tag;
    }

    @Override
    public void onResponse(String content) {
        try {
            GetContactListResponse response = new GetContactListResponse();
            response.decode(content);
            LogUtils.debug("NetManager", response);
            NetManager.callback.onContactListGet(tag, response.getResult(),
                    response.getRecordCount(), response.getFinish(), response.getDataList());
        }catch (Exception e){
            e.printStackTrace();
            // On failure the record count and finish flag are both 0, not -1 as in some sibling
            // callbacks, and the rows are null. The code is read from the raw text.
            int code = NetManager.resultCodeOf(content);
            NetManager.callback.onContactListGet(tag, code,
                    0, 0, null);
        }
    }
}
