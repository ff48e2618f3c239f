package com.dorrorel.android;

import android.view.View;

/**
 * On click, shows the controls, calls the camera's zoomOut, then has the activity run updateZoom.
 */
class UnmuteVideoListener implements View.OnClickListener {
	final PhonecallActivity activity;

	UnmuteVideoListener(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mainHandler.post(activity.showControlsTask);
		activity.camera.zoomOut();
		activity.updateZoom();
	}
}
