package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.GetFreeCallTimeResponse;

/**
 * Reports free call time through onUpdate, keyed by the constructor's tag.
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
            NetManager.callback.onUpdate(tag, response.getResult(), response.getFreeTime());
        }catch (Exception e){
            e.printStackTrace();
            int code = NetManager.resultCodeOf(content);;
            // A decode failure sends -1L, a long, so the matching onUpdate overload is chosen.
            NetManager.callback.onUpdate(tag, code, -1L);
        }
    }
}
