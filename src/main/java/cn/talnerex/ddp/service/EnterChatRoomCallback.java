package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.EnterChatRoomResponse;

/**
 * Passes the decoded result code to onChatRoomEntry under the constructor's tag.
 */
final class EnterChatRoomCallback implements ResponseCallback{

    final String tag;

    EnterChatRoomCallback(String tag){
        this.tag = tag;
    }

    @Override
    public void onResponse(String content) {
        try {
            EnterChatRoomResponse response = new EnterChatRoomResponse();
            response.decode(content);
            LogUtils.debug("NetManager", response);
            NetManager.callback.onChatRoomEntry(tag,response.getResult());
        }catch (Exception e){
            e.printStackTrace();
            // If decoding throws, onChatRoomEntry gets the code read from the raw text instead.
            int code = NetManager.resultCodeOf(content);
            NetManager.callback.onChatRoomEntry(tag, code);
        }
    }
}
