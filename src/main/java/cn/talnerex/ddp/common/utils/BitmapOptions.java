package cn.talnerex.ddp.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * <p>
 * 功能描述 : 图片解码与保存
 */
public final class BitmapOptions {

	/**
	 * 解码头像用的选项，每次返回新对象
	 */
	public static BitmapFactory.Options getOptions() {
		return new BitmapFactory.Options();
	}

	/**
	 * 按目标宽高取2的幂次采样解码，失败返回null
	 */
	public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 以JPEG格式保存图片，失败返回false
	 */
	public static boolean saveBitmap(Bitmap bitmap, String path, int quality) {
		try {
			OutputStream out = new FileOutputStream(path);
			boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.close();
			return ok;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
