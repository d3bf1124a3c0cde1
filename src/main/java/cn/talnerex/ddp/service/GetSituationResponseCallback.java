/*
 * When decoding fails, the listener gets -2 as the situation, together with the error code
 * NetManager parses from the raw reply; on success both values come from the decoded response.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.GetSituationResponse;

/**
 * Decodes a get-situation reply and forwards result and situation through onSituationGet with the request
 * tag.
 */
final class GetSituationResponseCallback implements ResponseCallback {
  GetSituationResponseCallback(String tag) {
    this.tag = tag;
  }

  final String tag;
  
  @Override
  public final void onResponse(String content) {
    // Because the listener call is inside the try, an exception it throws reaches the catch and
    // leads to a second onSituationGet with the parsed code.
    try {
      GetSituationResponse response = new GetSituationResponse();
      response.decode(content);
      LogUtils.d("NetManager", response);
      NetManager.callback
          .onSituationGet(this.tag, response.getResult(), response
              .getSituation());
    } catch (Exception e) {
      e.printStackTrace();
      NetManager.callback.onSituationGet(this.tag, NetManager.parseErrorCode(content), -2);
    }
  }
}
