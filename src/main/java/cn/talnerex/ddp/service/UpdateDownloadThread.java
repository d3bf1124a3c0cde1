/*
 * Runs the download from manager.downloadUrl to manager.apkPath off the calling thread; progress
 * and results go through an UpdateDownloadListener.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.common.utils.http.HttpUtils;

final class UpdateDownloadThread extends Thread {

    final UpdateManager manager;

    UpdateDownloadThread(UpdateManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void run() {
        HttpUtils.download(manager.downloadUrl,manager.apkPath,new UpdateDownloadListener(this));
    }
}
