package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.DeleteCallLogResponse;

/**
 * Reports a share response's result through onDeleteCallLogCompleted under the constructor's tag.
 */
final class DeleteCallLogCallback implements ResponseCallback{

    final String tag;

    DeleteCallLogCallback(String tag){
        this.tag = tag;
    }

    @Override
    public void onResponse(String content) {
        try {
            DeleteCallLogResponse response = new DeleteCallLogResponse();
            response.decode(content);
            LogUtils.debug("NetManager", response);
            NetManager.callback.onDeleteCallLogCompleted(tag, response.getResult());
        }catch (Exception e){
            e.printStackTrace();
            // A decode failure still reaches onDeleteCallLogCompleted once, with the code from the raw text.
            int code = NetManager.resultCodeOf(content);
            NetManager.callback.onDeleteCallLogCompleted(tag, code);
        }
    }
}
