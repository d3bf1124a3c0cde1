package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.UploadVoiceMsgRs;

/**
 * Decodes an upload-voice-message reply; both paths report through onVoiceMsgUpload with the request tag,
 * forwarding only the result code.
 */
final class UploadVoiceMsgResponseCallback implements ResponseCallback {
  UploadVoiceMsgResponseCallback(String paramString) {
    this.tag = paramString;
  }

  final String tag;
  
  @Override
  public final void onResponse(String paramString) {
    try {
      UploadVoiceMsgRs localUploadVoiceMsgRs = new UploadVoiceMsgRs();
      localUploadVoiceMsgRs.decode(paramString);
      LogUtils.d("NetManager", localUploadVoiceMsgRs);
      NetManager.callback.onVoiceMsgUpload(this.tag, localUploadVoiceMsgRs.getResult());
    } catch (Exception localException) {
      localException.printStackTrace();
      // The failure path parses an error code from the raw response text.
      NetManager.callback.onVoiceMsgUpload(this.tag, NetManager.parseErrorCode(paramString));
    }
  }
}
