package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.GetFriendAddCountResponse;

/**
 * Decodes a friend-add count reply and passes result and count through onFriendAddCountGet with the request
 * tag.
 */
final class FriendAddCountResponseCallback implements ResponseCallback {
  FriendAddCountResponseCallback(String paramString) {
    this.tag = paramString;
  }

  final String tag;
  
  @Override
  public final void onResponse(String paramString) {
    try {
      GetFriendAddCountResponse localGetFriendAddCountResponse = new GetFriendAddCountResponse();
      localGetFriendAddCountResponse.decode(paramString);
      LogUtils.d("NetManager", localGetFriendAddCountResponse);
      NetManager.callback
          .onFriendAddCountGet(this.tag, localGetFriendAddCountResponse.getResult(), localGetFriendAddCountResponse
              .getMsgCount());
    } catch (Exception localException) {
      localException.printStackTrace();
      // On a decode failure the count is -1, with the error code parsed from the raw response.
      NetManager.callback.onFriendAddCountGet(this.tag, NetManager.parseErrorCode(paramString), -1);
    }
  }
}
