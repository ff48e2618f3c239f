package com.dorrorel.android;

import android.widget.CompoundButton;

class RingtoneVibratorCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final RingtoneSettingsActivity activity;

	RingtoneVibratorCheckedListener(RingtoneSettingsActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.globalData.vibrateEnabled = isChecked;
	}
}
