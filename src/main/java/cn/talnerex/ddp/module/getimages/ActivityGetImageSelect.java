/*
 * Gets an image from the camera or the gallery, optionally crops it, writes it to an output file
 * and returns that file's Uri as the activity result. onCreate reads the caller's extras into
 * output size, quality, output Uri and crop flags, and prepares a hidden PhotoTailor. 250 ms after
 * the window attaches, a delayed action starts the source selection. handleMessage turns MSG_OK
 * into a camera or picker launch, using msg.arg1 as the request code. onActivityResult branches on
 * result code, crop flags and request code to decode, rotate, crop or save. Failures post messages
 * that show a toast and finish.
 */
package cn.talnerex.ddp.module.getimages;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.BitmapOptions;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.module.ActivityBase;

import java.io.File;

/**
 * 用于从相册或者相机获取图像（可选裁剪），该Activity会返回一个内容为图像<br>
 * 的输出路径的Intent，指定该Activity为透明，显示浮层动画，默认输出尺寸<br>
 * 为200*200，默认输出文件为ImageUtils.defaultDir目录下的image_temp.jpg，<br>
 * 用户可以根据各项输出，进行系统裁剪或自定义的裁剪效果。最后，请在获得输出路<br>
 * 径后将其内容定位到ImageView中:<br>
 * ImageView.setImageURI(returnIntent.getData());<br>
 *
 * To use:<br>
 * Intent cutIntent=new Intent(getActivity(),ActivityGetImageSelect.class);<br>
 * cutIntent.putExtra(&quot;cut&quot;,true);<br>
 * cutIntent.putExtra(&quot;output_quality&quot;,70);<br>
 * startActivityForResult(cutIntent, Integer.MAX_VALUE);<br>
 */
public class ActivityGetImageSelect extends ActivityBase {
	/*
	 * 日志标记
	 */
	private final String logTag = "ActivityGetImageSelect";
	/*
	 * 系统相册的MIME类型
	 */
	private final String imageMimeType = "image/*";
	/*
	 * 调用拍照时的请求码
	 */
	private final int CODE_CAMERA = 0;
	/*
	 * 调用系统相册时的请求码
	 */
	final int CODE_GALLERY = 1;
	/*
	 * 调用系统Activity裁剪时的请求码
	 */
	private final int CODE_CROP = 2;
	/*
	 * Handler消息码
	 */
	final int MSG_OK = -1;
	final int MSG_LOAD_FAILED = -2;
	private final int MSG_SAVE_FAILED = -3;

	/*
	 * 图像来源选择是否仍待处理
	 */
	boolean selectPending = true;

	/*
	 * 显示相关变量
	 */
	private int outputX;
	/**
	 * Target frame size, used for sampled decoding, for the PhotoTailor frame and for the system
	 * crop's outputX/outputY extras.
	 */
	private int outputY;
	private String outputDir;
	private int outputQuality;
	/**
	 * File that saveBitmap overwrites and returns to the caller; ActivityCamera also receives it
	 * as its Intent data.
	 */
	private Uri outputUri;
	/**
	 * Set only from camera results; onDestroy deletes the file it names.
	 */
	private Uri sourceUri;
	/**
	 * cutEnabled turns on any cropping; sysCutEnabled picks the system crop activity instead of
	 * PhotoTailor, and it matters only when cutEnabled is true.
	 */
	private boolean cutEnabled;
	private boolean sysCutEnabled;
	/**
	 * Passed to PhotoTailor.loadImage in the in-app crop path.
	 */
	private boolean antialiasEnabled;
	private PhotoTailor tailorView;

	/*
	 * 显示图像来源（拍照/相册）选择对话框
	 */
	static void showSourceDialog(ActivityGetImageSelect select) {
		// Items are listed camera first, then gallery; both the click listener and the dismiss
		// listener receive this activity.
		AlertDialog dialog = new AlertDialog.Builder(select)
				.setTitle("设置头像")
				.setItems(new String[] { "手机拍照", "本地相册" },
						new ChoiceClickListener(select)).create();
		dialog.setOnDismissListener(new DismissListener(select));
		dialog.show();
	}

