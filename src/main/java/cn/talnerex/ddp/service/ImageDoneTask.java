/*
 * Runnable wrapper that calls onDone on the given callback, printing and swallowing any exception
 * it throws.
 */
package cn.talnerex.ddp.service;

import cn.talnerex.ddp.callback.ImageCallback;

final class ImageDoneTask implements Runnable {
  ImageDoneTask(ImageCallback callback) {
    this.callback = callback;
  }

  final ImageCallback callback;

  @Override
  public final void run() {
    try {
      this.callback.onDone();
      return;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
