/*
 * Static helpers for capturing, rotating and cropping images. prepareDirs fills the shared
 * defaultDir and tempDir fields, which stay null until it runs while external storage is mounted.
 * processImage writes a capture angle into EXIF, and readOrientation turns it back into 0, 90, 180
 * or 270. The rotation helpers map bitmaps, rectangles and canvases by those four angles. The
 * other helpers measure two-finger gestures, read scale and rotation out of a matrix, and classify
 * an image rectangle against the crop frame.
 */
package cn.talnerex.ddp.module.getimages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.Environment;
import android.view.MotionEvent;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.common.utils.AppHelper;
import cn.talnerex.ddp.common.utils.FileUtils;
import cn.talnerex.ddp.service.StoragePaths;

import java.io.File;
import java.io.IOException;

/**
 * 图像获取与裁剪用到的工具方法
 */
final class ImageUtils {

	/**
	 * 默认输出目录（不以分隔符结尾）
	 */
	static String defaultDir;
	/**
	 * 临时文件目录（以分隔符结尾）
	 */
	static String tempDir;

	private ImageUtils() {
	}

	/**
	 * 建立输出目录与临时目录，SD卡未装载时什么也不做
	 */
	static void prepareDirs(Context context) {
		// When storage is not mounted, both fields keep their earlier values, which are null on a
		// first call.
		if (isSdCardAvailable()) {
			// java.io.File normalizes its path, dropping a trailing separator, so defaultDir never
			// ends with one while tempDir is used as returned.
			defaultDir = new File(StoragePaths.getInstance().getBaseDir()).getPath();
			tempDir = StoragePaths.getInstance().getTempDir();
			// Only the temp directory is created here.
			FileUtils.createDir(tempDir);
		}
	}

	/**
	 * SD卡是否已装载
	 */
	static boolean isSdCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 裁剪引导层是否已显示过
	 */
	static boolean isHintShown() {
		return ApplicationDdp.getInstance().isShowCutShadow();
	}

	/**
	 * 记录裁剪引导层已显示
	 */
	static void markHintShown() {
		ApplicationDdp.getInstance().setShowCutShadow();
	}

	/**
	 * 顺时针旋转位图，返回新的位图
	 */
	static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// With degree 0 the matrix is identity, and Android may then return the source bitmap
		// itself rather than a copy.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 读取图片EXIF中的方向，返回需要顺时针旋转的角度（0/90/180/270）
	 */
	static int readOrientation(String path) {
		try {
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			// A missing tag reads as ORIENTATION_NORMAL, and mirrored orientations also fall
			// through to 0.
			default:
				return 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 处理拍照保存的图片：把拍照时的旋转角度写入EXIF方向，读取时由readOrientation还原
	 */
	static void processImage(String path, int degree) throws IOException {
		// Any other degree, such as 45 or -90, is written as ORIENTATION_NORMAL.
		int orientation = degree == 90 ? ExifInterface.ORIENTATION_ROTATE_90
				: degree == 180 ? ExifInterface.ORIENTATION_ROTATE_180
				: degree == 270 ? ExifInterface.ORIENTATION_ROTATE_270 : ExifInterface.ORIENTATION_NORMAL;
		ExifInterface exif = new ExifInterface(path);
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
		exif.saveAttributes();
	}

	/**
	 * 由重力传感器的x、y分量计算图片需要顺时针旋转的角度（横屏拍照为0）
	 */
	static int computeRotation(float x, float y) {
		// Snaps the gravity direction to the nearest quarter turn. For example, (0, 9.8) gives 90°
		// and so 90, while (0, -9.8) gives -90, which the next line turns into 270.
		int degree = Math.round((float) Math.toDegrees(Math.atan2(y, x)) / 90) * 90;
		// atan2 yields -180..180, so adding 360 before the modulo keeps the result within 0..270.
		return (degree + 360) % 360;
	}

	/**
	 * 触点在区域左侧为-1，右侧为1，否则为0
	 */
	static int computeHorizontalDirection(Rect rect, int x) {
		// A point exactly on an edge counts as inside and gives 0.
		return x < rect.left ? -1 : x > rect.right ? 1 : 0;
	}

	/**
	 * 触点在区域上方为-1，下方为1，否则为0
	 */
	static int computeVerticalDirection(Rect rect, int y) {
		return y < rect.top ? -1 : y > rect.bottom ? 1 : 0;
	}

	/**
	 * dp转换为像素
	 */
	static int dpToPx(int dp) {
		return AppHelper.dipToPx(ApplicationDdp.getInstance(), dp);
	}

	/**
	 * 两指间的距离
	 */
	static float getSpacing(MotionEvent event) {
		// Uses only pointers 0 and 1, so the event must carry at least two pointers.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * 两指的中点
	 */
	static PointF getMidPoint(MotionEvent event) {
		return new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
	}

	/**
	 * 两指连线的角度（度）
	 */
	static float getAngle(MotionEvent event) {
		return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
	}

	/**
	 * 动画插值：step为9到81，返回先快后慢的0到1的比例
	 */
	static float interpolate(int step) {
		// Step 9 gives about 0.21, step 45 about 0.80 and step 81 exactly 1. Steps past 81 fall
		// below 1 again.
		float t = 1 - step / 81f;
		return 1 - t * t;
	}

	/**
	 * 矩阵的X方向缩放比例（与旋转无关）
	 */
	static float getScaleX(Matrix matrix) {
		float[] values = new float[9];
		matrix.getValues(values);
		// The length of the first matrix column is the scale even under rotation. For example,
		// scale 2 rotated 90° has MSCALE_X 0 and MSKEW_Y 2, and hypot gives 2.
		return checkScale((float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]));
	}

	/**
	 * 矩阵的Y方向缩放比例（与旋转无关）
	 */
	static float getScaleY(Matrix matrix) {
		float[] values = new float[9];
		matrix.getValues(values);
		return checkScale((float) Math.hypot(values[Matrix.MSKEW_X], values[Matrix.MSCALE_Y]));
	}

	private static float checkScale(float scale) {
		// The negated comparison also rejects NaN, because every comparison with NaN is false.
		if (!(scale > 0) || Float.isInfinite(scale)) {
			throw new AssertionError("Invalid matrix scale: " + scale);
		}
		return scale;
	}

	/**
	 * 矩阵的旋转角度（0/90/180/270）
	 */
	static int getRotation(Matrix matrix) {
		float[] values = new float[9];
		matrix.getValues(values);
		// The result is rounded to the nearest quarter turn, so a 30° matrix reads as 0.
		int degree = Math.round((float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X])) / 90) * 90;
		return (degree + 360) % 360;
	}

