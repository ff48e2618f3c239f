/*
 * Closes the profile screen with a slide-to-the-right animation; overridePendingTransition has to
 * follow finish for the animation to apply to this exit.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;

class ProfileBackClickListener implements View.OnClickListener {

	final ProfileActivity activity;
	
	ProfileBackClickListener(ProfileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

}
