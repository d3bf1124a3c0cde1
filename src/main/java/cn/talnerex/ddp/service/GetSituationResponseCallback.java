package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.GetSituationResponse;

/**
 * Decodes a get-situation reply and forwards result and situation through onSituationGet with the request
 * tag.
 */
final class GetSituationResponseCallback implements ResponseCallback {
  GetSituationResponseCallback(String paramString) {
    this.tag = paramString;
  }

  final String tag;
  
  @Override
  public final void onResponse(String paramString) {
    try {
      GetSituationResponse localGetSituationResponse = new GetSituationResponse();
      localGetSituationResponse.decode(paramString);
      LogUtils.d("NetManager", localGetSituationResponse);
      NetManager.callback
          .onSituationGet(this.tag, localGetSituationResponse.getResult(), localGetSituationResponse
              .getSituation());
    } catch (Exception localException) {
      localException.printStackTrace();
      // On a decode failure, callers receive the parsed error code and -2 in place of a situation.
      NetManager.callback.onSituationGet(this.tag, NetManager.parseErrorCode(paramString), -2);
    }
  }
}