	/**
	 * Clears selectPending once a source has been chosen; it always returns false.
	 */
	static boolean afterSourceChosen(ActivityGetImageSelect select) {
		select.selectPending = false;
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow()
				.setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(R.layout.photo_tailor);
		LogUtils.debug(logTag, "ActivityGetImageSelect Create.");

		// 建立必要的目录
		ImageUtils.prepareDirs(this);

		// 若SD卡不可用则退出
		if (!ImageUtils.isSdCardAvailable()) {
			Toast.makeText(this, "未装载SD卡", Toast.LENGTH_SHORT).show();
			// Finishing here leaves tailorView null, which onDestroy checks.
			this.finish();
		} else {

			Intent parentIntent = this.getIntent();

			// 打开动画选项
			boolean openAnimation = parentIntent.getBooleanExtra("open_animation", true);

			// 裁剪相关变量
			cutEnabled = parentIntent.getBooleanExtra("cut", false);
			sysCutEnabled = parentIntent.getBooleanExtra("sys_cut", false);
			antialiasEnabled = parentIntent.getBooleanExtra("antialias", false);

			// 输出选项
			outputX = parentIntent.getIntExtra("output_x", 200);
			outputY = parentIntent.getIntExtra("output_y", 200);
			// Defaults are a 200×200 output at quality 75.
			outputQuality = parentIntent.getIntExtra("output_quality", 75);
			String outPutPath = parentIntent.getStringExtra("output");
			// An empty path, or one whose parent directory is missing, falls back to
			// image_temp.jpg in ImageUtils.defaultDir. An existing directory gets image_temp.jpg
			// inside it, and any other path is used as the file itself. For example, "x/pic.jpg"
			// with x present gives outputDir x and exactly that file.
			if (TextUtils.isEmpty(outPutPath)) {
				outputDir = ImageUtils.defaultDir;
				outputUri = Uri.fromFile(new File(outputDir + File.separator
						+ "image_temp.jpg"));
			} else {
				File outputFile = new File(outPutPath);
				if (outputFile.isDirectory() && outputFile.exists()) {
					outputDir = outputFile.getPath();
					outputUri = Uri.fromFile(new File(outputDir + File.separator
							+ "image_temp.jpg"));
				} else {
					// Here the path is not an existing directory, so it is treated as a file name
					// and kept only if its parent directory exists.
					if (!outputFile.isDirectory()
							&& outputFile.getParentFile().exists()) {
						outputDir = outputFile.getParent();
						outputUri = Uri.fromFile(outputFile);
					} else {
						outputDir = ImageUtils.defaultDir;
						outputUri = Uri.fromFile(new File(outputDir
								+ File.separator + "image_temp.jpg"));
					}
				}
			}

			// The tailor stays hidden until an image loads in the in-app crop path, and it reports
			// back through ImageSelectHandler.
			tailorView = new PhotoTailor(
					(ViewGroup) findViewById(R.id.photo_tailor_view));
			tailorView.setFrameSize(outputX, outputY);
			tailorView.setQuality(outputQuality);
			tailorView.setOutputUri(outputUri);
			tailorView.setAnimate(openAnimation);
			tailorView.hide();
			tailorView.setCallback(new ImageSelectHandler(this));
		}
	}

	@Override
	public void onAttachedToWindow() {
		// 当窗口加载完成后，延时250ms再进行后续操作
		runDelayed(new SelectActionListener(this), 250L);
		super.onAttachedToWindow();
	}

