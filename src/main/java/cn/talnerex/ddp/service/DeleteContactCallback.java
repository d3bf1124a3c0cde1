package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.DeleteContactResponse;

/**
 * Reports only the result code of a user info response through onContactDel.
 */
final class DeleteContactCallback implements ResponseCallback{

    final String tag;

    DeleteContactCallback(String tag){
        this.tag = tag;
    }

    @Override
    public void onResponse(String content) {
        try {
            DeleteContactResponse userInfo = new DeleteContactResponse();
            userInfo.decode(content);
            LogUtils.debug("NetManager", userInfo);
            NetManager.callback.onContactDel(tag, userInfo.getResult());
        }catch (Exception e){
            e.printStackTrace();
            // When decoding throws, onContactDel still gets a code, read from the raw response text.
            int code = NetManager.resultCodeOf(content);
            NetManager.callback.onContactDel(tag, code);
        }
    }
}
