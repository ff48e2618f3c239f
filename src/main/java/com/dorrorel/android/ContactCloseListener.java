/*
 * Closes the contact activity on click and overrides the transition so screens slide in from the
 * left and out to the right.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;

class ContactCloseListener implements View.OnClickListener {
	final PhoneContactActivity activity;

	ContactCloseListener(PhoneContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}
}
