/*
 * Close button handler that finishes ContactMessagePickerActivity.
 */
package com.dorrorel.android;

import android.view.View;

class MessagePickerCloseListener implements View.OnClickListener {

	MessagePickerCloseListener(ContactMessagePickerActivity a) {
		activity = a;
	}

	public void onClick(View view) {
		activity.finish();
	}

	final ContactMessagePickerActivity activity;
}
