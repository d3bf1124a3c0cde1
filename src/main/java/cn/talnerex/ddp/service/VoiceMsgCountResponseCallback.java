package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.GetVoiceMsgCountResponse;

/**
 * Decodes a voice-message count reply and passes result and count through onVoiceMsgCountGet.
 */
final class VoiceMsgCountResponseCallback implements ResponseCallback {
  VoiceMsgCountResponseCallback(String paramString) {
    this.tag = paramString;
  }

  final String tag;
  
  @Override
  public final void onResponse(String paramString) {
    try {
      GetVoiceMsgCountResponse localGetVoiceMsgCountResponse = new GetVoiceMsgCountResponse();
      localGetVoiceMsgCountResponse.decode(paramString);
      LogUtils.d("NetManager", localGetVoiceMsgCountResponse);
      NetManager.callback
          .onVoiceMsgCountGet(this.tag, localGetVoiceMsgCountResponse.getResult(), localGetVoiceMsgCountResponse
              .getMsgCount());
    } catch (Exception localException) {
      localException.printStackTrace();
      // On a decode failure the count is -1, with the error code parsed from the raw response.
      NetManager.callback.onVoiceMsgCountGet(this.tag, NetManager.parseErrorCode(paramString), -1);
    }
  }
}
