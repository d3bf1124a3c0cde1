package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.ProfileUpdateRs;

/**
 * Decodes a profile update reply; both paths report only a result code through the two-argument
 * onUserInfoComplete.
 */
final class ProfileUpdateResponseCallback implements ResponseCallback {
  ProfileUpdateResponseCallback(String paramString) {
    this.tag = paramString;
  }

  final String tag;
  
  @Override
  public final void onResponse(String paramString) {
    try {
      ProfileUpdateRs localProfileUpdateRs = new ProfileUpdateRs();
      localProfileUpdateRs.decode(paramString);
      LogUtils.d("NetManager", localProfileUpdateRs);
      NetManager.callback.onUserInfoComplete(this.tag, localProfileUpdateRs.getResult());
    } catch (Exception localException) {
      localException.printStackTrace();
      // The failure path parses an error code from the raw response text.
      NetManager.callback.onUserInfoComplete(this.tag, NetManager.parseErrorCode(paramString));
    }
  }
}
