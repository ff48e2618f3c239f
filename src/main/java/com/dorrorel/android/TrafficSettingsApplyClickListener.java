/*
 * Apply button handler that only calls isDismissable on the traffic settings activity, the same
 * call the bandwidth listener makes after each selection.
 */
package com.dorrorel.android;

import android.view.View;

class TrafficSettingsApplyClickListener implements View.OnClickListener
{
	final TrafficSettingsActivity activity;
	
	TrafficSettingsApplyClickListener(final TrafficSettingsActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		activity.isDismissable();
	}
}
