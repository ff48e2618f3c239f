/*
 * Routes taps in the phone list to ContactListActivity.onPhoneItemClick.
 */
package com.dorrorel.android;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.android.util.ContactEntry2;

class ContactListGroupClickListener implements android.widget.AdapterView.OnItemClickListener {

	ContactListGroupClickListener(ContactListActivity a) {
		activity = a;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Assumes phoneAdapter holds a ContactEntry2 at every position. Any other type throws
		// ClassCastException.
		ContactEntry2 entry = (ContactEntry2) activity.phoneAdapter.getItem(position);
		activity.onPhoneItemClick(entry, view);
	}

	final ContactListActivity activity;
}
