/*
 * Opens MainActivityGroup with "Id" set to "Phone", using CLEAR_TOP so an existing instance in the
 * task is brought forward.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class ContactListMainGroupListener implements View.OnClickListener {
	final ContactListActivity activity;
	
	ContactListMainGroupListener(ContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		final Intent intent = new Intent(activity, MainActivityGroup.class);
    	intent.putExtra("Id", "Phone");
    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
    	activity.startActivity(intent);
	}
}
