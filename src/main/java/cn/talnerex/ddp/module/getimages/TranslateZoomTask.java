/*
 * Animates a translation plus a scale change of the image about the crop center. onPreExecute
 * records the current scale as a base and copies the view's matrix into startMatrix. The
 * background loop publishes eased fractions of the offsets, and each UI-thread frame rebuilds
 * tempMatrix from startMatrix without a bounds check. onPostExecute bounds-checks the final matrix
 * and makes it the new start for touch handling.
 */
package cn.talnerex.ddp.module.getimages;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;

import cn.talnerex.ddp.common.utils.LogUtils;

/**
 * 平移与缩放任务
 */
final class TranslateZoomTask extends AsyncTask<Float, Float, Void> {
    final PhotoTailor tailor;
    private Matrix tempMatrix = new Matrix();
    private float baseScaleX = 1, baseScaleY = 1;

    TranslateZoomTask(PhotoTailor tailor) {
        this.tailor = tailor;
    }

    @Override
    protected final void onPreExecute() {
        tailor.scaling = true;
        // 获取最初变换
        Matrix matrix = tailor.imageView.getImageMatrix();
        try {
            baseScaleX = ImageUtils.getScaleX(matrix);
            baseScaleY = ImageUtils.getScaleY(matrix);
        } catch (Exception e) {
            // If the scale cannot be read, the start matrix is bounds-checked, the task cancelled
            // and the scaling lock released.
            tailor.applyMatrix(tailor.startMatrix, true);
            cancel(true);
            tailor.scaling = false;
        }
        tailor.startMatrix.set(matrix);
    }

    @Override
    protected final Void doInBackground(Float... params) {
        return animateTranslateZoom(params);
    }

    @Override
    protected final void onPostExecute(Void result) {
        RectF temp = new RectF(tailor.imageRect);
        tempMatrix.mapRect(temp, tailor.imageRect);
        int xBoundary = ImageUtils.getXBoundary(temp, tailor.cropFrameRect);
        int yBoundary = ImageUtils.getYBoundary(temp, tailor.cropFrameRect);
        // If the end pose is still outside the frame, scaling stays set and the applyMatrix below
        // corrects again, either directly, which clears it, or through a new task.
        if (xBoundary == 0 && yBoundary == 0)
        // 允许触摸
        {
            tailor.scaling = false;
            tailor.needsReset = true;
        }
        tailor.applyMatrix(tempMatrix, true);
        // 更新起点矩阵
        tailor.startMatrix.set(tempMatrix);
        tailor.currentMatrix.set(tempMatrix);
    }

    @Override
    protected final void onProgressUpdate(Float... values) {
        // 实现动画效果
        tempMatrix.set(tailor.startMatrix);
        tempMatrix.postTranslate(values[0], values[1]);
        // values[2] and values[3] are absolute scale deltas turned into a ratio, e.g. base 1.0
        // with delta 1.0 post-scales by 2.
        tempMatrix.postScale((baseScaleX + values[2]) / baseScaleX, (baseScaleY + values[3]) / baseScaleY,
                tailor.cropCenter.x, tailor.cropCenter.y);
        tailor.applyMatrix(tempMatrix, false);
    }

    private Void animateTranslateZoom(Float... params) {
        LogUtils.info("PhotoTailor", "Translate And Zoom Task is running.");
        if (params.length < 2) {
            return null;
        }
        // Two parameters mean translation only; a third gives the scale delta used for both axes.
        final float x = params.length == 2 ? params[0] : params.length > 2 ? params[0] : 0;
        final float y = params.length == 2 ? params[1] : params.length > 2 ? params[1] : 0;
        final float s = params.length == 2 ? 0 : params.length > 2 ? params[2] : 0;
        float rate;
        // Nine eased frames at i = 9 to 81, then the exact target is published so the end pose
        // does not depend on interpolate's value at 81.
        for (int i = 9; i <= 81; i += 9) {
            rate = ImageUtils.interpolate(i);
            publishProgress(x * rate, y * rate, s * rate, s * rate);
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        publishProgress(x, y, s, s);
        return null;
    }
}
