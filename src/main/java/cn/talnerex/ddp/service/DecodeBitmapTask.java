/*
 * Runs on the handler's thread. It opens the file at path, decodes it with the shared
 * BitmapOptions and passes path and bitmap to the owner's ImageCallback. The stream is closed by
 * try-with-resources.
 */
package cn.talnerex.ddp.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.talnerex.ddp.common.utils.BitmapOptions;

import java.io.FileInputStream;

final class DecodeBitmapTask implements Runnable{

    final ImageLoadCallback owner;
    final String path;

    DecodeBitmapTask(ImageLoadCallback owner, String path){
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        try (FileInputStream fis = new FileInputStream(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(fis, null,
                    BitmapOptions.getOptions());
            // BitmapFactory returns null for undecodable data, so the listener can receive a null
            // bitmap. An exception skips this call entirely.
            owner.listener.onImageLoaded(path, bitmap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
