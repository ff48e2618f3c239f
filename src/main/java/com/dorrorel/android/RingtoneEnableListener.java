package com.dorrorel.android;

import android.widget.CompoundButton;

class RingtoneEnableListener implements CompoundButton.OnCheckedChangeListener {
	final RingtoneSettingsActivity activity;

	RingtoneEnableListener(RingtoneSettingsActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.defaultRingRadio.setChecked(false);
		}
		activity.chooseButton.setEnabled(isChecked && buttonView.isEnabled());
	}
}
