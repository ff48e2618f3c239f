package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class NetworkUnavailableClickListener implements View.OnClickListener {
	final MulticastMainActivity activity;

	NetworkUnavailableClickListener(final MulticastMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// setFlags replaces any existing flags, unlike addFlags. CLEAR_TOP reuses an instance
		// already in the task.
		this.activity.startActivity(new Intent(this.activity,
				NetworkUnavailableActivity.class).setFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NO_USER_ACTION));
	}
}
