/*
 * On click, shows the controls, logs the request and runs a new SnapshotTask for the activity with
 * no arguments.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.util.Logger;

class SnapshotClickListener implements View.OnClickListener {
	final PhonecallActivity activity;

	SnapshotClickListener(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mainHandler.post(activity.showControlsTask);
		Logger.debug("PHONECALL", "snapshot");
		new SnapshotTask(activity).execute(new Void[] {});
	}
}
