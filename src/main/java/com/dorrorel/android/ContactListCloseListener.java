/*
 * Finishes the contact list activity when its close control is clicked.
 */
package com.dorrorel.android;

import android.view.View;

class ContactListCloseListener implements View.OnClickListener {
	final ContactListActivity activity;
	
	ContactListCloseListener(ContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
        activity.finish();
	}
}
