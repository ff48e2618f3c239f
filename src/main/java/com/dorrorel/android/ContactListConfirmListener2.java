/*
 * Positive-button handler for a dialog. It passes its stored number to showDeleteGroupResult with
 * true; ContactListCancelListener is the false counterpart.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class ContactListConfirmListener2 implements DialogInterface.OnClickListener {

	ContactListConfirmListener2(ContactListActivity a, String x) {
		activity = a;
		number = x;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.showDeleteGroupResult(number, true);
	}

	final ContactListActivity activity;

	private final String number;
}
