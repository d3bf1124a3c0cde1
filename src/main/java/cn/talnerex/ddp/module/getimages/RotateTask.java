/*
 * Animates a quarter turn of the image around the crop center in nine steps. The background thread
 * only sleeps and publishes cumulative angles, while the UI-thread callbacks rebuild the matrix
 * from startMatrix each frame. The rotating flag stops touch handling throughout, and only the
 * final frame is bounds-checked.
 */
package cn.talnerex.ddp.module.getimages;

import android.graphics.Matrix;
import android.os.AsyncTask;

import cn.talnerex.ddp.common.utils.LogUtils;

/**
 * 旋转动画线程
 */
final class RotateTask extends AsyncTask<Integer, Integer, Void> {
    final PhotoTailor tailor;
    private Matrix tempMatrix = new Matrix();

    RotateTask(PhotoTailor tailor) {
        this.tailor = tailor;
    }

    @Override
    protected final void onPreExecute() {
        tailor.rotating = true;
    }

    @Override
    protected final Void doInBackground(Integer... params) {
        LogUtils.info("PhotoTailor", "Rotate Task is running.");
        int direction = params[0];
        int frame = 10;
        for (int i = 0; i < 90; ) {
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            i += frame;
            // 此处使用累加
            publishProgress(i * direction);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        tailor.rotating = false;
        tailor.needsReset = true;
        // 完成位移调整
        tailor.startMatrix.set(tailor.imageView.getImageMatrix());
        tailor.currentMatrix.set(tailor.startMatrix);
    }

    @Override
    protected final void onProgressUpdate(Integer... values) {
        tempMatrix.set(tailor.startMatrix);
        tempMatrix.postRotate(values[0], tailor.cropCenter.x, tailor.cropCenter.y);
        // 应用矩阵,最后一帧进行检查
        tailor.applyMatrix(tempMatrix, Math.abs(values[0]) == 90);
    }
}