	/**
	 * 把旋转后图像上的区域换算为原图（宽width，高height）上的区域
	 */
	static void rotateRect(Rect rect, int width, int height, int rotation) {
		// Other rotations leave rect unchanged. For example, with an original height of 200, the
		// rotated rect (0,0,50,20) at 90 becomes (0,150,20,200).
		switch (rotation) {
		case 90:
			// All four arguments read the old coordinates before set overwrites them.
			rect.set(rect.top, height - rect.right, rect.bottom, height - rect.left);
			break;
		case 180:
			rect.set(width - rect.right, height - rect.bottom, width - rect.left, height - rect.top);
			break;
		case 270:
			rect.set(width - rect.bottom, rect.left, width - rect.top, rect.right);
			break;
		}
	}

	/**
	 * 旋转90或270度时交换目标区域的宽高
	 */
	static void rotateDestRect(Rect dest, int rotation) {
		if (rotation == 90 || rotation == 270) {
			// Keeps left and top fixed, so (10,10,110,60) becomes (10,10,60,110).
			dest.set(dest.left, dest.top, dest.left + dest.height(), dest.top + dest.width());
		}
	}

	/**
	 * 旋转画布（宽width，高height），使按原图方向绘制的内容旋转rotation度后仍落在画布内
	 */
	static void rotateCanvas(Canvas canvas, int width, int height, int rotation) {
		switch (rotation) {
		case 90:
			canvas.translate(width, 0);
			break;
		case 180:
			canvas.translate(width, height);
			break;
		case 270:
			canvas.translate(0, height);
			break;
		}
		// The translate comes first so the shift is along unrotated axes, and other angles rotate
		// with no shift.
		canvas.rotate(rotation);
	}

	/**
	 * 图片与裁剪框的水平关系：-1区域异常；0无需调整；1图片比裁剪框窄，需居中放大；
	 * 2图片右边缘在裁剪框内；3图片左边缘在裁剪框内
	 */
	static int getXBoundary(RectF image, RectF frame) {
		// The negated tests also catch NaN and inverted rects.
		if (!(image.width() > 0) || !(frame.width() > 0)) {
			return -1;
		}
		// A narrower image takes priority over the edge tests.
		if (image.width() < frame.width()) {
			return 1;
		}
		// For example, with frame 0..100 and image -20..90, the result is 2. At most one edge test
		// can hold here, and the right edge is tested first.
		return image.right < frame.right ? 2 : image.left > frame.left ? 3 : 0;
	}

	/**
	 * 图片与裁剪框的垂直关系：-1区域异常；0无需调整；1图片比裁剪框矮，需居中放大；
	 * 2图片下边缘在裁剪框内；3图片上边缘在裁剪框内
	 */
	static int getYBoundary(RectF image, RectF frame) {
		if (!(image.height() > 0) || !(frame.height() > 0)) {
			return -1;
		}
		if (image.height() < frame.height()) {
			return 1;
		}
		// As in getXBoundary, with the bottom edge tested before the top.
		return image.bottom < frame.bottom ? 2 : image.top > frame.top ? 3 : 0;
	}

	/**
	 * 图片宽度是否覆盖裁剪框（只需平移即可对齐）
	 */
	static boolean isHorizontallyOutside(RectF image, RectF frame) {
		// For positive widths, this is true exactly when getXBoundary does not return 1.
		return image.width() >= frame.width();
	}

	/**
	 * 图片高度是否覆盖裁剪框（只需平移即可对齐）
	 */
	static boolean isVerticallyOutside(RectF image, RectF frame) {
		return image.height() >= frame.height();
	}
}
