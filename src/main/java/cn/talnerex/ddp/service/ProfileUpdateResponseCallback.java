/*
 * When decoding fails, onUserInfoComplete gets the error code NetManager parses from the raw reply
 * in place of the decoded result.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.ProfileUpdateRs;

/**
 * Decodes a profile update reply; both paths report only a result code through the two-argument
 * onUserInfoComplete.
 */
final class ProfileUpdateResponseCallback implements ResponseCallback {
  ProfileUpdateResponseCallback(String tag) {
    this.tag = tag;
  }

  final String tag;
  
  @Override
  public final void onResponse(String content) {
    // The listener call is inside the try, so an exception it throws reaches the catch and causes
    // a second onUserInfoComplete with the parsed code.
    try {
      ProfileUpdateRs response = new ProfileUpdateRs();
      response.decode(content);
      LogUtils.d("NetManager", response);
      NetManager.callback.onUserInfoComplete(this.tag, response.getResult());
    } catch (Exception e) {
      e.printStackTrace();
      NetManager.callback.onUserInfoComplete(this.tag, NetManager.parseErrorCode(content));
    }
  }
}
