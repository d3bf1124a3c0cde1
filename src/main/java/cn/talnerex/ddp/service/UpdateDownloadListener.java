/*
 * Passes download progress, error and finish from the download thread to UpdateManager's handler
 * as messages.
 */
package cn.talnerex.ddp.service;

import android.os.Message;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.http.ProgressListener;

final class UpdateDownloadListener implements ProgressListener {

    final UpdateDownloadThread thread;

    UpdateDownloadListener(UpdateDownloadThread thread) {
        this.thread = thread;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(int totalLen, int curLen, int percent) {
        // Throttles progress: a message goes out only when percent has risen by 3 or more since
        // the last one or reached 100. e.g. last 10, then 12 is skipped and 13 is posted;
        // manager.percent is written here on the download thread.
        if (percent >= 100 || percent - thread.manager.percent >= 3) {
            thread.manager.percent = percent;
            LogUtils.d("UpdateManager", "TotalLen:", totalLen, " , CurLen:", curLen, " , Percent:", percent);
            // arg1 carries the percent to UpdateMessageCallback.
            Message msg = thread.manager.handler.obtainMessage(19890327);
            msg.arg1 = percent;
            msg.sendToTarget();
        }
    }

    @Override
    public final void onError() {
        LogUtils.d("UpdateManager", "onError()");
        thread.manager.handler.sendEmptyMessage(20110624);
    }

    @Override
    public final void onFinish() {
        LogUtils.d("UpdateManager", "onEnd()");
        thread.manager.handler.sendEmptyMessage(20071128);
    }
}
