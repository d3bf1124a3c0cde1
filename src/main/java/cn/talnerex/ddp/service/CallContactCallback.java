package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.CallContactRs;

/**
 * Decodes a contact call reply and passes result and call duration through onContactCall.
 */
final class CallContactCallback implements ResponseCallback {
  CallContactCallback(String paramString) {
    this.tag = paramString;
  }

  final String tag;
  
  @Override
  public final void onResponse(String paramString) {
    try {
      CallContactRs localSmsCodeRs = new CallContactRs();
      localSmsCodeRs.decode(paramString);
      LogUtils.d("NetManager", localSmsCodeRs);
      NetManager.callback.onContactCall(this.tag, localSmsCodeRs.getResult(), localSmsCodeRs
          .getCallDuration());
    } catch (Exception localException) {
      localException.printStackTrace();
      // On a decode failure the call duration is 0L, with the error code parsed from the raw
      // response.
      NetManager.callback.onContactCall(this.tag, NetManager.parseErrorCode(paramString), 0L);
    }
  }
}
