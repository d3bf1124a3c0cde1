package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.SendUserAdviceResponse;

/**
 * Reports a user advice response's result through onSendUserAdvice under the constructor's tag.
 */
final class SendUserAdviceCallback implements ResponseCallback{

    final String tag;

    SendUserAdviceCallback(String tag){
        this.tag =tag;
    }

    @Override
    public void onResponse(String content) {
        try {
            SendUserAdviceResponse response = new SendUserAdviceResponse();
            response.decode(content);
            LogUtils.debug("NetManager", response);
            NetManager.callback.onSendUserAdvice(tag, response.getResult());
        }catch (Exception e){
            e.printStackTrace();
            // On decode failure the code comes from the raw text, still in one onSendUserAdvice call.
            int code = NetManager.resultCodeOf(content);
            NetManager.callback.onSendUserAdvice(tag, code);
        }
    }
}
