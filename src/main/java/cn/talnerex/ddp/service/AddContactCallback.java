/*
 * Decodes an add-contact response and reports its result and area number to the shared
 * NetManager.callback listener under the stored tag, or a fallback code when decoding throws.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.AddContactRs;

/**
 * Reports an add-contact response through onContactAdd with the decoded area number.
 */
final class AddContactCallback implements ResponseCallback{

    final String tag;

    AddContactCallback(String tag){
        this.tag = tag;
    }

    @Override
    public void onResponse(String content) {
        try {
            AddContactRs response = new AddContactRs();
            response.decode(content);
            LogUtils.debug("NetManager", response);
            NetManager.callback.onContactAdd(tag,
                    response.getResult(), response.getAreaNum());
        }catch (Exception e){
            e.printStackTrace();
            // If decoding throws, the code comes from NetManager.resultCodeOf on the raw text and
            // the area number is 0.
            int code = NetManager.resultCodeOf(content);
            NetManager.callback.onContactAdd(tag, code, 0);
        }
    }
}
