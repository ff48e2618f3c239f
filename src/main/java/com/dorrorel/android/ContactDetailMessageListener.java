/*
 * Opens MessageActivity for the contact shown, passing contactName under "Number", with CLEAR_TOP
 * so an existing message screen in the task is reused.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class ContactDetailMessageListener implements View.OnClickListener {
	final ContactDetailActivity activity;
	
	ContactDetailMessageListener(ContactDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		final Intent intent = new Intent(activity, MessageActivity.class);
		intent.putExtra("Number", activity.contactName);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		activity.startActivity(intent);
	}
}
