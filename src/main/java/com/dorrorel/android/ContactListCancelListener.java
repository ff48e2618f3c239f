/*
 * Negative-button handler for a dialog. It passes its stored number to
 * ContactListActivity.showDeleteGroupResult with false.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class ContactListCancelListener implements DialogInterface.OnClickListener {

	ContactListCancelListener(ContactListActivity a, String x) {
		activity = a;
		number = x;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.showDeleteGroupResult(number, false);
	}

	final ContactListActivity activity;

	private final String number;
}
