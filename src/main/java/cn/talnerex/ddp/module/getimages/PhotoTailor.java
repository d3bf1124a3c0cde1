/*
 * Drives an interactive crop screen. loadImage decodes a downsampled photo, centers it on the crop
 * frame and applies the orientation read from the file. handleTouch turns drags, pinches,
 * two-finger twists and double taps into matrix changes. applyMatrix is where every matrix reaches
 * the ImageView and dstRect is recomputed, and on request it pulls the image back over the crop
 * frame, either at once or through TranslateZoomTask. createCroppedBitmap maps the frame back into
 * bitmap pixels, and the rotating and scaling flags set by the animation tasks make handleTouch
 * ignore input while they run.
 */
package cn.talnerex.ddp.module.getimages;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.BitmapOptions;
import cn.talnerex.ddp.common.utils.LogUtils;

/**
 * 拍照裁剪器
 */
final class PhotoTailor {
	
	/**
	 * 日志标签
	 */
	private final String tag = "PhotoTailor";
	
	/**
	 * 解码宽度
	 */
	private final int decodeWidth = 800;
	/**
	 * 解码高度
	 */
	private final int decodeHeight = 800;
	/**
	 * 裁剪格式宽度
	 */
	private int frameWidth = 200;
	/**
	 * 裁剪格式高度
	 */
	private int frameHeight = 200;
	/**
	 * 裁剪质量
	 */
	int quality = 75;
	/**
	 * 原始图片矩形区域
	 */
	RectF imageRect = new RectF();
	/**
	 * 图片目标矩形区域
	 */
	private RectF dstRect = new RectF();
	/**
	 * 裁剪框矩形区域
	 */
	RectF cropFrameRect = new RectF();
	/**
	 * 裁剪框中心点坐标
	 */
	PointF cropCenter = new PointF();
		
	/**
	 * 能否执行裁剪
	 */
	boolean valid = true;
	/**
	 * 动画效果
	 */
	private boolean animate = true;

	//---------- 触摸交互参数 -----------------//
	/**
	 * 空
	 */
	private final int MODE_NONE = 0;
	/**
	 * 拖动
	 */
	private final int MODE_DRAG = 1;
	/**
	 * 变焦
	 */
	private final int MODE_ZOOM = 2;
	/**
	 * 旋转最小偏移角
	 */
	private final int rotateMinDelta = 20;
	/**
	 * 旋转最大偏差角
	 */
	private final int rotateMaxDelta = 120;
	/**
	 * 变焦的最小距离
	 */
	private final int zoomMinSpan = 50;
	/**
	 * 旋转最小距离
	 */
	private final int rotateMinSpan = 150;
	/**
	 * 拖动的最小距离
	 */
	private final float minMoveDistance = 5;
	/**
	 * 最小图片大小
	 */
	private final float minImageSize = 50;

	/**
	 * 触摸模式
	 */
	private int touchMode = MODE_NONE;
	/**
	 * 是否需要重新定位
	 */
	boolean needsReset = false;
	/**
	 * 开始的矩阵
	 */
	Matrix startMatrix = new Matrix();
	/**
	 * 当前的矩阵
	 */
	Matrix currentMatrix = new Matrix();
	/**
	 * 起始点
	 */
	private PointF startPoint = new PointF();
	/**
	 * 缩放中心
	 */
	private PointF zoomCenter = new PointF();
	/**
	 * 执行开始缩放的两指距离
	 */
	private float startSpan = 0.00000001f;
	/**
	 * 手指开始状态的角度
	 */
	private float startAngle = 0;
	/**
	 * 双击间隔
	 */
	private final long doubleTapInterval = 300;
	/**
	 * 最大缩放比例
	 */
	private final float maxZoomScale = 2f;
	/**
	 * 单位比例
	 */
	private final float unitScale = 1f;
	/**
	 * 上限缩放比例
	 */
	private final float upperZoomBound = 1.5f;
	/**
	 * 下限缩放比例
	 */
	private final float lowerZoomBound = 0.5f;
	/**
	 * 最后一次触摸时间
	 */
	private long lastTapTime = 0;
	/**
	 * 触摸次数
	 */
	private int tapCount = 0;

