/*
 * Logs the add-contact tap and opens AddContactActivity from the owning ContactListActivity.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class AddContactClickListener implements View.OnClickListener {

	AddContactClickListener(ContactListActivity a) {
		activity = a;
	}

	public void onClick(View view) {
		com.dorrorel.android.util.Logger.info("CONTACT_LIST", "Add Contact");
		Intent intent = new Intent(activity, com.dorrorel.android.AddContactActivity.class);
		// CLEAR_TOP closes any activities above an existing AddContactActivity in the task.
		// NO_USER_ACTION keeps the list from getting a user-leave hint.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		activity.startActivity(intent);
	}

	final ContactListActivity activity;
}
