/*
 * Turns accelerometer-style readings into refocus requests: while video is enabled, it weighs the
 * change on each of three axes since the last reading. Any movement marks a refocus as pending,
 * and the next reading without movement starts autofocus once.
 */
package com.dorrorel.android;

import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class MotionSensorListener implements SensorEventListener {
	/**
	 * Per-axis weights applied to the change since the last reading.
	 */
	private final float[] weights;
	// last sensor values
	private float[] lastValues;
	private boolean pending;
	final PhonecallActivity activity;

	MotionSensorListener(PhonecallActivity activity) {

		weights = new float[] { 2.0f, 2.5f, 0.5f };
		lastValues = new float[3];
		pending = false;
		this.activity = activity;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (activity.videoEnabled) {
			float diff[] = new float[3];
			float sum = 0;
			for (int i = 0; i < 3; i++) {
				// For example, a change of 1.0 on axis 0 gives 2.0 × 1.0 × 0.45 = 0.9, which
				// rounds to 1. With a front camera, it is scaled again to 0.405 and rounds to 0,
				// so small moves are ignored.
				diff[i] = weights[i]
						* (event.values[i] - lastValues[i]) * 0.45f;
				if (activity.camera.getCameraType() == Camera.CameraInfo.CAMERA_FACING_FRONT)
					diff[i] = diff[i] * 0.45f;
				diff[i] = Math.round(diff[i]);
				sum += Math.abs(diff[i]);
				lastValues[i] = event.values[i];
			}
			if (sum > 0 && !activity.camera.isAutoFocusing())
				pending = true;
			else {
				// focus again once the device has stopped moving
				if (pending) {
					activity.camera.startAutoFocus();
					pending = false;
				}
			}
		}
	}
};
