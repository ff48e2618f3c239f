/*
 * Turns raw device orientation readings into snapped rotation steps for the monitor, calling
 * applyOrientation only when the snapped value differs from the last one.
 */
package com.dorrorel.android;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.Surface;

class OrientationListener2 extends OrientationEventListener {
	final MonitorActivity owner;
	public OrientationListener2(MonitorActivity aThis, Context context) {
		super(context);
		this.owner= aThis;
	}

	@Override
	public void onOrientationChanged(int orientation) {
		int newRotation = owner.lastOrientation;

		// ORIENTATION_UNKNOWN, reported for example when the device lies flat, is skipped and
		// keeps the last rotation.
		if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
			return;
		}
		// Compensate for the current display rotation
		switch (owner.getWindowManager().getDefaultDisplay().getOrientation()) {
		case Surface.ROTATION_0:
			orientation += 0;
			break;
		case Surface.ROTATION_90:
			orientation += 90;
			break;
		case Surface.ROTATION_180:
			orientation += 180;
			break;
		case Surface.ROTATION_270:
			orientation += 270;
			break;
		default:
			break;
		}
		// The sum can pass 359, e.g. a 300 degree reading on a display at ROTATION_90 gives 390,
		// and is handed to snapRotation together with the last rotation.
		newRotation = MonitorActivity.snapRotation(orientation, newRotation);
		if (owner.lastOrientation != newRotation) {
			owner.lastOrientation = newRotation;
			owner.applyOrientation(newRotation);
		}
	}

}
