/*
 * Routes taps in the search results to the contact handler or the phone handler of
 * ContactListActivity. searchAdapter can hold both entry types.
 */
package com.dorrorel.android;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.android.util.ContactEntry;
import com.dorrorel.android.util.ContactEntry2;

class ContactListItemClickListener2 implements android.widget.AdapterView.OnItemClickListener {

	ContactListItemClickListener2(ContactListActivity a) {
		activity = a;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Object entry = activity.searchAdapter.getItem(position);
		// Null items, and items of any other type, match neither instanceof test, so the tap is
		// ignored.
		if (entry instanceof ContactEntry)
			activity.onContactItemClick((ContactEntry) entry, view);
		else if (entry instanceof ContactEntry2)
			activity.onPhoneItemClick((ContactEntry2) entry, view);
	}

	final ContactListActivity activity;
}
