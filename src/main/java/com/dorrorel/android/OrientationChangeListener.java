package com.dorrorel.android;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.Surface;

class OrientationChangeListener extends OrientationEventListener {
	final MonitoredActivity activity;

	public OrientationChangeListener(final MonitoredActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onOrientationChanged(final int orientation) {
		// ORIENTATION_UNKNOWN arrives when the device is near flat. Returning keeps the last
		// orientation instead of jumping.
		if (orientation == ORIENTATION_UNKNOWN) {
			return;
		}

		int realOrientation = orientation;

		// Adding the display rotation makes the angle screen-relative. The sum can pass 359, for
		// example 300 + 90 = 390.
		switch (this.activity.getWindowManager().getDefaultDisplay()
				.getOrientation()) {
		case Surface.ROTATION_0:
			realOrientation = orientation + 0;
			break;
		case Surface.ROTATION_90:
			realOrientation = orientation + 90;
			break;
		case Surface.ROTATION_180:
			realOrientation = orientation + 180;
			break;
		case Surface.ROTATION_270:
			realOrientation = orientation + 270;
			break;
		}

		final int tmpOrientation = MonitorActivity.snapRotation(
				realOrientation, this.activity.orientation);
		// applyOrientation runs only when the snapped value changes.
		if (this.activity.orientation != tmpOrientation) {
			this.activity.orientation = tmpOrientation;
			this.activity.applyOrientation(this.activity.orientation);
		}
	}
}
