/*
 * Runs a landscape camera screen: openCamera binds the device to the preview holder, setUpCamera
 * sets JPEG output and bounds the focus frame, and startPreview queues the start of frames.
 * startFocus and takePicture share the focusing flag, so no picture is taken while a focus or shot
 * is running until endFocus clears it. The accelerometer listener is registered only between
 * onResume and onPause.
 */
package cn.talnerex.ddp.module.getimages;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.module.ActivityBase;

/**
 * 拍照界面（横屏）。Intent的data为输出文件的Uri，拍照后图像保存为该路径加“.temp”的文件，
 * 并以该文件的Uri作为返回数据（RESULT_OK）；保存失败时返回结果码1。
 */
public class ActivityCamera extends ActivityBase {

	/**
	 * 输出文件
	 */
	Uri output;
	/**
	 * Null while no camera is open; setUpCamera, releaseCamera, startFocus and takePicture return
	 * early or skip on null.
	 */
	Camera cameraDevice;
	/**
	 * 拍照/关闭按钮所在面板，仅横屏时显示
	 */
	View controlPanel;
	/**
	 * 对焦框所在图层，滚动该图层即移动对焦框
	 */
	View focusLayer;
	View focusIndicator;
	/**
	 * 对焦或拍照进行中
	 */
	boolean focusing = false;
	/**
	 * 对焦框中心可以到达的区域
	 */
	Rect previewRect = new Rect();
	/**
	 * 由重力传感器得到的当前旋转角度
	 */
	int rotation = 0;
	/**
	 * 按下快门时的旋转角度，保存图像时写入图像方向
	 */
	int pictureRotation = 0;
	private SensorManager sensorManager;
	private OrientationSensorListener sensorListener;

	/**
	 * 打开相机并设置预览界面，失败时关闭界面
	 */
	static void openCamera(ActivityCamera camera, SurfaceHolder holder) {
		// If either open or setPreviewDisplay throws, the catch frees any camera that was opened,
		// shows a toast and closes the screen.
		try {
			camera.cameraDevice = Camera.open();
			camera.cameraDevice.setPreviewDisplay(holder);
		} catch (Exception e) {
			LogUtils.error("ActivityCamera", e.getMessage());
			releaseCamera(camera);
			camera.showToast("无法打开相机");
			camera.finish();
		}
	}

	/**
	 * 设置相机参数，并计算对焦框可移动的区域
	 */
	static void setUpCamera(ActivityCamera camera) {
		if (camera.cameraDevice == null)
			return;
		camera.cameraDevice.stopPreview();
		Camera.Parameters parameters = camera.cameraDevice.getParameters();
		parameters.setPictureFormat(ImageFormat.JPEG);
		camera.cameraDevice.setParameters(parameters);
		// previewRect is the focus layer inset by half the indicator size on each side, so a frame
		// centred anywhere inside it stays whole. For example, a 100x80 indicator on a 1280x720
		// layer gives (50, 40, 1230, 680).
		int halfWidth = camera.focusIndicator.getWidth() / 2;
		int halfHeight = camera.focusIndicator.getHeight() / 2;
		camera.previewRect.set(halfWidth, halfHeight, camera.focusLayer.getWidth() - halfWidth,
				camera.focusLayer.getHeight() - halfHeight);
	}

	/**
	 * 开始预览
	 */
	static void startPreview(ActivityCamera camera) {
		// Posts to the handler rather than starting directly, so the preview starts later on the
		// handler's thread.
		camera.mHandler.post(new CameraPreviewStarter(camera));
	}

	/**
	 * 释放相机
	 */
	static void releaseCamera(ActivityCamera camera) {
		if (camera.cameraDevice != null) {
			camera.cameraDevice.stopPreview();
			camera.cameraDevice.release();
			camera.cameraDevice = null;
		}
	}

	/**
	 * 对焦结束
	 */
	static void endFocus(ActivityCamera camera) {
		camera.focusing = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_camera);
		output = getIntent().getData();
		controlPanel = findViewById(R.id.camera_control_panel);
		focusLayer = findViewById(R.id.camera_focus_layer);
		focusIndicator = findViewById(R.id.camera_focus_indicator);
		SurfaceHolder holder = ((SurfaceView) findViewById(R.id.camera_preview)).getHolder();
		// Push-buffer surface type, which older Android versions require for a camera preview
		// surface.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		holder.addCallback(new SurfaceCallback(this));
		findViewById(R.id.camera_btn_shutter).setOnClickListener(new ShutterClickListener(this));
		findViewById(R.id.camera_btn_close).setOnClickListener(new CloseClickListener(this));
		focusLayer.setOnTouchListener(new TouchFocusListener(this));
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensorListener = new OrientationSensorListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sensorManager.registerListener(sensorListener,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	protected void onPause() {
		sensorManager.unregisterListener(sensorListener);
		super.onPause();
	}

	/**
	 * 对焦，对焦框显示到对焦结束
	 */
	final void startFocus() {
		if (cameraDevice == null)
			return;
		// Set before autoFocus so takePicture is refused until endFocus clears the flag.
		focusing = true;
		focusIndicator.setVisibility(View.VISIBLE);
		cameraDevice.autoFocus(new AutoFocusListener(this));
	}

	/**
	 * 拍照，对焦或拍照进行中时忽略
	 */
	final void takePicture() {
		if (cameraDevice == null || focusing)
			return;
		focusing = true;
		// Captures rotation at shutter time, so sensor updates during the capture do not change
		// the saved orientation.
		pictureRotation = rotation;
		cameraDevice.takePicture(null, null, new PictureTakenCallback(this));
	}

	@Override
	protected boolean handleMessage(Message msg) {
		return false;
	}
}
