/*
 * Runs on the thread of the Handler it was posted to: decodes the file at path with the shared
 * BitmapOptions, caches the bitmap under that path and hands it to the owner's callback.
 */
package cn.talnerex.ddp.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;

import cn.talnerex.ddp.common.utils.BitmapOptions;

final class HandlerBitmapLoadTask implements Runnable {
  HandlerBitmapLoadTask(HandlerResponseCallback owner,
      String path) {
    this.owner = owner;
    this.path = path;
  }

  final HandlerResponseCallback owner;
  
  final String path;

  @Override
  public final void run() {
    try (FileInputStream fis = new FileInputStream(this.path)) {
      Bitmap bitmap = BitmapFactory.decodeStream(fis, null,
          BitmapOptions.getOptions());

      DataCache.getInstance().putBitmap(this.path, bitmap);
      this.owner.callback.onImageLoaded(this.path, bitmap);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
