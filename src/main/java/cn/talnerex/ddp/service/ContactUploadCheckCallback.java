package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.ContactUploadCheckRs;

/**
 * Reports a contact upload check response through onContactUploadCheck, keyed by the tag given at construction.
 */
final class ContactUploadCheckCallback implements ResponseCallback{

    final String tag;

    ContactUploadCheckCallback(String tag){
        this.tag = tag;
    }

    @Override
    public void onResponse(String content) {
        try {
            ContactUploadCheckRs response = new ContactUploadCheckRs();
            response.decode(content);
            LogUtils.debug("NetManager", response);
            NetManager.callback.onContactUploadCheck(tag,
                    response.getResult(), response.getCheckResult());
        }catch (Exception e){
            e.printStackTrace();
            // On any decode failure the check result is -1 and the code comes from the raw text.
            int code = NetManager.resultCodeOf(content);
            NetManager.callback.onContactUploadCheck(tag,
                    code, -1);
        }
    }
}
