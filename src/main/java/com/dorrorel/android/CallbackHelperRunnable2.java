/*
 * Logs each run and, only when a surface is pending, calls setCameraId again with the current
 * camera id.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.Logger;

class CallbackHelperRunnable2 implements Runnable
{
	final ConferenceActivity activity;
	
	CallbackHelperRunnable2(ConferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		Logger.info("CONFERENCE", "callbackHelperRunnable");
		if(activity.hasPendingSurface)
		{
			activity.setCameraId(activity.cameraId);
		}
	}
}
