/*
 * Decodes a p2p list page and reports it to the shared NetManager.callback listener under the
 * stored tag, or a fallback code when decoding throws.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.GetP2pListResponse;

/**
 * Forwards a p2p list to onP2PListGet: result, finish flag, user count and items, in that order.
 */
final class GetP2pListCallback implements ResponseCallback{

    final String tag;

    GetP2pListCallback(String tag){
        this.tag = tag;
    }

    @Override
    public void onResponse(String content) {
        try {
            GetP2pListResponse response = new GetP2pListResponse();
            response.decode(content);
            LogUtils.debug("NetManager", response);
            // The finish flag comes before the user count here, the reverse of the contact and
            // invite list callbacks.
            NetManager.callback.onP2PListGet(tag,
                    response.getResult(),
                    response.getFinish(),
                    response.getUserCount(),
                    response.getP2pListItems());
        }catch (Exception e){
            e.printStackTrace();
            int code = NetManager.resultCodeOf(content);
            // On failure the finish flag and user count are -1 and the list is null. The code is
            // read from the raw text.
            NetManager.callback.onP2PListGet(tag, code, -1,-1,null);
        }
    }
}
