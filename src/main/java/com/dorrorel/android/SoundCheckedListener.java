/*
 * On any check change in the sound settings, this calls the activity's isDismissable(). The new
 * checked value itself is not used.
 */
package com.dorrorel.android;

import android.widget.CompoundButton;

class SoundCheckedListener implements CompoundButton.OnCheckedChangeListener 
{
	final SoundSettingsActivity activity;
	
	SoundCheckedListener(SoundSettingsActivity activity)
	{
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		activity.isDismissable();
	}
}
