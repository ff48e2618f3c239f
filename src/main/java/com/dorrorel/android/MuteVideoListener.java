/*
 * On click, shows the controls, calls the camera's zoomIn, then has the activity run updateZoom.
 */
package com.dorrorel.android;

import android.view.View;

class MuteVideoListener implements View.OnClickListener {
	final PhonecallActivity activity;

	MuteVideoListener(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mainHandler.post(activity.showControlsTask);
		activity.camera.zoomIn();
		activity.updateZoom();
	}
}
