/*
 * When decoding fails, the listener gets -1 in place of a count, together with the error code
 * NetManager parses from the raw reply.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.GetVoiceMsgCountResponse;

/**
 * Decodes a voice-message count reply and passes result and count through onVoiceMsgCountGet.
 */
final class VoiceMsgCountResponseCallback implements ResponseCallback {
  VoiceMsgCountResponseCallback(String tag) {
    this.tag = tag;
  }

  final String tag;
  
  @Override
  public final void onResponse(String content) {
    // The listener call sits inside the try, so an exception thrown by onVoiceMsgCountGet reaches
    // the catch and triggers a second call with the parsed code.
    try {
      GetVoiceMsgCountResponse response = new GetVoiceMsgCountResponse();
      response.decode(content);
      LogUtils.d("NetManager", response);
      NetManager.callback
          .onVoiceMsgCountGet(this.tag, response.getResult(), response
              .getMsgCount());
    } catch (Exception e) {
      e.printStackTrace();
      NetManager.callback.onVoiceMsgCountGet(this.tag, NetManager.parseErrorCode(content), -1);
    }
  }
}
