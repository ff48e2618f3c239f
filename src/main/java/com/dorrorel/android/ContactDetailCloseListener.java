/*
 * Finishes the contact detail activity when its close control is clicked.
 */
package com.dorrorel.android;

import android.view.View;

class ContactDetailCloseListener implements View.OnClickListener {
	final ContactDetailActivity activity;
	
	ContactDetailCloseListener(ContactDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
