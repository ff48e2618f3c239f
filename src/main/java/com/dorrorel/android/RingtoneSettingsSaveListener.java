package com.dorrorel.android;

import android.view.View;

class RingtoneSettingsSaveListener implements View.OnClickListener {
	final RingtoneSettingsActivity activity;

	RingtoneSettingsSaveListener(RingtoneSettingsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.isDismissable();
	}
}
