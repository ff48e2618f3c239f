package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class HangupClickListener implements View.OnClickListener {
	final MonitoredActivity activity;

	HangupClickListener(final MonitoredActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.mainHandler.post(this.activity.refreshTask);
		// running is cleared before the broadcast so the frame timer and the preview callback stop
		// scheduling work.
		this.activity.running = false;
		this.activity.camera.stopPreview();
		this.activity.sendBroadcast(new Intent(
				"com.dorrorel.android.phonecall.msg.Monitor.hangup"));
	}
}
