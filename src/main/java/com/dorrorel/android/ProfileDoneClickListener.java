/*
 * A click calls the activity's isDismissable and ignores its result.
 */
package com.dorrorel.android;

import android.view.View;

class ProfileDoneClickListener implements View.OnClickListener {

	final ProfileActivity activity;
	
	ProfileDoneClickListener(ProfileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.isDismissable();
	}

}
