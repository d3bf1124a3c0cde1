package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.GetChatRoomListResponse;


/**
 * Forwards a chat room list response to onChatRoomListGet: result, room count and room items.
 */
final class GetChatRoomListCallback implements ResponseCallback{

    final String tag;

    GetChatRoomListCallback(String tag){
        this.tag = tag;
    }

    @Override
    public void onResponse(String content) {
        try {
            GetChatRoomListResponse response = new GetChatRoomListResponse();
            response.decode(content);
            LogUtils.debug("NetManager", response);
            NetManager.callback.onChatRoomListGet(tag,
                    response.getResult(),
                    response.getRoomCount(),
                    response.getRoomItemList());
        }catch (Exception e){
            e.printStackTrace();
            int code = NetManager.resultCodeOf(content);
            // On failure the room count is -1 and the list null.
            NetManager.callback.onChatRoomListGet(tag, code, -1, null);
        }
    }
}
