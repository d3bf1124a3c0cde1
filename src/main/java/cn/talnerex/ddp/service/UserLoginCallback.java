/*
 * Decodes a login reply and reports result, account id and user id through onLogin; when decoding
 * throws, it sends the parsed error code with -1L and -1 as the ids.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.UserLoginRs;

final class UserLoginCallback implements ResponseCallback {
  /**
   * The tag is always null, so every onLogin from here carries a null tag.
   */
  final String tag = null;

  @Override
  public final void onResponse(String content) {
    try {
      UserLoginRs response = new UserLoginRs();
      response.decode(content);
      LogUtils.d("NetManager", response);
      response.getNewVersionPath();
      response.getNewVersionDesc();
      // The listener call is inside the try, so an exception it throws reaches the catch and
      // causes a second onLogin.
      NetManager.callback.onLogin(this.tag, response.getResult(), response
          .getAccountId(), response.getUserId());
    } catch (Exception e) {
      e.printStackTrace();

      NetManager.callback.onLogin(this.tag, NetManager.parseErrorCode(content), -1L, -1);
    }
  }
}
