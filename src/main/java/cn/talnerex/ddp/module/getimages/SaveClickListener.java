/*
 * Handles the save button: if the tailor is still valid it crops, writes the bitmap at the
 * tailor's quality to outputUri or, when none is set, to a fixed file in ImageUtils.tempDir, and
 * reports the resulting Uri through the callback.
 */
package cn.talnerex.ddp.module.getimages;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import cn.talnerex.ddp.common.utils.BitmapOptions;

import java.io.File;

final class SaveClickListener implements View.OnClickListener {

    final PhotoTailor tailor;

    SaveClickListener(PhotoTailor tailor) {
        this.tailor = tailor;
    }

    @Override
    public final void onClick(View v) {
        Uri resultUri = null;
        if (tailor.valid) {
            final Bitmap bitmap = tailor.createCroppedBitmap();
            if (bitmap != null) {
                // 保存到临时文件上
                if (tailor.outputUri == null) {
                    resultUri = Uri.fromFile(new File(ImageUtils.tempDir + "image_temp.jpg"));
                } else {
                    resultUri = tailor.outputUri;
                }
                // On a failed write any partial file is deleted and the callback gets null, as it
                // does when cropping is invalid or yields no bitmap.
                if (!BitmapOptions.saveBitmap(bitmap, resultUri.getPath(), tailor.quality)) {
                    File file = new File(resultUri.getPath());
                    if (file.exists()) {
                        file.delete();
                    }
                    resultUri = null;
                }
                bitmap.recycle();
            }
        }
        if (tailor.callback != null) {
            tailor.callback.onCropped(resultUri);
        }
    }
}
