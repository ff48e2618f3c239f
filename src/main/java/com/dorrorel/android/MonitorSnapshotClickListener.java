/*
 * On each click, hides the controls, logs the request and runs a new SnapshotTask2 for the monitor
 * with no arguments.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.util.Logger;

class MonitorSnapshotClickListener implements View.OnClickListener {
	final MonitorActivity owner;
	MonitorSnapshotClickListener(MonitorActivity aThis) {
		this.owner= aThis;
	}

	@Override
	public void onClick(View view) {
		owner.handler.post(owner.hideTask);
		Logger.debug("MONITOR", "snapshot");
		new SnapshotTask2(owner).execute(new Void[0]);
	}

}
