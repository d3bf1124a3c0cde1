package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.SetSituationResponse;

/**
 * Decodes a set-situation reply and forwards only its result code, tagged with the request tag.
 */
final class SetSituationResponseCallback implements ResponseCallback {
  SetSituationResponseCallback(String tag) {
    this.tag = tag;
  }

  final String tag;
  
  @Override
  public final void onResponse(String content) {
    try {
      SetSituationResponse response = new SetSituationResponse();
      response.decode(content);
      LogUtils.d("NetManager", response);
      NetManager.callback.onSituationSet(this.tag, response.getResult());
    } catch (Exception e) {
      e.printStackTrace();
      // On a decode failure, the code parsed from the raw response goes through the same
      // onSituationSet, so the caller gets exactly one call either way.
      NetManager.callback.onSituationSet(this.tag, NetManager.parseErrorCode(content));
    }
  }
}
