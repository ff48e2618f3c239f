package com.dorrorel.android;

import android.view.View;

class LocalVideoSettingsClickListener implements View.OnClickListener {
	

	final LocalVideoSettingsActivity activity;
	LocalVideoSettingsClickListener(LocalVideoSettingsActivity activity1){
		activity = activity1;
	}
	
	@Override
	public void onClick(View v) {
		activity.isDismissable();
	}

}
