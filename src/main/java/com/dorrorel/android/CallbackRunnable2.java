/*
 * Stamps the activity's start time, then installs the preview callback only while both running and
 * previewRunning are true, and schedules delayedTask two seconds later when a surface is pending.
 */
package com.dorrorel.android;

import android.os.SystemClock;

import com.dorrorel.android.util.Logger;

class CallbackRunnable2 implements Runnable
{
	final ConferenceActivity activity;
	
	CallbackRunnable2(ConferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.startTime = SystemClock.uptimeMillis();
		// Both tasks are removed before the early return, so even a skipped run cancels their
		// queued posts and a later run never stacks duplicates.
		activity.mainHandler.removeCallbacks(activity.delayedTask);
		activity.mainHandler.removeCallbacks(activity.frameTask);
		if(!activity.running || !activity.previewRunning)
		{
			return;
		}
		
		Logger.info("CONFERENCE", "callbackRunnable");
		activity.cameraController.setPreviewCallback(activity.messageRefresher, true);
		if (activity.hasPendingSurface)
		{
			activity.mainHandler.postDelayed(activity.delayedTask, 2000L);
		}
	}
}
