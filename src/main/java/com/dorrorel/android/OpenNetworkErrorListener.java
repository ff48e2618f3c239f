package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class OpenNetworkErrorListener implements View.OnClickListener {
	final MonitorMainActivity activity;

	OpenNetworkErrorListener(MonitorMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, NetworkUnavailableActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION));
	}
}
