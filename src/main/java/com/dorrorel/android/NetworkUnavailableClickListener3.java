/*
 * Opens NetworkUnavailableActivity from the conference screen. setFlags replaces any existing
 * intent flags with exactly CLEAR_TOP and NO_USER_ACTION.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class NetworkUnavailableClickListener3 implements View.OnClickListener {
	final ConferenceMainActivity activity;
	
	NetworkUnavailableClickListener3(ConferenceMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, NetworkUnavailableActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION));
	}
}
