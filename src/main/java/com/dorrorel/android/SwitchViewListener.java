/*
 * Switches between camera ids 0 and 1 by passing one minus the current id, so 0 becomes 1 and 1
 * becomes 0, after queuing the controls-hide task.
 */
package com.dorrorel.android;

import android.view.View;

class SwitchViewListener implements View.OnClickListener
{
	final ConferenceActivity activity;
	
	SwitchViewListener(ConferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.mainHandler.post(activity.hideBarTask);
		activity.setCameraId(1 - activity.cameraId);
	}
}
