/*
 * Decodes a phone-area lookup and reports result, area number and sp id to the shared
 * NetManager.callback listener, tagged with the constructor's tag.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.GetTelAreaResponse;

/**
 * Reports a phone area lookup through onTelAreaGet with the area number and sp id.
 */
final class GetTelAreaCallback implements ResponseCallback{

    final String tag;

    GetTelAreaCallback(String tag){
        this.tag = tag;
    }

    @Override
    public void onResponse(String content) {
        try {
            GetTelAreaResponse response = new GetTelAreaResponse();
            response.decode(content);
            LogUtils.debug("NetManager", response);
            NetManager.callback.onTelAreaGet(tag,
                    response.getResult(),
                    response.getAreaNum(),
                    response.getSpId());
        }catch (Exception e){
            e.printStackTrace();
            // On failure the code is read from the raw text and the area number and sp id are both
            // 0. Callers must use the code, not the zeros, to tell success from failure.
            int code = NetManager.resultCodeOf(content);
            NetManager.callback.onTelAreaGet(tag, code, 0, 0);
        }
    }
}
