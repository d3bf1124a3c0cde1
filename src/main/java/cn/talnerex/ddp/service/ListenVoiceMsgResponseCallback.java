package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.ListenVoiceMsgResponse;

/**
 * Decodes a listen-voice-message reply; both paths report only a result code through onVoiceMsgListen with
 * the request tag.
 */
final class ListenVoiceMsgResponseCallback implements ResponseCallback {
  ListenVoiceMsgResponseCallback(String paramString) {
    this.tag = paramString;
  }

  final String tag;
  
  @Override
  public final void onResponse(String paramString) {
    try {
      ListenVoiceMsgResponse localListenVoiceMsgResponse = new ListenVoiceMsgResponse();
      localListenVoiceMsgResponse.decode(paramString);
      LogUtils.d("NetManager", localListenVoiceMsgResponse);
      NetManager.callback.onVoiceMsgListen(this.tag, localListenVoiceMsgResponse.getResult());
    } catch (Exception localException) {
      localException.printStackTrace();
      // The failure path parses an error code from the raw response text.
      NetManager.callback.onVoiceMsgListen(this.tag, NetManager.parseErrorCode(paramString));
    }
  }
}
