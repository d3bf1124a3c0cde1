/*
 * Decodes a call-contact response and reports the result, record count and data list to the shared
 * NetManager.callback listener under the stored tag.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.GetCallContactResponse;

/**
 * Turns a call-contact response into one onContactCallLogGet call carrying the tag given at construction.
 */
final class GetCallContactCallback implements ResponseCallback{

    final String tag;

    GetCallContactCallback(String tag){
        this.tag = tag;
    }

    @Override
    public void onResponse(String content) {
        try {
            GetCallContactResponse response = new GetCallContactResponse();
            response.decode(content);
            LogUtils.debug("NetManager", response);
            // The arguments follow the listener's order: result, then record count, then list.
            NetManager.callback.onContactCallLogGet(tag,
                    response.getResult(),
                    response.getRecordCount(),
                    response.getDataList());
        }catch (Exception e){
            e.printStackTrace();
            // On failure the code comes from NetManager.resultCodeOf on the raw text. The record
            // count is -1 and the list is null, so the listener can tell a failure apart from an
            // empty page.
            int code = NetManager.resultCodeOf(content);
            NetManager.callback.onContactCallLogGet(tag,
                    code, -1, null);
        }
    }
}
