package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.MultiTalkResponse;

/**
 * Reports a multi-talk response's result through onMultiTalkStart under the constructor's tag.
 */
final class MultiTalkCallback implements ResponseCallback{

    final String tag;

    MultiTalkCallback(String tag){
        this.tag = tag;
    }

    @Override
    public void onResponse(String content) {
        try {
            MultiTalkResponse response = new MultiTalkResponse();
            response.decode(content);
            LogUtils.debug("NetManager", response);
            NetManager.callback.onMultiTalkStart(tag, response.getResult());
        }catch (Exception e){
            e.printStackTrace();
            // Decode failures still call onMultiTalkStart once, with the code from the raw text.
            int code = NetManager.resultCodeOf(content);;
            NetManager.callback.onMultiTalkStart(tag, code);
        }
    }
}
