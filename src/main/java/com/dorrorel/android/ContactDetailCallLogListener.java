/*
 * Opens CallLogActivity for the contact shown, passing contactName as "Contact". CLEAR_TOP reuses
 * an existing instance in the task by closing the activities above it.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class ContactDetailCallLogListener implements View.OnClickListener {
	final ContactDetailActivity activity;
	
	ContactDetailCallLogListener(ContactDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
    	Intent intent = new Intent(activity, CallLogActivity.class);
    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		intent.putExtra("Contact", activity.contactName);
		activity.startActivity(intent);	
	}
}
