/*
 * Sends a tapped contact-list row to the activity handler that matches its item type: ContactEntry
 * rows go to onContactItemClick and ContactEntry2 rows go to onPhoneItemClick. Null items and
 * items of any other type are ignored.
 */
package com.dorrorel.android;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.android.util.ContactEntry;
import com.dorrorel.android.util.ContactEntry2;

class ContactListItemClickListener implements AdapterView.OnItemClickListener {
	final ContactListActivity activity;
	
	ContactListItemClickListener(ContactListActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
    	// The item is read from activity.contactList by position, not from the adapterView
    	// argument.
    	final Object tmpItem = activity.contactList.getItemAtPosition(position);
    	if (tmpItem != null) {
    		if (tmpItem instanceof ContactEntry) {
             activity.onContactItemClick((ContactEntry) tmpItem, view);
    		}
    		else if (tmpItem instanceof ContactEntry2) {
    		   activity.onPhoneItemClick((ContactEntry2) tmpItem, view);
    		}
    	}
    }
}
