package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;

class RingtoneSettingsCloseListener implements View.OnClickListener {
	final RingtoneSettingsActivity activity;

	RingtoneSettingsCloseListener(RingtoneSettingsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
