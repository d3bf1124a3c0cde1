/*
 * On each sensor event, stores a rotation computed from the first two values into the camera's
 * rotation field; accuracy changes are ignored.
 */
package cn.talnerex.ddp.module.getimages;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class OrientationSensorListener implements SensorEventListener {
	
	OrientationSensorListener(ActivityCamera camera) {
		this.camera = camera;
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		this.camera.rotation = ImageUtils.computeRotation(x, y);
	}
	final ActivityCamera camera;
}
