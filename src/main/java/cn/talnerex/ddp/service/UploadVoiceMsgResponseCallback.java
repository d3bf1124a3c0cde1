package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.UploadVoiceMsgRs;

/**
 * Decodes an upload-voice-message reply; both paths report through onVoiceMsgUpload with the request tag,
 * forwarding only the result code.
 */
final class UploadVoiceMsgResponseCallback implements ResponseCallback {
  UploadVoiceMsgResponseCallback(String tag) {
    this.tag = tag;
  }

  final String tag;
  
  @Override
  public final void onResponse(String content) {
    try {
      UploadVoiceMsgRs response = new UploadVoiceMsgRs();
      response.decode(content);
      LogUtils.d("NetManager", response);
      NetManager.callback.onVoiceMsgUpload(this.tag, response.getResult());
    } catch (Exception e) {
      e.printStackTrace();
      // The failure path parses an error code from the raw response text.
      NetManager.callback.onVoiceMsgUpload(this.tag, NetManager.parseErrorCode(content));
    }
  }
}
