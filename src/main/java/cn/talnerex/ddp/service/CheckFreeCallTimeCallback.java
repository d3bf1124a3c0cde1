/*
 * Decodes a free-call-time check and reports it to the shared NetManager.callback listener under
 * the stored tag, or a fallback code when decoding throws.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.CheckFreeCallTimeResponse;

/**
 * Reports a profile through onCheckFreeCallTimeGet, passing getCode before getResult.
 */
final class CheckFreeCallTimeCallback implements ResponseCallback{

    final String tag;

    CheckFreeCallTimeCallback(String tag){
        this.tag = tag;
    }

    @Override
    public void onResponse(String content) {
        try {
            CheckFreeCallTimeResponse profile = new CheckFreeCallTimeResponse();
            profile.decode(content);
            LogUtils.debug("NetManager", profile);
            NetManager.callback.onCheckFreeCallTimeGet(tag,
                    profile.getCode(), profile.getResult());
        }catch (Exception e){
            e.printStackTrace();
            int code = NetManager.resultCodeOf(content);
            // On failure the raw-text code takes the getCode position and the getResult position
            // gets -1.
            NetManager.callback.onCheckFreeCallTimeGet(tag, code,-1);
        }
    }
}
