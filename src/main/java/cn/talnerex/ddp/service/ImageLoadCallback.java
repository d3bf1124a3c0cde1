/*
 * Treats the response content as a local file path. A non-empty path posts a DecodeBitmapTask to
 * the handler, so decoding and the listener call run on the handler's thread. Empty content posts
 * an ImageFailTask, which calls onDone instead.
 */
package cn.talnerex.ddp.service;

import android.os.Handler;

import cn.talnerex.ddp.callback.ImageCallback;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;

final class ImageLoadCallback implements ResponseCallback{

    final Handler handler;
    final ImageCallback listener;

    ImageLoadCallback(Handler handler, ImageCallback listener){
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void onResponse(String content) {
        // Empty content, not a failed decode, is the only case routed to ImageFailTask here.
        if (!StringUtils.isEmpty(content)){
            LogUtils.info("NetManager", "content = ", content);
            // This passes the callback itself so the task can reach the listener through
            // owner.listener.
            handler.post(new DecodeBitmapTask(this, content));
        }else {
            handler.post(new ImageFailTask(this));
        }
    }
}
