/*
 * Close button handler that finishes ContactSelectActivity.
 */
package com.dorrorel.android;

import android.view.View;

class ContactSelectCloseListener implements android.view.View.OnClickListener {

	ContactSelectCloseListener(ContactSelectActivity a) {
		activity = a;
	}

	public void onClick(View view) {
		activity.finish();
	}

	final ContactSelectActivity activity;
}
