package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.CreateRoomResponse;

/**
 * Reports a token response's result through onChatRoomCreate under the constructor's tag.
 */
final class CreateRoomCallback implements ResponseCallback{

    final String tag;

    CreateRoomCallback(String tag){
        this.tag = tag;
    }

    @Override
    public void onResponse(String content) {
        try {
            CreateRoomResponse response = new CreateRoomResponse();
            response.decode(content);
            LogUtils.debug("NetManager", response);
            NetManager.callback.onChatRoomCreate(tag, response.getResult());
        }catch (Exception e){
            e.printStackTrace();
            // Decode failures still call onChatRoomCreate once, with the code from the raw text.
            int code = NetManager.resultCodeOf(content);
            NetManager.callback.onChatRoomCreate(tag, code);
        }
    }
}
