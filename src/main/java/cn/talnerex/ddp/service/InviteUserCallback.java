package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.InviteUserResponse;

/**
 * Reports an invite response's result code through onUserInvite under the constructor's tag.
 */
final class InviteUserCallback implements ResponseCallback{

    final String tag;

    InviteUserCallback(String tag){
        this.tag = tag;
    }

    @Override
    public void onResponse(String content) {
        try {
            InviteUserResponse response = new InviteUserResponse();
            response.decode(content);
            LogUtils.debug("NetManager", response);
            NetManager.callback.onUserInvite(tag, response.getResult());
        }catch (Exception e){
            e.printStackTrace();
            // Decoding errors still reach onUserInvite once, with the code read from the raw text.
            int code = NetManager.resultCodeOf(content);
            NetManager.callback.onUserInvite(tag, code);
        }
    }
}
