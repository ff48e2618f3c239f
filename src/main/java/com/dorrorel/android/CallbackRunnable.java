/*
 * Restarts frame handling for the call: records the call start time, cancels any queued frame and
 * preview tasks, then, while running with video enabled, installs the call-state preview callback
 * and, if frameFlag is set, schedules frameTask for two seconds later.
 */
package com.dorrorel.android;

import android.os.SystemClock;

import com.dorrorel.android.util.Logger;

class CallbackRunnable implements Runnable {
	final PhonecallActivity activity;

	CallbackRunnable(PhonecallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.callStartTime = SystemClock.uptimeMillis();
		// Removing the queued tasks first keeps repeated runs from stacking up several pending
		// copies of each task.
		activity.mainHandler.removeCallbacks(activity.frameTask);
		activity.mainHandler.removeCallbacks(activity.previewTask);
		if (activity.running && activity.videoEnabled) {
			Logger.debug("PHONECALL", "callbackRunnable");
			activity.camera.setPreviewCallback(
					activity.callState, true);
			if (activity.frameFlag) {
				activity.mainHandler.postDelayed(activity.frameTask,
						2000);
			}
		}
	}
};
