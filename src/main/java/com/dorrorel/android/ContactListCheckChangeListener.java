/*
 * Check-change listener bound to ContactListActivity. Its callback ignores every change, so
 * toggling the button does nothing here.
 */
package com.dorrorel.android;

import android.widget.CompoundButton;

class ContactListCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	ContactListCheckChangeListener(ContactListActivity a) {
		activity = a;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {}

	final ContactListActivity activity;
}
