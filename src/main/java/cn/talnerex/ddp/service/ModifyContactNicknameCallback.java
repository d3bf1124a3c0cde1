package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.ModifyContactNicknameResponse;

/**
 * Reports the result of a nickname change through onContactNickNameModify under the constructor's tag.
 */
final class ModifyContactNicknameCallback implements ResponseCallback{

    final String tag;

    ModifyContactNicknameCallback(String tag){
        this.tag = tag;
    }

    @Override
    public void onResponse(String content) {
        try {
            ModifyContactNicknameResponse response = new ModifyContactNicknameResponse();
            response.decode(content);
            LogUtils.debug("NetManager", response);
            NetManager.callback.onContactNickNameModify(tag, response.getResult());
        }catch (Exception e){
            e.printStackTrace();
            // Any exception while decoding still yields one onContactNickNameModify call, with the code taken
            // from the raw text.
            int code = NetManager.resultCodeOf(content);
            NetManager.callback.onContactNickNameModify(tag, code);
        }
    }
}
