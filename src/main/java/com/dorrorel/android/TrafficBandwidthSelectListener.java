/*
 * Selection handler for the traffic bandwidth spinner. A positive activity.dimension counts
 * pending selections made by code; such a callback uses up one count. A callback at zero is taken
 * as the user's choice and unchecks automatic traffic mode. Free-mode users who pick position 2 or
 * higher are moved back to position 1 with a toast.
 */
package com.dorrorel.android;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dorrorel.android.phonecall.R;

class TrafficBandwidthSelectListener implements AdapterView.OnItemSelectedListener
{
	final TrafficSettingsActivity activity;
	
	TrafficBandwidthSelectListener(final TrafficSettingsActivity activity)
	{
		this.activity = activity;
	}

	public void onItemSelected(final AdapterView<?> arg0, final View arg1, int arg2, long arg3)
	{
		final boolean changedByProgram;
		
		changedByProgram = (activity.dimension > 0);
		
		if(changedByProgram)
			activity.dimension--;
		else
			activity.autoTrafficBox.setChecked(false);
		
		if(arg2 >= 2)
		{
			if(activity.globalData.freeMode)
			{
				// Free users are limited to a lower bandwidth.
				if(changedByProgram)
					activity.dimension++;
				activity.networkSpinner.setSelection(1);
				Toast.makeText(activity.globalData, R.string.TextViewFreeUserLowerBandwidth, Toast.LENGTH_SHORT).show();
			}
		}
		
		activity.isDismissable();
	}

	public void onNothingSelected(AdapterView<?> arg0)
	{
	}
}
