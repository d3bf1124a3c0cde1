package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.SmsCodeRs;

/**
 * Decodes an SMS code reply and passes result and expire time through onSave.
 */
final class CallContactCallback implements ResponseCallback {
  CallContactCallback(String paramString) {
    this.tag = paramString;
  }

  final String tag;
  
  @Override
  public final void onResponse(String paramString) {
    try {
      SmsCodeRs localSmsCodeRs = new SmsCodeRs();
      localSmsCodeRs.decode(paramString);
      LogUtils.d("NetManager", localSmsCodeRs);
      NetManager.callback.onSave(this.tag, localSmsCodeRs.getResult(), localSmsCodeRs
          .getExpireTime());
    } catch (Exception localException) {
      localException.printStackTrace();
      // On a decode failure the expire time is 0L, with the error code parsed from the raw
      // response.
      NetManager.callback.onSave(this.tag, NetManager.parseErrorCode(paramString), 0L);
    }
  }
}
