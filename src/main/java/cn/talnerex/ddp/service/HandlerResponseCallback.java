/*
 * Treats a response string as a local image path: a non-empty one is posted to the handler as a
 * HandlerBitmapLoadTask, and an empty one ends the request with onDone.
 */
package cn.talnerex.ddp.service;

import android.os.Handler;

import cn.talnerex.ddp.callback.ImageCallback;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;

final class HandlerResponseCallback implements ResponseCallback {
  HandlerResponseCallback(Handler handler, ImageCallback callback) {
    this.handler = handler;
    this.callback = callback;
  }

  final Handler handler;
  
  final ImageCallback callback;

  @Override
  public final void onResponse(String content) {
    if (!StringUtils.isEmpty(content)) {
      this.handler.post(new HandlerBitmapLoadTask(this, content));
    } else {
      // onDone runs on the thread that delivered the response, not through the handler.
      this.callback.onDone();
    }
  }
}
