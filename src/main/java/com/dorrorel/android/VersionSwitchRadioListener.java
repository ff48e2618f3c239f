/*
 * Radio group handler that applies the selection as soon as any radio button is checked, through
 * the same applySelection call as the apply button.
 */
package com.dorrorel.android;

import android.widget.RadioGroup;

class VersionSwitchRadioListener implements RadioGroup.OnCheckedChangeListener
{
	final VersionSwitchActivity activity;
	
	VersionSwitchRadioListener(final VersionSwitchActivity activity)
	{
		this.activity = activity;
	}
	
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		activity.applySelection();
	}
}
