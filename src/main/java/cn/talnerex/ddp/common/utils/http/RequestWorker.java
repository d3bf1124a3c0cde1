/*
 * A worker thread that takes requests from its HttpNetCenter until takeRequest returns null, then
 * leaves its loop and reports SUBTRACTION. For each request it gets the response text from
 * processRequest and hands it to the request's own callback. When callbacks are enabled and the
 * request is completed, every callback queued under the same URL also gets the text, and the queue
 * for that URL is then dropped.
 */
package cn.talnerex.ddp.common.utils.http;

import cn.talnerex.ddp.common.utils.LogUtils;

import java.util.Iterator;
import java.util.List;

final class RequestWorker extends Thread {
    final HttpNetCenter center;
    private boolean running;

    public RequestWorker(HttpNetCenter center) {
        running = true;
        this.center = center;
    }

    @Override
    public final void run() {
        while (running) {
            HttpRequest request = center.takeRequest();
            if (request != null) {
                String url = request.getUrl();
                try {
                    String content = HttpNetCenter.processRequest(request);
                    LogUtils.d("HttpNetCenter", "content:", content);
                    request.getCallback().onResponse(content);
                    if (center.callbacksEnabled && request.isCompleted() && center.pendingCallbacks.containsKey(request.getUrl())) {
                        ResponseCallback cb;
                        // Each queued callback is invoked in the loop's update step, right after
                        // next() fetches it.
                        for (Iterator iterator = ((List) center.pendingCallbacks.get(request.getUrl())).iterator(); iterator.hasNext(); cb.onResponse(content)) {
                            cb = (ResponseCallback) iterator.next();
                        }

                        ((List) center.pendingCallbacks.get(request.getUrl())).clear();
                        center.pendingCallbacks.remove(request.getUrl());
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                } finally {
                    // This runs on success and on exception alike, so the URL always leaves
                    // activeUrls.
                    center.activeUrls.remove(url);
                }
            } else {
                running = false;
                center.queueAction(QueueAction.SUBTRACTION);
            }
        }

    }
}
