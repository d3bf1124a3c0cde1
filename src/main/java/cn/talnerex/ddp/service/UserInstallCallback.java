/*
 * Decodes an install response and reports its result code to the shared NetManager.callback
 * listener, with a fallback code when decoding throws.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.UserInstallRs;

/**
 * Reports an install response through onInstallInfoUpload; the tag is always null and never passed on.
 */
final class UserInstallCallback implements ResponseCallback{

    final String tag = null;

    @Override
    public void onResponse(String content) {
        try {
            UserInstallRs userInstall = new UserInstallRs();
            userInstall.decode(content);
            LogUtils.debug("NetManager", userInstall);
            NetManager.callback.onInstallInfoUpload(userInstall.getResult());
        }catch (Exception e){
            e.printStackTrace();
            // If decoding throws, the reported code is read from the raw response text instead.
            int code = NetManager.resultCodeOf(content);
            NetManager.callback.onInstallInfoUpload(code);
        }
    }
}
