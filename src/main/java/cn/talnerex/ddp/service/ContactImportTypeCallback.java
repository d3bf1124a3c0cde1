/*
 * Decodes an import-type response and reports its result and status to the shared listener, using
 * a fallback code if decoding throws.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.GetContactImportTypeResponse;

/**
 * Reports a login result and status through onContactImportTypeGet; the tag is always null.
 */
final class ContactImportTypeCallback implements ResponseCallback{

    /**
     * Always null, so every onContactImportTypeGet call made here passes a null tag.
     */
    final String tag = null;

    @Override
    public void onResponse(String content) {
        try {
            GetContactImportTypeResponse loginResult = new GetContactImportTypeResponse();
            loginResult.decode(content);
            LogUtils.debug("NetManager", loginResult);
            NetManager.callback.onContactImportTypeGet(tag, loginResult.getResult(),loginResult.getStatus());
        }catch (Exception e){
            e.printStackTrace();
            int code = NetManager.resultCodeOf(content);
            // On a decode failure the status is 0 and the code is read from the raw response text.
            NetManager.callback.onContactImportTypeGet(tag, code, 0);
        }
    }
}
