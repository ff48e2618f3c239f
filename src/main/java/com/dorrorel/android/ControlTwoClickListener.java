package com.dorrorel.android;

import android.view.View;

class ControlTwoClickListener implements View.OnClickListener {
	final MonitoredActivity activity;

	ControlTwoClickListener(final MonitoredActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.mainHandler.post(this.activity.refreshTask);
		// The zoom controls are updated after zooming so they reflect the new level.
		this.activity.camera.zoomOut();
		this.activity.updateZoomControls();
	}
}
