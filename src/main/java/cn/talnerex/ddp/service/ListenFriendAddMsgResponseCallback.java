package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.ListenFriendAddMsgResponse;

/**
 * Decodes a listen-friend-add reply; both paths report only a result code through onFriendAddMsgListen with
 * the request tag.
 */
final class ListenFriendAddMsgResponseCallback implements ResponseCallback {
  ListenFriendAddMsgResponseCallback(String paramString) {
    this.tag = paramString;
  }

  final String tag;
  
  @Override
  public final void onResponse(String paramString) {
    try {
      ListenFriendAddMsgResponse localListenFriendAddMsgResponse = new ListenFriendAddMsgResponse();
      localListenFriendAddMsgResponse.decode(paramString);
      LogUtils.d("NetManager", localListenFriendAddMsgResponse);
      NetManager.callback.onFriendAddMsgListen(this.tag, localListenFriendAddMsgResponse.getResult());
    } catch (Exception localException) {
      localException.printStackTrace();
      // The failure path parses an error code from the raw response text.
      NetManager.callback.onFriendAddMsgListen(this.tag, NetManager.parseErrorCode(paramString));
    }
  }
}
