/*
 * Restarts camera autofocus once the device stops moving, judged on each sensor event while
 * preview runs: each axis change since the last reading is weighted, scaled and rounded, and any
 * nonzero result counts as movement.
 */
package com.dorrorel.android;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class OrientationSensorListener implements SensorEventListener
{
	final ConferenceActivity activity;
	
	private final float[] scale;
	private float[] lastValues;
	private boolean moving;
	
	OrientationSensorListener(ConferenceActivity activity)
	{
		this.activity = activity;
		
		this.scale = new float[] { 2.0F, 2.5F, 0.5F };
		this.lastValues = new float[3];
		this.moving = false;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		if (activity.previewRunning)
		{
			boolean change = false;
			float[] values = new float[3];
			for (int i = 0; i < 3; ++i)
			{
				values[i] = (this.scale[i] * (event.values[i] - this.lastValues[i]) * 0.45F);
				if (activity.cameraController.getCameraType() == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT)
				{
					values[i] *= 0.45F;
				}
				// Back-camera example: an x change of 1.2 gives 2.0 × 1.2 × 0.45 = 1.08, rounding
				// to 1, which is movement; a z change of 1.2 gives 0.27, rounding to 0. The front
				// camera scales by a further 0.45.
				values[i] = Math.round(values[i]);
				if (Math.abs(values[i]) > 0.0F)
				{
					change = true;
				}
				this.lastValues[i] = event.values[i];
			}
			
			// Once the device stops moving, trigger the camera again
			if (!change || activity.cameraController.isAutoFocusing())
			{
				// A reading taken during autofocus also counts as still; only the first still
				// reading after movement calls startAutoFocus, because moving is cleared then.
				if (this.moving)
				{
					activity.cameraController.startAutoFocus();
					this.moving = false;
				}
			}
			else
			{
				this.moving = true;
			}
		}
	}
}
