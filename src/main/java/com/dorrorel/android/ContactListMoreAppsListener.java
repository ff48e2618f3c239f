/*
 * Opens MoreAppsActivity from the contact list with CLEAR_TOP, passing no extras and leaving any
 * popup as it is.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class ContactListMoreAppsListener implements View.OnClickListener {
	final ContactListActivity activity;
	
	ContactListMoreAppsListener(ContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
        activity.startActivity(new Intent(activity, MoreAppsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION));
	}
}
