/*
 * Decodes an image file into a bitmap, caches it under its path and reports it through the
 * loader's callback, then calls copyFile with the head directory joined to the loader's startTime
 * and that path.
 */
package cn.talnerex.ddp.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;

import cn.talnerex.ddp.common.utils.BitmapOptions;
import cn.talnerex.ddp.common.utils.FileUtils;

final class BitmapFileLoadTask implements Runnable {
  BitmapFileLoadTask(HandlerCallback loader,
      String path) {
    this.loader = loader;
    this.path = path;
  }

  final HandlerCallback loader;
  
  final String path;

  @Override
  public final void run() {
    try (FileInputStream fis = new FileInputStream(this.path)) {
      Bitmap bitmap = BitmapFactory.decodeStream(fis, null,
          BitmapOptions.getOptions());

      DataCache.getInstance().putBitmap(this.path, bitmap);
      this.loader.callback.onImageLoaded(this.path, bitmap);

      FileUtils.copyFile(StoragePaths.getInstance().getHeadDir() + this.loader.startTime,
          this.path);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
