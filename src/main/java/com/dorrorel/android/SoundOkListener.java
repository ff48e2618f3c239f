/*
 * OK-button handler that calls isDismissable() on the sound settings activity.
 */
package com.dorrorel.android;

import android.view.View;

class SoundOkListener implements View.OnClickListener
{
	final SoundSettingsActivity activity;
	
	SoundOkListener(SoundSettingsActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.isDismissable();
	}
}
