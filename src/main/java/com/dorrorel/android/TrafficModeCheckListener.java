/*
 * When automatic traffic mode is checked, this handler picks a bandwidth position and one quality
 * button from the network mode, the CPU core count and the maximum CPU frequency, then applies
 * them. Each change it makes is preceded by incrementing activity.dimension. That lets the
 * bandwidth listener take the resulting callback as made by code and not uncheck automatic mode.
 * Unchecking does nothing here.
 */
package com.dorrorel.android;

import android.widget.CompoundButton;

import com.dorrorel.android.util.CpuInfo;

class TrafficModeCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final TrafficSettingsActivity activity;
	
	TrafficModeCheckListener(final TrafficSettingsActivity activity)
	{
		this.activity = activity;
	}
	
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
	{
		if(isChecked)
		{
			// Clears any leftover pending count before this pass counts its own changes.
			activity.dimension = 0;
			
			final int networkType = activity.globalData.getNetworkMode();
			final int numCores = CpuInfo.getCoreCount();
			final long maxFrequency = CpuInfo.getMaxFrequency();
			
			final int previousBandwidth = activity.networkSpinner.getSelectedItemPosition();
			int newBandwidth;
			
			// Mode 1 maps to position 3 and mode 2 to position 2, with free mode capping both at
			// 1; modes 3, 4 and every other value get position 0.
			switch(networkType)
			{
			// Free users are limited to a lower bandwidth.
			case 1:
				newBandwidth = (activity.globalData.freeMode ? 1 : 3);
				break;
			case 2:
				newBandwidth = (activity.globalData.freeMode ? 1 : 2);
				break;
			case 3:
			case 4:
				newBandwidth = 0;
				break;
			default:
				newBandwidth = 0;
				break;
			}
			
			// The count goes up only when the selection will actually move, since re-selecting the
			// current position fires no selection callback to use it up.
			if(previousBandwidth != newBandwidth)
			{
				activity.dimension++;
				activity.networkSpinner.setSelection(newBandwidth);
			}
			
			switch(networkType)
			{
			case 4:
				// Mode 4 always gets the smooth button; each button is checked only when it isn't
				// already, so the count matches the change events that will fire.
				if(! activity.smoothButton.isChecked())
				{
					activity.dimension++;
					activity.smoothButton.setChecked(true);
				}
				break;
			default:
				// Example: not free mode with 4 cores, a maxFrequency of 1500000 picks hdd,
				// 1300000 picks hd and 1000000 picks clear; with one core, 900000 or more picks
				// clear and less picks smooth.
				if(numCores >= 2)
				{
					if(activity.globalData.freeMode)
					{
						if(! activity.clearButton.isChecked())
						{
							activity.dimension++;
							activity.clearButton.setChecked(true);
						}
					}
					else if(maxFrequency >= 1400000)
					{
						if(! activity.hddButton.isChecked())
						{
							activity.dimension++;
							activity.hddButton.setChecked(true);
						}
					}
					else if(maxFrequency >= 1200000)
					{
						if(! activity.hdButton.isChecked())
						{
							activity.dimension++;
							activity.hdButton.setChecked(true);
						}
					}
					else
					{
						if(! activity.clearButton.isChecked())
						{
							activity.dimension++;
							activity.clearButton.setChecked(true);
						}
					}
				}
				else
				{
					if(maxFrequency >= 900000)
					{
						if(! activity.clearButton.isChecked())
						{
							activity.dimension++;
							activity.clearButton.setChecked(true);
						}
					}
					else
					{
						if(! activity.smoothButton.isChecked())
						{
							activity.dimension++;
							activity.smoothButton.setChecked(true);
						}
					}
				}
				break;
			}
		}
	}
}
