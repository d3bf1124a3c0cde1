package cn.talnerex.ddp.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;

import cn.talnerex.ddp.common.utils.BitmapOptions;

final class HandlerBitmapLoadTask implements Runnable {
  HandlerBitmapLoadTask(HandlerResponseCallback paramHandlerResponseCallback,
      String paramString) {
    this.owner = paramHandlerResponseCallback;
    this.path = paramString;
  }

  final HandlerResponseCallback owner;
  
  final String path;

  @Override
  public final void run() {
    // Decodes, caches and reports the bitmap; a failed decode passes null on. Unlike
    // BitmapFileLoadTask there is no copy step, and errors are only printed.
    try (FileInputStream fis = new FileInputStream(this.path)) {
      Bitmap localBitmap = BitmapFactory.decodeStream(fis, null,
          BitmapOptions.getOptions());

      DataCache.getInstance().putBitmap(this.path, localBitmap);
      this.owner.callback.onImageLoaded(this.path, localBitmap);
    } catch (Exception localException) {
      localException.printStackTrace();
    }
  }
}