    /**
     * 旋转延迟
     */
    private final long rotateFrameDelay = 20;
    /**
     * 缩放延迟
     */
    private final long zoomFrameDelay = 20;

    /**
     * 旋转操作进行中
     */
    boolean rotating = false;
    /**
     * 缩放中
     */
    boolean scaling = false;
	
	/**
	 * 容器视图
	 */
	private ViewGroup container;
    /**
     * 获取图片的视图
     */
    ImageView imageView;
    /**
     * 裁剪框
     */
    private View cropFrame;
	
    /**
     * 该回调用于通知裁剪完成
     */
    TailorCallback callback;
    /**
     * 该URI用于临时的保存裁剪的图片(虽然该值可以为空)
     */
    Uri outputUri;
    /**
     * 用于存放上次设置的图片
     */
    private Bitmap cachedBitmap;
    /**
     * 加载的图片的宽高
     */
    private float bitmapWidth, bitmapHeight;

	/**
	 * 拍照裁剪器
	 * @param container 容器视图
	 */
	public PhotoTailor(ViewGroup container) {
		this.container = container;

		// 获取布局中的组件
        imageView = (ImageView) container.findViewById(R.id.photo_tailor_image_view);
        cropFrame = container.findViewById(R.id.photo_tailor_frame);
        ImageView saveButton = (ImageView) container.findViewById(R.id.photo_tailor_btn_save);
        ImageView cancelButton = (ImageView) container.findViewById(R.id.photo_tailor_btn_cancel);
		View maskHint = container.findViewById(R.id.photo_tailor_mask_hint);
		// The hint is shown only once, as ImageUtils records: the crop layout is hidden and the
		// hint shown and focused, so either a tap or the back key can dismiss it through the two
		// hint listeners.
		if (!ImageUtils.isHintShown()) {
			ImageUtils.markHintShown();
			final LinearLayout cropLayout = (LinearLayout) container.findViewById(R.id.photo_tailor_crop_layout);
			cropLayout.setVisibility(View.INVISIBLE);
			maskHint.setVisibility(View.VISIBLE);
			maskHint.setOnClickListener(new CropHintClickListener(this, maskHint, cropLayout, container));
			maskHint.setOnKeyListener(new CropHintKeyListener(this, maskHint, cropLayout, container));
			// Focus is what lets the hint's key listener receive the back key.
			maskHint.setFocusable(true);
			maskHint.setFocusableInTouchMode(true);
			maskHint.requestFocus();
		} else {
			// After the first time, the hint view is removed at construction and never appears.
			container.removeView(maskHint);
		}
		// Touches are taken on the container itself, and PhotoTouchListener acts only when this
		// view's id is photo_tailor_view.
		this.container.setOnTouchListener(new PhotoTouchListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));
        cancelButton.setOnClickListener(new TailorCancelClickListener(this));
	}

    /**
     * 设置动画开关状态
     * @param animate 得画开关
     */
    public final void setAnimate(boolean animate) {
        // applyMatrix reads this flag as this.animate; its own checkBounds parameter is a separate
        // switch.
        this.animate = animate;
    }
    /**
     * 加载待裁剪的图片
     * @param imagePath 图像路径
     * @param isAntiAlias 是否开启了抗锯齿/反走样
     * @return 大于0加载成功;小于0错误;等于0但回调不为空表示图片太小
     */
    public final int loadImage(String imagePath, boolean isAntiAlias) {
        // 参数判断
        if (imagePath == null) {
            // A null path, like a failed decode below, returns -1 before any field has changed.
            return -1;
        }

        // 获取原图的大小
        Bitmap bitmap = BitmapOptions.decodeSampledBitmap(imagePath, decodeWidth, decodeHeight);
        // Decoding asks for roughly 800 by 800 so memory stays bounded whatever the source size.
        if (bitmap == null) {
            return -1;
        }
        // 获取初始化信息
        float photoCenterX = imageView.getWidth() / 2.0F;
        float photoCenterY = imageView.getHeight() / 2.0F;
        // The frame is centered on the image view with the frame view's size, e.g. a 1080x1600
        // view and a 600x600 frame give (240, 500, 840, 1100); both sizes come from layout, so the
        // views must already be measured.
        float previewOffsetWidth = cropFrame.getWidth() / 2.0F;
        float previewOffsetHeight = cropFrame.getHeight() / 2.0F;

        // 调整裁剪框中心点到图像中心
        cropCenter.set(photoCenterX, photoCenterY);
        // 计算裁剪图片大小
        cropFrameRect.set(photoCenterX - previewOffsetWidth, photoCenterY - previewOffsetHeight,
                photoCenterX + previewOffsetWidth, photoCenterY + previewOffsetHeight);
        LogUtils.debug(tag, "CropFrame: " + cropFrameRect.toString() + "; " + "Center Point(" + cropCenter.x + ", " + cropCenter.y + ")");

        // 释放之前已加载的图片
        Bitmap oldBitmap = null;
        // The old bitmap is held back instead of recycled because the view still draws it until
        // setImageBitmap replaces it, and a rejected image restores it.
        if (cachedBitmap != null) {
            oldBitmap = cachedBitmap;
            cachedBitmap = null;
        }

        // 设置显示图片
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        // Either side under 100 px rejects the image, but only when a callback is set; e.g. 80x600
        // calls onTooSmall(80) and returns 0, while with no callback small images are accepted.
        if ((bitmapWidth < 100 || bitmapHeight < 100) && callback != null) {
            callback.onTooSmall((int) bitmapWidth);
            bitmap.recycle();
            // The previous image stays shown, so it stays the one cropped and recycled.
            cachedBitmap = oldBitmap;
            // 图片太小时通知回调,停止执行并返回0
            return 0;
        }
        imageView.setImageBitmap(bitmap);
        if (isAntiAlias) {
            ((BitmapDrawable) imageView.getDrawable()).setAntiAlias(true);
        }
        cachedBitmap = bitmap;

        // 恢复图像矩形
        imageRect.set(0, 0, bitmapWidth, bitmapHeight);
        // imageRect stays the bitmap's own bounds; dstRect matches it until applyMatrix maps
        // imageRect through the real matrix.
        dstRect.set(0, 0, bitmapWidth, bitmapHeight);
        // Recycled only now, after the view has switched to the new bitmap.
        if (oldBitmap != null) {
            oldBitmap.recycle();
        }

        // 处理图像方向与居中调整
        final Matrix startMatrix;
        final int degree = ImageUtils.readOrientation(imagePath);
        startMatrix = new Matrix();
        startMatrix.set(imageView.getImageMatrix());
        // Moves the bitmap's center onto the crop center, e.g. a 600x800 bitmap at the origin with
        // crop center (540, 800) is shifted by (240, 400).
        startMatrix.postTranslate(cropCenter.x - dstRect.centerX(), cropCenter.y - dstRect.centerY());
        if (degree != 0) {
            // 重新执行矩阵,计算mapRect数值
            applyMatrix(startMatrix, false);
            startMatrix.postRotate(degree, dstRect.centerX(), dstRect.centerY());
        }
        LogUtils.debug(tag, "Photo -> W:" + bitmapWidth + ", H:" + bitmapHeight);
        LogUtils.debug(tag, "Photo Center -> X:" + dstRect.centerX() + ", Y:" + dstRect.centerY());
        LogUtils.debug(tag, "Crop Center -> X:" + cropCenter.x + ", Y:" + cropCenter.y);
        // This last call checks bounds and may start a correcting animation; false means the
        // rectangles were judged invalid and valid was cleared.
        if (applyMatrix(startMatrix, true)) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * 获取裁剪后的位图
     * @return 裁剪的位图
     */
    final Bitmap createCroppedBitmap() {
        try {
            Bitmap resultBitmap = null;
            // Relies on both the matrix on the view and dstRect, which applyMatrix last computed
            // from it.
            Matrix matrix = new Matrix(imageView.getImageMatrix());

            // 计算图片缩放比例
            float scaleX = ImageUtils.getScaleX(matrix);
            float scaleY = ImageUtils.getScaleY(matrix);

            // 计算裁剪图片的大小
            int cropFrameX = Math.round(cropFrameRect.width() / scaleX);
            // Frame size divided by the on-screen scale gives source pixels, e.g. a 600 px frame
            // over an image drawn at scale 0.75 covers 800 bitmap pixels.
            int cropFrameY = Math.round(cropFrameRect.height() / scaleY);

            // 计算裁剪的坐标
            int dx = Math.round((cropFrameRect.left - dstRect.left) / scaleX);
            // The frame's offset from the image's top-left corner, also in bitmap pixels: frame
            // left 240 with image left 90 at scale 0.75 gives dx 200.
            int dy = Math.round((cropFrameRect.top - dstRect.top) / scaleY);

            // 创建目标图像和源图像矩形
            Rect rect = new Rect(dx, dy, dx + cropFrameX, dy + cropFrameY);
            // dest comes from setFrameSize, 200 by 200 by default, so the region is resampled to
            // that size and a source whose shape differs is stretched.
            Rect dest = new Rect(0, 0, frameWidth, frameHeight);

            LogUtils.debug(tag, "Photo Wf:" + bitmapWidth + ", Hf:" + bitmapHeight);
            LogUtils.debug(tag, "scaleX:" + scaleX + ", scaleY:" + scaleY);
            LogUtils.debug(tag, "cropFrameX:" + cropFrameX + ", cropFrameY:" + cropFrameY);
            LogUtils.debug(tag, "dx:" + dx + ", dy:" + dy);
            LogUtils.debug(tag, "rect:" + rect.toString());
            LogUtils.debug(tag, "dest:" + dest.toString());
            // 调整旋转
            if (cachedBitmap != null) {
                Bitmap bitmap = cachedBitmap;
                resultBitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(resultBitmap);
                // When the matrix carries a rotation, ImageUtils adjusts rect, dest and the canvas
                // for it before drawing; otherwise the rects are used as computed.
                int rotation = ImageUtils.getRotation(matrix);
                if (rotation != 0) {
                    // 旋转区域
                    ImageUtils.rotateRect(rect, cachedBitmap.getWidth(), cachedBitmap.getHeight(), rotation);
                    ImageUtils.rotateDestRect(dest, rotation);
                    // 旋转画布
                    ImageUtils.rotateCanvas(canvas, frameWidth, frameHeight, rotation);
                }
                LogUtils.debug(tag, "Photo W:" + cachedBitmap.getWidth() + ", H:" + cachedBitmap.getHeight());
                LogUtils.debug(tag, "rect:" + rect.toString());
                LogUtils.debug(tag, "dest:" + dest.toString());
                // 裁剪旋转画布
                canvas.drawBitmap(bitmap, rect, dest, null);
            }
            return resultBitmap;
        } catch (AssertionError err) {
            // An AssertionError from the helpers yields null, which the save listener reports as
            // no result.
            err.printStackTrace();
            LogUtils.warn(tag, err.getMessage());
            return null;
        }
    }
    /**
     * 为图片应用当前矩型数据
     * @param matrix 已设置的矩阵
     * @param checkBounds 是否检查并校正边界
     * @return 矩形区域异常时为false
     */
    public final synchronized boolean applyMatrix(Matrix matrix, boolean checkBounds) {
        // The view gets the matrix first, then imageRect is mapped through it into dstRect, which
        // bounds checks, zoom limits and cropping all read afterwards.
        imageView.setImageMatrix(matrix);
        matrix.mapRect(dstRect, imageRect);
        if (checkBounds) {
            // Both helpers compare dstRect with the frame: 0 needs no change, -1 is an invalid
            // state, and 1, 2 or 3 pick a case in the switches below.
            int XBoundary = ImageUtils.getXBoundary(dstRect, cropFrameRect);
            int YBoundary = ImageUtils.getYBoundary(dstRect, cropFrameRect);
            // 判断是否需要调整
            if (XBoundary == -1 || YBoundary == -1) {
                // Nothing in this class sets valid back to true, so saving reports a null Uri from
                // here on.
                valid = false;
                LogUtils.error(tag, "矩形区域异常：PhotoDstRect:" + dstRect.toString() + "  CropFrameRect:" + cropFrameRect.toString());
                return false;
            } else if (XBoundary != 0 || YBoundary != 0) {
                float dx = 0, dy = 0, ds = 0;
                float dxRatio = 0, dyRatio = 0;
                float defaultMinRatio = 1;

                // 处理X边界
                switch (XBoundary) {
                    case 0:
                        break;
                    // Case 2 aligns the right edges when isHorizontallyOutside holds; otherwise it
                    // falls through to case 3, which aligns left edges, and then to case 1, which
                    // recenters on the crop center and records the width ratio needed to fill the
                    // frame.
                    case 2:
                        // 调整位置
                        if (ImageUtils.isHorizontallyOutside(dstRect, cropFrameRect)) {
                            dx = cropFrameRect.right - dstRect.right;
                            break;
                        }
                        // 条件不满足时继续按后续情况处理
                    case 3:
                        // 调整位置
                        if (ImageUtils.isHorizontallyOutside(dstRect, cropFrameRect)) {
                            dx = cropFrameRect.left - dstRect.left;
                            break;
                        }
                        // 条件不满足时按居中缩放处理
                    case 1:
                        // 调整大小
                        dx = cropCenter.x - dstRect.centerX();
                        // A ratio above 1 means the image is narrower than the frame, e.g. a 600
                        // px frame over a 400 px image gives 1.5.
                        dxRatio = cropFrameRect.width() / dstRect.width();
                        break;
                    default:
                        LogUtils.logDebug("边界检查异常：XBoundary=" + XBoundary);
                        break;
                }
                // 处理Y边界
                switch (YBoundary) {
                    case 0:
                        break;
                    case 2:
                        // 调整位置
                        if (ImageUtils.isVerticallyOutside(dstRect, cropFrameRect)) {
                            dy = cropFrameRect.bottom - dstRect.bottom;
                            break;
                        }
                        // 条件不满足时继续按后续情况处理
                    case 3:
                        // 调整位置
                        if (ImageUtils.isVerticallyOutside(dstRect, cropFrameRect)) {
                            dy = cropFrameRect.top - dstRect.top;
                            break;
                        }
                        // 条件不满足时按居中缩放处理
                    case 1:
                        // 调整大小
                        dy = cropCenter.y - dstRect.centerY();
                        dyRatio = cropFrameRect.height() / dstRect.height();
                        break;
                    default:
                        LogUtils.logDebug("边界检查异常：YBoundary=" + YBoundary);
                        break;
                }
                // 确定缩放比例
                try {
                    // The larger ratio gives one uniform scale; ds is the change in absolute
                    // scale, e.g. ratio 1.5 at scale 0.4 gives ds 0.2, which TranslateZoomTask
                    // adds to its base scale.
                    if (dxRatio > 0 || dyRatio > 0) {
                        if (dxRatio >= dyRatio) {
                            float scaleX = ImageUtils.getScaleX(matrix);
                            defaultMinRatio = dxRatio;
                            ds = dxRatio * scaleX - scaleX;
                        } else if (dxRatio < dyRatio) {
                            float scaleY = ImageUtils.getScaleY(matrix);
                            defaultMinRatio = dyRatio;
                            ds = dyRatio * scaleY - scaleY;
                        }
                    }
                } catch (Exception e) {
                    valid = false;
                    defaultMinRatio = 1.0f;
                    ds = 0f;
                }
                // A zero ratio is treated as 1 so the post-scale below cannot collapse the image.
                defaultMinRatio = defaultMinRatio != 0 ? defaultMinRatio : 1f;

                LogUtils.debug(tag, "xBoundary:" + XBoundary + ", yBoundary:" + YBoundary);
                LogUtils.debug(tag, "dx:" + dx + ", dy:" + dy + ", ds:" + ds);
                // 执行动画赋值
                boolean scale = (cropFrameRect.width() - dstRect.width() > ImageUtils.dpToPx(10))
                        || (cropFrameRect.height() - dstRect.height() > ImageUtils.dpToPx(10));

                // scale is true when the frame exceeds the image by more than 10 dp on either
                // axis; with animate on, such a gap or a shift of at least 5 dp is animated, and
                // smaller corrections apply at once.
                if (((Math.abs(dx) >= ImageUtils.dpToPx(5) || Math.abs(dy) >= ImageUtils.dpToPx(5))
                        || scale) && this.animate) {
                    if (!scale) {
                        matrix.postScale(defaultMinRatio, defaultMinRatio, dstRect.centerX(), dstRect.centerY());
                        // Without a size gap the task is handed the shift alone.
                        ds = 0;
                    }
                    new TranslateZoomTask(this).execute(dx, dy, ds, ds);
                } else {
                    // The direct path translates, scales about the crop center, then applies
                    // without a bounds check, so it cannot recurse.
                    matrix.postTranslate(dx, dy);
                    matrix.postScale(defaultMinRatio, defaultMinRatio, cropCenter.x, cropCenter.y);
                    applyMatrix(matrix, false);
                    // scaling is cleared here because TranslateZoomTask leaves it set when its end
                    // pose still needed this correction.
                    scaling = false;
                    needsReset = true;
                }
            }
        }
        return true;
    }
    // ------------------- 设置方法 ----------------------------// 

    public final void setOutputUri(Uri outputUri) {
        // With null, SaveClickListener writes to its temp file instead.
        this.outputUri = outputUri;
    }

    public final void setFrameSize(int widthPixel, int heightPixel) {
        // Sizes under 15 px on either side are ignored and the previous size stays.
        if (widthPixel < 15 || heightPixel < 15) {
            return;
        }
        this.frameWidth = widthPixel;
        this.frameHeight = heightPixel;
    }

    public final void setQuality(int quality) {
        // Values outside 0 to 100 are ignored; both ends are accepted.
        if (quality < 0 || quality > 100) {
            return;
        }
        this.quality = quality;
    }

    public final void setCallback(TailorCallback callback) {
        this.callback = callback;
    }
    // ------------------ 引擎工作方法 ---------------------------// 
    /**
     * 显示视图
     */
	public final void show() {
		container.setVisibility(View.VISIBLE);
	}
    /**
     * 隐藏视图
     */
	public final void hide() {
		// INVISIBLE rather than GONE keeps the views laid out, so loadImage can still read their
		// sizes.
		container.setVisibility(View.INVISIBLE);
	}
    /**
     * 清理资源
     */
    public final void recycle() {
        // After this, createCroppedBitmap returns null until another image is loaded.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }
    /**
     * 处理触摸事件
     * @param event 触摸事件
     * @return 动作未定义时为false
     */
    boolean handleTouch(MotionEvent event) {
        // While an animation task runs, every event is consumed and dropped so gestures cannot
        // fight its matrix updates.
        if (rotating || scaling) {
            return true;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // 触点恢复,拖拽模式
                touchMode = MODE_DRAG;
                // needsReset defers taking the drag start point to the first MOVE, so the drag
                // begins wherever the finger is then.
                needsReset = true;
                // 记录起始坐标
                startMatrix.set(imageView.getImageMatrix());
                currentMatrix.set(startMatrix);
                // 处理双击缩放
                long nowTapTime = System.currentTimeMillis();
                // A DOWN more than 300 ms after the previous DOWN ends with tapCount 0, while one
                // within 300 ms raises it by two, so a quick second tap gives 2, which ACTION_UP
                // treats as a double tap.
                tapCount++;
                // 双击事件
                if (nowTapTime - lastTapTime <= doubleTapInterval) {
                    tapCount++;
                } else {
                    tapCount = 0;
                }
                lastTapTime = nowTapTime;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MODE_DRAG) {
                    if (needsReset) {
                        startPoint.set(event.getX(), event.getY());
                        needsReset = false;
                    }
                    // 拖动图像
                    float mdx = event.getX() - startPoint.x;
                    float mdy = event.getY() - startPoint.y;
                    // Moving over 5 px on both axes sets tapCount to 5, which the double-tap check
                    // never accepts.
                    if (Math.abs(mdx) > minMoveDistance && Math.abs(mdy) > minMoveDistance) {
                        tapCount = 5;
                    }
                    // Each MOVE rebuilds from startMatrix, so offsets are absolute from the start
                    // point and do not accumulate.
                    currentMatrix.set(startMatrix);
                    currentMatrix.postTranslate(mdx, mdy);
                } else if (touchMode == MODE_ZOOM) {
                    // 手指缩放至松开
                    float newSpan = ImageUtils.getSpacing(event);
                    // scale is relative to the span at POINTER_DOWN, e.g. fingers going from 300
                    // to 450 px apart give 1.5.
                    float scale = newSpan / startSpan;
                    // 最大缩放bitmap
                    currentMatrix.set(startMatrix);
                    try {
                        // Zooming in stops once either scale exceeds 5, and zooming out once the
                        // image's shorter on-screen side is 50 px or less; both return before
                        // applying anything.
                        if ((ImageUtils.getScaleX(currentMatrix) > 5 || ImageUtils.getScaleY(currentMatrix) > 5) && scale > unitScale) {
                            return true;
                        } else if (Math.min(dstRect.width(), dstRect.height()) <= minImageSize && scale < unitScale) {
                            return true;
                        }
                    } catch (AssertionError err) {
                        err.printStackTrace();
                        LogUtils.warn(tag, err.getMessage());
                        valid = false;
                    }
                    // 执行图片刷新,使用两指中心为缩放中心
                    currentMatrix.postScale(scale, scale, zoomCenter.x, zoomCenter.y);
                }
                break;
            case MotionEvent.ACTION_UP:
                touchMode = MODE_NONE;
                try {
                    nowTapTime = System.currentTimeMillis();
                    // A double tap is an UP within 300 ms of the last DOWN with tapCount exactly
                    // 2.
                    if (nowTapTime - lastTapTime <= doubleTapInterval && tapCount == 2) {
                        // 双击检测
                        // 获取缩放比例
                        float widthRatio = ImageUtils.getScaleX(startMatrix);
                        float heightRatio = ImageUtils.getScaleY(startMatrix);
                        // The first branch is taken when either scale lies in 0.5 to 1.5 or the
                        // image is at most 5 px wider or taller than the frame; otherwise both
                        // scales are outside that range and the image returns to scale 1.
                        currentMatrix.set(startMatrix);
                        // 两次双击缩放切换
                        if ((widthRatio >= lowerZoomBound && widthRatio <= upperZoomBound) || (heightRatio >= lowerZoomBound && heightRatio <= upperZoomBound)
                                || dstRect.width() <= cropFrameRect.width() + 5 || dstRect.height() <= cropFrameRect.height() + 5) {
                            // 放大
                            if (animate) {
                                // Zooms in to scale 2: the animated path passes the absolute
                                // delta, e.g. 2 - 0.8 = 1.2, and the direct path post-scales by 2
                                // / 0.8 = 2.5 about the crop center, the same result.
                                new TranslateZoomTask(this).execute(0f, 0f, maxZoomScale - widthRatio);
                            } else {
                                currentMatrix.postScale(maxZoomScale / widthRatio, maxZoomScale / heightRatio, cropCenter.x, cropCenter.y);
                                // 状态检测
                                applyMatrix(currentMatrix, true);
                            }
                        } else if (widthRatio >= upperZoomBound || heightRatio >= upperZoomBound || widthRatio < lowerZoomBound || heightRatio < lowerZoomBound) {
                            // 缩小
                            if (animate) {
                                // Zooms back to scale 1, e.g. from scale 2 the delta is -1 and the
                                // factor applied is 0.5.
                                new TranslateZoomTask(this).execute(0f, 0f, unitScale - widthRatio);
                            } else {
                                currentMatrix.postScale(unitScale / widthRatio, unitScale / heightRatio, cropCenter.x, cropCenter.y);
                                applyMatrix(currentMatrix, true);
                            }
                        }
                        if (tapCount >= 2) {
                            tapCount = 0;
                        }
                        return true;
                    }
                } catch (AssertionError err) {
                    err.printStackTrace();
                    LogUtils.warn(tag, err.getMessage());
                    valid = false;
                }
                // Any other UP ends the gesture by bounds-checking currentMatrix, which may start
                // a corrective animation.
                applyMatrix(currentMatrix, true);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // 检测旋转或缩放
                tapCount = 5;
                if (touchMode == MODE_DRAG) {
                    // 激活触摸模式为2指缩放
                    touchMode = MODE_ZOOM;
                    // Span, midpoint and angle are all captured now; zoom MOVEs and the rotation
                    // check measure against them.
                    startSpan = ImageUtils.getSpacing(event);
                    zoomCenter = ImageUtils.getMidPoint(event);
                    startAngle = ImageUtils.getAngle(event);
                    // 更新起始图片变换
                    startMatrix.set(imageView.getImageMatrix());
                    // Fingers closer than 50 dp leave the mode at NONE, so later MOVEs do not
                    // change currentMatrix.
                    if (startSpan < ImageUtils.dpToPx(zoomMinSpan)) {
                        // 两指距离过小,取消缩放
                        touchMode = MODE_NONE;
                    }
                }
                break;
            // ACTION_POINTER_1_UP has the same value as ACTION_POINTER_UP, so with the mask
            // applied this case handles any secondary finger lifting.
            case MotionEvent.ACTION_POINTER_1_UP:
                // 检测是否发生了旋转
                tapCount = 5;
                if (touchMode == MODE_ZOOM) {
                    float angleDifference = ImageUtils.getAngle(event);
                    // A twist counts only between 20 and 120 degrees with fingers more than 150 dp
                    // apart, and any such twist turns exactly 90 degrees its way, e.g. 35 gives
                    // +90 and -100 gives -90.
                    float degree = (int) (angleDifference - startAngle);
                    if (Math.abs(degree) > rotateMinDelta && Math.abs(degree) < rotateMaxDelta
                            && ImageUtils.getSpacing(event) > ImageUtils.dpToPx(rotateMinSpan)) {
                        int rotateDirection = 0;
                        touchMode = MODE_DRAG;
                        if (degree > 0) {
                            rotateDirection = 1;
                        } else if (degree < 0) {
                            rotateDirection = -1;
                        } else {
                            return true;
                        }
                        // 执行旋转
                        if (animate) {
                            // The animated path returns at once; RotateTask drives the matrix and
                            // refreshes startMatrix when done.
                            new RotateTask(this).execute(rotateDirection);
                            return true;
                        } else {
                            currentMatrix.set(startMatrix);
                            currentMatrix.postRotate(rotateDirection * 90, cropCenter.x, cropCenter.y);
                        }
                    }
                }
                // Drag mode is kept and needsReset set so the remaining finger drags from a fresh
                // start point over the bounds-checked pose.
                touchMode = MODE_DRAG;
                needsReset = true;
                applyMatrix(currentMatrix, true);
			startMatrix.set(currentMatrix);
			return true;
		default:
			// Actions not listed, such as CANCEL, end the gesture, bounds-check the current pose
			// and report the event as unhandled.
			touchMode = MODE_NONE;
			LogUtils.verbose(tag, "MODE_UNDEFINE.");
			applyMatrix(currentMatrix, true);
			return false;
        }
        // DOWN, MOVE and POINTER_DOWN redraw without bounds checks, so corrections wait until a
        // finger lifts.
        applyMatrix(currentMatrix, false);
        return true;
    }
}
