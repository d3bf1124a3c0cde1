/*
 * When decoding fails, the listener still gets onFriendAddMsgListen, with the error code
 * NetManager parses from the raw reply in place of the decoded result.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.ListenFriendAddMsgResponse;

/**
 * Decodes a listen-friend-add reply; both paths report only a result code through onFriendAddMsgListen with
 * the request tag.
 */
final class ListenFriendAddMsgResponseCallback implements ResponseCallback {
  ListenFriendAddMsgResponseCallback(String tag) {
    this.tag = tag;
  }

  final String tag;
  
  @Override
  public final void onResponse(String content) {
    // The listener call sits inside the try, so an exception it throws reaches the catch and
    // produces a second call with the parsed code.
    try {
      ListenFriendAddMsgResponse response = new ListenFriendAddMsgResponse();
      response.decode(content);
      LogUtils.d("NetManager", response);
      NetManager.callback.onFriendAddMsgListen(this.tag, response.getResult());
    } catch (Exception e) {
      e.printStackTrace();
      NetManager.callback.onFriendAddMsgListen(this.tag, NetManager.parseErrorCode(content));
    }
  }
}
