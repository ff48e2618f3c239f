package com.dorrorel.android;

import android.content.Context;
import android.view.OrientationEventListener;

class OrientationChangeListener extends OrientationEventListener {
	final MonitoredActivity activity;

	public OrientationChangeListener(final MonitoredActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onOrientationChanged(final int orientation) {
		if (orientation == -1) {
			return;
		}

		int realOrientation = orientation;

		switch (this.activity.getWindowManager().getDefaultDisplay()
				.getOrientation()) {
		case 0:
			realOrientation = orientation + 0;
			break;
		case 1:
			realOrientation = orientation + 90;
			break;
		case 2:
			realOrientation = orientation + 180;
			break;
		case 3:
			realOrientation = orientation + 270;
			break;
		}

		final int tmpOrientation = MonitorActivity.snapRotation(
				realOrientation, this.activity.orientation);
		if (this.activity.orientation != tmpOrientation) {
			this.activity.orientation = tmpOrientation;
			this.activity.applyOrientation(this.activity.orientation);
		}
	}
}
