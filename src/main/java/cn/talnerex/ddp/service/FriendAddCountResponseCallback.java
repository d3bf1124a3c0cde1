/*
 * When decoding fails, the listener gets -1 in place of a count, together with the error code
 * NetManager parses from the raw reply.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.GetFriendAddCountResponse;

/**
 * Decodes a friend-add count reply and passes result and count through onFriendAddCountGet with the request
 * tag.
 */
final class FriendAddCountResponseCallback implements ResponseCallback {
  FriendAddCountResponseCallback(String tag) {
    this.tag = tag;
  }

  final String tag;
  
  @Override
  public final void onResponse(String content) {
    // The listener call sits inside the try, so an exception thrown by onFriendAddCountGet reaches
    // the catch and triggers a second call with the parsed code.
    try {
      GetFriendAddCountResponse response = new GetFriendAddCountResponse();
      response.decode(content);
      LogUtils.d("NetManager", response);
      NetManager.callback
          .onFriendAddCountGet(this.tag, response.getResult(), response
              .getMsgCount());
    } catch (Exception e) {
      e.printStackTrace();
      NetManager.callback.onFriendAddCountGet(this.tag, NetManager.parseErrorCode(content), -1);
    }
  }
}
