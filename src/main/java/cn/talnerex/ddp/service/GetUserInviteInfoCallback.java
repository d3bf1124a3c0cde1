/*
 * Decodes a user invite-statistics response and reports it to the shared NetManager.callback
 * listener under the stored tag, with fallback values if decoding throws.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.GetUserInviteInfoResponse;

/**
 * Reports invite statistics through onGetUserInviteInfo: result, invite count and success count.
 */
final class GetUserInviteInfoCallback implements ResponseCallback{

    final String tag;

    GetUserInviteInfoCallback(String tag){
        this.tag = tag;
    }

    @Override
    public void onResponse(String content) {
        try {
            GetUserInviteInfoResponse response = new GetUserInviteInfoResponse();
            response.decode(content);
            LogUtils.debug("NetManager", response);
            NetManager.callback.onGetUserInviteInfo(tag,
                    response.getResult(), response.getInviteCount(),response.getSuccessCount());
        }catch (Exception e){
            e.printStackTrace();
            // On failure the invite and success counts are both -1 and the code comes from the raw
            // text.
            int code = NetManager.resultCodeOf(content);
            NetManager.callback.onGetUserInviteInfo(tag, code, -1,-1);
        }
    }
}
