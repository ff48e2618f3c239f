/*
 * Apply button handler that calls applySelection on the version switch activity, the same call
 * made whenever the radio selection changes.
 */
package com.dorrorel.android;

import android.view.View;

class VersionSwitchApplyClickListener implements View.OnClickListener
{
	final VersionSwitchActivity activity;
	
	VersionSwitchApplyClickListener(final VersionSwitchActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		activity.applySelection();
	}
}
