/*
 * Runnable for the start screen. It launches the held intent only if the intent names a target
 * component, and finishes the activity in both cases.
 */
package com.dorrorel.android;

import android.content.Intent;

class DelayedLaunchRunnable implements Runnable
{
	final StartActivity activity;
	private final Intent intent;
	
	DelayedLaunchRunnable(StartActivity activity, Intent intent)
	{
		this.activity = activity;
		this.intent = intent;
	}

	public void run()
	{
		// An intent with no component is skipped, so the start screen simply closes.
		if (intent.getComponent() != null)
		{
			activity.startActivity(intent);
		}
    	activity.finish();
	}
}
