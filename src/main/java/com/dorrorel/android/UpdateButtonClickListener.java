/*
 * Click handler that forwards the click to the update button while the update is still running,
 * and closes the activity once it is finished.
 */
package com.dorrorel.android;

import android.view.View;

class UpdateButtonClickListener implements View.OnClickListener
{
	final UpdateActivity activity;
	
	UpdateButtonClickListener(final UpdateActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		if(! activity.finished)
			activity.updateButton.performClick();
		else
			activity.finish();
	}
}
