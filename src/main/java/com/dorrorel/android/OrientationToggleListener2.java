/*
 * Flips the requested screen orientation on click, after queuing the controls-hide task. The
 * choice comes from the activity's orientationState: landscape requests portrait, and any other
 * value requests landscape.
 */
package com.dorrorel.android;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.dorrorel.android.util.Logger;

class OrientationToggleListener2 implements View.OnClickListener
{
	final ConferenceActivity activity;
	
	OrientationToggleListener2(ConferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		this.activity.mainHandler.post(this.activity.hideBarTask);
		if (this.activity.orientationState == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
		{
			this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			Logger.info("CONFERENCE", "SCREEN_ORIENTATION_PORTRAIT");
		}
		else
		{
			this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			Logger.info("CONFERENCE", "SCREEN_ORIENTATION_LANDSCAPE");
		}
	}
}
