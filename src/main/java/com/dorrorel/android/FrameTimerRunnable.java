package com.dorrorel.android;

import android.os.SystemClock;

class FrameTimerRunnable implements Runnable {
	final MonitoredActivity activity;

	FrameTimerRunnable(final MonitoredActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.startTime = SystemClock.uptimeMillis();
		// Both pending tasks are cancelled first so at most one idleTask from this run is queued.
		this.activity.mainHandler.removeCallbacks(this.activity.idleTask);
		this.activity.mainHandler.removeCallbacks(this.activity.autoFocusTask);

		// Once running is cleared, nothing is rescheduled.
		if (!this.activity.running)
			return;
		this.activity.camera.setPreviewCallback(this.activity.previewCallback,
				true);
		if (!this.activity.enabled)
			return;

		long interval = 0L;

		if (this.activity.previewCallback.frameRate <= 0) {
			if (this.activity.previewRate <= 0) {
				interval = 0;
			} else {
				// This is ten frame periods with integer division. previewRate 10 gives 1000 ms,
				// and 3 gives 333 * 10 = 3330 ms.
				interval = 1000 / this.activity.previewRate * 10;
			}
		} else {
			// With frameRate 5, this gives 1000 / 5 * 10 = 2000 ms.
			interval = (long) (1000.0 / this.activity.previewCallback.frameRate * 10.0);
		}

		// Keep the retry interval between one and two seconds
		if (interval < 1000)
			interval = 1000L;
		else if (interval > 2000)
			interval = 2000;

		this.activity.mainHandler.postDelayed(this.activity.idleTask, interval);
	}
}
