/*
 * Decodes an upload response and reports only its result code to the shared NetManager.callback
 * listener. A fallback code is used when decoding throws.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.UploadMeidRs;

/**
 * Reports an upload response through onMeidUpload with the result code only; the stored tag is not
 * forwarded.
 */
final class UploadMeidCallback implements ResponseCallback{

    final String tag;

    UploadMeidCallback(String tag){
        this.tag = tag;
    }

    @Override
    public void onResponse(String content) {
        try {
            UploadMeidRs response = new UploadMeidRs();
            response.decode(content);
            LogUtils.debug("NetManager", response);
            NetManager.callback.onMeidUpload(response.getResult());
        }catch (Exception e){
            e.printStackTrace();
            // The code read from the raw text is the only value the listener gets on failure.
            int code = NetManager.resultCodeOf(content);;
            NetManager.callback.onMeidUpload(code);
        }
    }
}
