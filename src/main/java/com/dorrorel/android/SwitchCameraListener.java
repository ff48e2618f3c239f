/*
 * On click, shows the controls and switches the camera id between 0 and 1 by passing 1 minus the
 * current id, so 0 becomes 1.
 */
package com.dorrorel.android;

import android.view.View;

class SwitchCameraListener implements View.OnClickListener {
	final PhonecallActivity activity;

	SwitchCameraListener(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mainHandler.post(activity.showControlsTask);
		activity.setCameraId(1 - activity.cameraId);
	}
}
