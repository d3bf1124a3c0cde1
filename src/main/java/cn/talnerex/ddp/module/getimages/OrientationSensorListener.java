package cn.talnerex.ddp.module.getimages;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class OrientationSensorListener implements SensorEventListener {
	
	/**
	 * Keeps the camera's rotation in step with the sensor.
	 */
	OrientationSensorListener(ActivityCamera paramc) {
		this.camera = paramc;
	}

	@Override
	public final void onAccuracyChanged(Sensor paramSensor, int paramInt) {
	}

	@Override
	public final void onSensorChanged(SensorEvent paramSensorEvent) {
		float f1 = paramSensorEvent.values[0];
		float f2 = paramSensorEvent.values[1];
		// Only the first two values are used. rotation is overwritten on every event.
		this.camera.rotation = ImageUtils.computeRotation(f1, f2);
	}
	final ActivityCamera camera;
}
