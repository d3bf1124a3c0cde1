package cn.talnerex.ddp.service;

import cn.talnerex.ddp.callback.ImageCallback;

final class TaskRunnable implements Runnable {
  TaskRunnable(ImageCallback paramImageCallback) {
    this.task = paramImageCallback;
  }

  final ImageCallback task;

  @Override
  public final void run() {
    // Calls onDone on the held callback; exceptions are printed, not rethrown.
    try {
      this.task.onDone();
      return;
    } catch (Exception localException) {
      localException.printStackTrace();
    }
  }
}
