/*
 * Runnable that calls onDone on the loader's callback, printing and swallowing any exception the
 * callback throws.
 */
package cn.talnerex.ddp.service;

final class DownloadFailTask implements Runnable {
  DownloadFailTask(HandlerCallback loader) {
    this.loader = loader;
  }

  final HandlerCallback loader;
  
  @Override
  public final void run() {
    try {
      this.loader.callback.onDone();
      return;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
