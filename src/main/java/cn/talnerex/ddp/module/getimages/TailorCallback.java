package cn.talnerex.ddp.module.getimages;

import android.net.Uri;

/**
 * 裁剪回调
 */
public interface TailorCallback {
	
	/**
	 * 裁剪结束后被调用
	 * @param croppedImageUri 裁剪后的图片Uri
	 */
	void onCropped(Uri croppedImageUri);
	
	/**
	 * 图片尺寸太小
	 * @param width 图像宽度
	 */
	boolean onTooSmall(int width);
	
	/**
	 * 取消裁剪
	 */
	void onCancel();
}
