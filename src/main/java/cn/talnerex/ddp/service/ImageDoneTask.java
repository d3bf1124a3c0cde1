package cn.talnerex.ddp.service;

import cn.talnerex.ddp.callback.ImageCallback;

final class ImageDoneTask implements Runnable {
  ImageDoneTask(ImageCallback paramImageCallback) {
    this.callback = paramImageCallback;
  }

  final ImageCallback callback;

  @Override
  public final void run() {
    // Calls onDone on the held callback; exceptions are printed, not rethrown.
    try {
      this.callback.onDone();
      return;
    } catch (Exception localException) {
      localException.printStackTrace();
    }
  }
}
