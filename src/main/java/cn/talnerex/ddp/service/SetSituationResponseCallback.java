package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.SetSituationResponse;

/**
 * Decodes a set-situation reply and forwards only its result code, tagged with the request tag.
 */
final class SetSituationResponseCallback implements ResponseCallback {
  SetSituationResponseCallback(String paramString) {
    this.tag = paramString;
  }

  final String tag;
  
  @Override
  public final void onResponse(String paramString) {
    try {
      SetSituationResponse localSetSituationResponse = new SetSituationResponse();
      localSetSituationResponse.decode(paramString);
      LogUtils.d("NetManager", localSetSituationResponse);
      NetManager.callback.onSituationSet(this.tag, localSetSituationResponse.getResult());
    } catch (Exception localException) {
      localException.printStackTrace();
      // On a decode failure, the code parsed from the raw response goes through the same
      // onSituationSet, so the caller gets exactly one call either way.
      NetManager.callback.onSituationSet(this.tag, NetManager.parseErrorCode(paramString));
    }
  }
}
