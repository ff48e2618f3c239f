package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;

class LocalVideoBackListener implements View.OnClickListener {
	
	final LocalVideoSettingsActivity activity;
	LocalVideoBackListener(LocalVideoSettingsActivity activity1){
		activity = activity1;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

}
