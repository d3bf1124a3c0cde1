package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.SignInRs;

/**
 * Reports a sign-in response's result through onSignIn under the constructor's tag.
 */
final class SignInCallback implements ResponseCallback{

    final String tag;

    SignInCallback(String tag){
        this.tag = tag;
    }

    @Override
    public void onResponse(String content) {
        try {
            SignInRs response = new SignInRs();
            response.decode(content);
            LogUtils.debug("NetManager", response);
            NetManager.callback.onSignIn(tag, response.getResult());
        }catch (Exception e){
            e.printStackTrace();
            // Decode failures still reach onSignIn once, with the code from the raw text.
            int code = NetManager.resultCodeOf(content);;
            NetManager.callback.onSignIn(tag, code);
        }
    }
}
