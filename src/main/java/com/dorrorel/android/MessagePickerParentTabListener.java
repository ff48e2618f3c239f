/*
 * Switches the hosting tab activity to its Contact tab. The picker must be embedded in a
 * SimpleMainActivity, or the cast fails.
 */
package com.dorrorel.android;

import android.view.View;

class MessagePickerParentTabListener implements android.view.View.OnClickListener {

	MessagePickerParentTabListener(ContactMessagePickerActivity a) {
		activity = a;
	}

	public void onClick(View view) {
		((SimpleMainActivity) activity.getParent()).selectTabByTag("Contact");
	}

	final ContactMessagePickerActivity activity;
}
