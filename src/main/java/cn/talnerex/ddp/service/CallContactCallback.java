package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.CallContactRs;

/**
 * Decodes a contact call reply and passes result and call duration through onContactCall.
 */
final class CallContactCallback implements ResponseCallback {
  CallContactCallback(String tag) {
    this.tag = tag;
  }

  final String tag;
  
  @Override
  public final void onResponse(String content) {
    try {
      CallContactRs response = new CallContactRs();
      response.decode(content);
      LogUtils.d("NetManager", response);
      NetManager.callback.onContactCall(this.tag, response.getResult(), response
          .getCallDuration());
    } catch (Exception e) {
      e.printStackTrace();
      // On a decode failure the call duration is 0L, with the error code parsed from the raw
      // response.
      NetManager.callback.onContactCall(this.tag, NetManager.parseErrorCode(content), 0L);
    }
  }
}
