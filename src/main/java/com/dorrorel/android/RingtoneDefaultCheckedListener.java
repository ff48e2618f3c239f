package com.dorrorel.android;

import android.widget.CompoundButton;

class RingtoneDefaultCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final RingtoneSettingsActivity activity;

	RingtoneDefaultCheckedListener(RingtoneSettingsActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.chooseRingRadio.setChecked(false);
			activity.chooseButton.setEnabled(false);
		}
	}
}
