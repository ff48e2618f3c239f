/*
 * Check-change handler for the traffic settings. Each new check uses up one unit of
 * activity.dimension, and once the count is zero or below the auto-traffic box is unchecked
 * instead. Every change ends with isDismissable().
 */
package com.dorrorel.android;

import android.widget.CompoundButton;

class DimensionCheckedListener implements CompoundButton.OnCheckedChangeListener 
{
	final TrafficSettingsActivity activity;
	
	DimensionCheckedListener(TrafficSettingsActivity activity)
	{
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			if (activity.dimension > 0)
			{
				activity.dimension--;				
			}
			else
			{
				activity.autoTrafficBox.setChecked(false);
			}
		}
		activity.isDismissable();
	}
}
