/*
 * Decodes an invite check and reports its response result and check result to the shared
 * NetManager.callback listener under the stored tag.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.InviteUserCheckResponse;

/**
 * Reports an invite check through onInviteUserCheck: the response result plus the separate check result.
 */
final class InviteUserCheckCallback implements ResponseCallback{

    final String tag;

    InviteUserCheckCallback(String tag){
        this.tag = tag;
    }

    @Override
    public void onResponse(String content) {
        try {
            InviteUserCheckResponse response = new InviteUserCheckResponse();
            response.decode(content);
            LogUtils.debug("NetManager", response);
            NetManager.callback.onInviteUserCheck(tag,
                    response.getResult(), response.getCheckResult());
        }catch (Exception e){
            e.printStackTrace();
            int code = NetManager.resultCodeOf(content);
            // On failure the check result is -1 and the code is read from the raw text.
            NetManager.callback.onInviteUserCheck(tag, code, -1);
        }
    }
}