	@Override
	protected void onDestroy() {
		// tailorView is null when onCreate ended early without an SD card.
		if (tailorView != null)
			tailorView.recycle();
		// Removes the file named by the camera's returned Uri, but only when it is an existing
		// regular file.
		if (sourceUri != null) {
			File temp = new File(sourceUri.getPath());
			if (!temp.isDirectory() && temp.exists())
				temp.delete();
		}
		super.onDestroy();
		Runtime.getRuntime().gc();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches first on the result code, then on the crop flags and request code. Breaks that
		// skip the final finish() keep the activity open while a PhotoTailor or system crop is
		// still pending.
		switch (resultCode) {
		case RESULT_OK:
			// 没有获得返回数据
			if (data == null) {
				LogUtils.warn(logTag, "The data is null!!!");
				this.finish();
				break;
			}
			// Without cropping, the picked or captured image is decoded at about outputX×outputY,
			// turned by its stored orientation and saved directly.
			if (!cutEnabled) {
				if (requestCode == CODE_GALLERY) {
					String imagePath = null;
					int degree = 0;
					Cursor cursor = null;
					try {
						// ORIENTATION gives the gallery's stored rotation in degrees, which is
						// applied below.
						final String[] filePathColumn = { MediaStore.Images.Media.DATA,
										MediaStore.Images.Media.ORIENTATION };
						cursor = getContentResolver().query(
								data.getData(), filePathColumn, null, null,
								null);
						if (cursor != null) {
							if (cursor.moveToFirst()) {
								int column_index = cursor
										.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
								int degree_index = cursor
										.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);
								imagePath = cursor.getString(column_index);
								degree = cursor.getInt(degree_index);
								LogUtils.debug(logTag, "Image Orientation:"
										+ degree);
							} else
								imagePath = null;
							cursor.close();
						} else
							imagePath = null;
					} catch (Exception e) {
						e.printStackTrace();
						LogUtils.warn(logTag, e.getMessage());
						if (cursor != null)
							cursor.close();
						// finish() is called here, so the break skips the shared finish() at the
						// end of the RESULT_OK case.
						mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
						this.finish();
						break;
					}
					if (TextUtils.isEmpty(imagePath))
						mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
					else {
						LogUtils.debug(logTag, imagePath);
						// Decoding is sampled towards the output size. The unrotated bitmap is
						// recycled only when rotation made a new one, and saveBitmap sets
						// RESULT_OK only when writing succeeds.
						Bitmap sampledBitmap = BitmapOptions.decodeSampledBitmap(
								imagePath, outputX, outputY);
						if (sampledBitmap != null) {
							Bitmap rotated;
							if (degree != 0) {
								rotated = ImageUtils.rotateBitmap(
										sampledBitmap, degree);
								sampledBitmap.recycle();
							} else
								rotated = sampledBitmap;
							saveBitmap(rotated);
							rotated.recycle();
						} else
							mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
					}
				} else if (requestCode == CODE_CAMERA) {

					// The camera returns a file Uri, and its path is used both for reading the
					// orientation and for decoding.
					sourceUri = data.getData();
					int degree = ImageUtils.readOrientation(sourceUri
							.getPath());

					Bitmap sampledBitmap = BitmapOptions.decodeSampledBitmap(
							sourceUri.getPath(), outputX, outputY);
					if (sampledBitmap == null)
						mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
					else {
						LogUtils.debug(logTag, "Bitmap orientation:" + degree);
						Bitmap rotated;
						if (degree != 0) {
							rotated = ImageUtils.rotateBitmap(sampledBitmap,
									degree);
							sampledBitmap.recycle();
						} else
							rotated = sampledBitmap;
						if (rotated == null)
							mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
						else {
							saveBitmap(rotated);
							rotated.recycle();
						}
					}
				}
			} else {
				if (!sysCutEnabled) {
					// Starting at -1 makes a request code other than gallery or camera report a
					// load failure.
					int retCode = -1;
					if (requestCode == CODE_GALLERY) {
						String imagePath = getPathFromIntent(data);
						retCode = tailorView.loadImage(imagePath, antialiasEnabled);
					} else if (requestCode == CODE_CAMERA) {
						retCode = tailorView.loadImage(data.getData().getPath(),
								antialiasEnabled);
						sourceUri = data.getData();
					}
					LogUtils.debug(logTag, "retCode=" + retCode);
					// 1：加载成功，显示裁剪界面；-1：加载失败
					if (retCode == 1) {
						tailorView.show();
					} else if (retCode == -1) {
						mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
					}
					// Leaving without finish() keeps the activity open for the user to crop; a
					// retCode other than 1 or -1 neither shows the tailor nor reports failure.
					break;
				} else {
					// The captured file goes to the crop activity under CODE_CROP. Its result
					// re-enters this method and is handled by the next branch, while the break
					// keeps the activity alive meanwhile.
					if (requestCode == CODE_CAMERA) {
						sourceUri = data.getData();
						Uri fileUri = data.getData();
						if (fileUri == null) {
							mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
						} else {
							Intent cropIntent = new Intent("com.android.camera.action.CROP");
							cropIntent.setDataAndType(fileUri, imageMimeType);
							putCropExtras(cropIntent);
							startActivityForResult(cropIntent, CODE_CROP);
						}
						data.setData(null);
						break;
					} else if (requestCode == CODE_CROP
							|| requestCode == CODE_GALLERY) {
						// Because putCropExtras sets return-data, both the crop activity and a
						// gallery picker launched with crop extras return the cropped bitmap in
						// the "data" extra.
						Bitmap bitmap = data.getParcelableExtra("data");
						if (bitmap == null) {
							mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
							break;
						}
						saveBitmap(bitmap);
						bitmap.recycle();
					}
				}
			}
			// If nothing called setResult, the activity ends with the default canceled result.
			this.finish();
			break;
		case RESULT_CANCELED:
			LogUtils.debug(logTag, "CANCELED!");
			this.finish();
			break;
		// From the camera, RESULT_FIRST_USER is treated as a save failure; for any other request
		// code it falls through to default and finishes.
		case RESULT_FIRST_USER:
			if (requestCode == CODE_CAMERA) {
				mHandler.sendEmptyMessage(MSG_SAVE_FAILED);
				break;
			}
			LogUtils.debug(logTag, "RESULT_FIRST_USER!");
		default:
			LogUtils.debug(logTag, "default!");
			this.finish();
			break;
		}
	}

	/**
	 * Returns the DATA column of the first row the Uri resolves to, or null when there is no
	 * cursor, no row, or the query throws.
	 */
	private String getPathFromIntent(Intent data) {
		String path;
		Cursor cursor = null;
		try {
			final String[] filePathColumn = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION };
			cursor = getContentResolver().query(data.getData(),
					filePathColumn, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					path = cursor.getString(column_index);
				} else {
					path = null;
				}
				cursor.close();
			} else
				path = null;
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.warn(logTag, e.getMessage());
			if (cursor != null)
				cursor.close();
			return null;
		}
		return path;
	}

	/**
	 * The previous output is deleted first, so after a failed write no older image remains at that
	 * path; the result Uri is set only when BitmapOptions.saveBitmap reports success.
	 */
	private void saveBitmap(Bitmap bitmap) {
		LogUtils.debug(logTag, "保存图像");
		String filePath = outputUri.getPath();
		File file = new File(filePath);

		if (file.exists())
			file.delete();
		if (BitmapOptions.saveBitmap(bitmap, file.getPath(), outputQuality)) {
			LogUtils.debug(logTag, "完成");
			Intent outputData = new Intent();
			outputData.setData(Uri.fromFile(file));
			setResult(RESULT_OK, outputData);
		}
	}

	/**
	 * 配置系统Cut Activity的各项参数
	 * 
	 * @param cropIntent
	 */
	private void putCropExtras(Intent cropIntent) {
		// Requests a 1:1 crop scaled to outputX×outputY, with the bitmap returned in the result
		// Intent under "data". It is used for both the crop activity and the gallery picker.
		cropIntent.putExtra("crop", "true");
		cropIntent.putExtra("aspectX", 1);
		cropIntent.putExtra("aspectY", 1);
		cropIntent.putExtra("outputX", outputX);
		cropIntent.putExtra("outputY", outputY);
		cropIntent.putExtra("scale", true);
		cropIntent.putExtra("return-data", true);
		cropIntent.putExtra("noFaceDetection", true);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// MSG_OK carries the request code in arg1. CODE_CAMERA opens ActivityCamera with outputUri
		// as its data, and CODE_GALLERY opens an ACTION_GET_CONTENT image picker, adding crop
		// extras when both crop flags are set. The same arg1 goes to startActivityForResult, so
		// onActivityResult can tell which source answered.
		switch (msg.what) {
		case MSG_OK:
			Intent selectIntent = new Intent();
			if (msg.arg1 == CODE_CAMERA) {
				if (ImageUtils.isSdCardAvailable()) {
					selectIntent.setData(outputUri);
					selectIntent.setClass(this, ActivityCamera.class);
				} else {
					Toast.makeText(getApplicationContext(), "未发现SD卡",
							Toast.LENGTH_SHORT).show();
					finish();
					return true;
				}
			} else if (msg.arg1 == CODE_GALLERY) {
				selectIntent.setAction(Intent.ACTION_GET_CONTENT);
				selectIntent.setType(imageMimeType);
				if (cutEnabled && sysCutEnabled) {
					putCropExtras(selectIntent);
				}
			}
			startActivityForResult(selectIntent, msg.arg1);
			break;
		case MSG_LOAD_FAILED:
			Toast.makeText(getApplicationContext(), "获取图像失败",
					Toast.LENGTH_SHORT).show();
			finish();
			break;
		case MSG_SAVE_FAILED:
			Toast.makeText(getApplicationContext(), "图像保存失败",
					Toast.LENGTH_SHORT).show();
			finish();
			break;
		default:
			// Returns false to report the message as not handled.
			return false;
		}
		return true;
	}
}
