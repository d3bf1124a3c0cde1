/*
 * Decodes a head-image upload reply and reports its result and picture id through
 * onHeadImageUpload with the request tag.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.UploadAlbumRs;

final class UploadAlbumResponseCallback implements ResponseCallback {
  UploadAlbumResponseCallback(String tag) {
    this.tag = tag;
  }

  final String tag;
  
  @Override
  public final void onResponse(String content) {
    try {
      UploadAlbumRs response = new UploadAlbumRs();
      response.decode(content);
      LogUtils.d("NetManager", response);

      NetManager.callback.onHeadImageUpload(this.tag, response.getResult(), response
          .getPicId());
      return;
    } catch (Exception e) {
      e.printStackTrace();
      // On failure it sends -1 as the result and 0 as the picture id, without parsing an error
      // code from the raw reply.
      NetManager.callback.onHeadImageUpload(this.tag, -1, 0);
    }
  }
}
