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
  public final void onResponse(String paramString) {
    try {
      UserLoginRs localUserLoginRs = new UserLoginRs();
      localUserLoginRs.decode(paramString);
      LogUtils.d("NetManager", localUserLoginRs);
      localUserLoginRs.getNewVersionPath();
      localUserLoginRs.getNewVersionDesc();
      NetManager.callback.onLogin(this.tag, localUserLoginRs.getResult(), localUserLoginRs
          .getAccountId(), localUserLoginRs.getUserId());
    } catch (Exception localException) {
      localException.printStackTrace();

      // On a decode failure, the error code is parsed from the raw text, and both account and user
      // ids are reported as -1.
      NetManager.callback.onLogin(this.tag, NetManager.parseErrorCode(paramString), -1L, -1);
    }
  }
}
