package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.service.protocol.UploadAlbumRs;

final class UploadAlbumResponseCallback implements ResponseCallback {
  UploadAlbumResponseCallback(String paramString) {
    this.tag = paramString;
  }

  final String tag;
  
  @Override
  public final void onResponse(String paramString) {
    try {
      UploadAlbumRs localCmdRsUploadAlbum = new UploadAlbumRs();
      localCmdRsUploadAlbum.decode(paramString);
      LogUtils.d("NetManager", localCmdRsUploadAlbum);

      // On success, the decoded result and picture id are passed with the request tag.
      NetManager.callback.onHeadImageUpload(this.tag, localCmdRsUploadAlbum.getResult(), localCmdRsUploadAlbum
          .getPicId());
      return;
    } catch (Exception localException) {
      localException.printStackTrace();
      // Failure reports result -1 and picture id 0 instead of an error code parsed from the
      // response, unlike the other callbacks.
      NetManager.callback.onHeadImageUpload(this.tag, -1, 0);
    }
  }
}
