/*
 * When decoding fails, onVoiceMsgListen still runs, carrying the error code NetManager parses from
 * the raw reply in place of the decoded result.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.ListenVoiceMsgResponse;

/**
 * Decodes a listen-voice-message reply; both paths report only a result code through onVoiceMsgListen with
 * the request tag.
 */
final class ListenVoiceMsgResponseCallback implements ResponseCallback {
  ListenVoiceMsgResponseCallback(String tag) {
    this.tag = tag;
  }

  final String tag;
  
  @Override
  public final void onResponse(String content) {
    // An exception thrown by the listener itself also lands in the catch, which then calls
    // onVoiceMsgListen a second time with the parsed code.
    try {
      ListenVoiceMsgResponse response = new ListenVoiceMsgResponse();
      response.decode(content);
      LogUtils.d("NetManager", response);
      NetManager.callback.onVoiceMsgListen(this.tag, response.getResult());
    } catch (Exception e) {
      e.printStackTrace();
      NetManager.callback.onVoiceMsgListen(this.tag, NetManager.parseErrorCode(content));
    }
  }
}
