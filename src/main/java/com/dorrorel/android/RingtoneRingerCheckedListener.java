package com.dorrorel.android;

import android.widget.CompoundButton;

class RingtoneRingerCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final RingtoneSettingsActivity activity;

	RingtoneRingerCheckedListener(RingtoneSettingsActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.defaultRingRadio.setEnabled(isChecked);
		activity.chooseRingRadio.setEnabled(isChecked);
		activity.chooseButton.setEnabled(isChecked && activity.chooseRingRadio.isChecked());
	}
}
