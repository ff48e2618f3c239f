/*
 * Narrows the adapter's contact and call entries to those matching typed text and hands the result
 * back to the adapter for display. performFiltering runs on the Filter's worker thread: it records
 * the constraint on the adapter, copies both source lists under their own locks, and builds one
 * list with matching contacts first, then matching calls. publishResults, on the UI thread, swaps
 * that list into the adapter and refreshes its views.
 */
package com.dorrorel.android.util;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ContactFilter5 extends Filter {
	/**
	 * Shared with the adapter: this filter reads its contacts and calls and writes filterText and
	 * filteredItems.
	 */
	final ContactSearchAdapter adapter;

	ContactFilter5(ContactSearchAdapter parent) {
		adapter = parent;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		adapter.filterText = constraint;
		FilterResults results = new FilterResults();
		List list = new ArrayList();
		List contacts = adapter.contacts;
		if (contacts != null) {
			synchronized (contacts) { // setSources clears the old list under this lock
				// The loops below work on this copy, so a later clear of the adapter's list cannot
				// change it mid-iteration.
				contacts = new ArrayList(contacts);
			}
		}
		List calls = adapter.calls;
		if (calls != null) {
			synchronized (calls) { // setSources clears the old list under this lock
				calls = new ArrayList(calls);
			}
		}
		
		// contact matching
		if (contacts != null) {
			// A null or empty constraint keeps every contact.
			if (constraint == null || constraint.length() == 0) {
				for (Iterator it = contacts.iterator(); it.hasNext();) {
					ContactEntry item = (ContactEntry) it.next();
					list.add(item);				
				}
			} else {
				String[] nameArray;
				// Matching is case-insensitive prefix matching on the number, the whole name, or
				// any space-separated word of the name.
				String constraintString 		= constraint.toString().toLowerCase();
				
				for (Iterator it = contacts.iterator(); it.hasNext();) {
					ContactEntry item = (ContactEntry) it.next();
					ContactItem info = item.getInfo();

					String number = info.getNumber().toLowerCase();
					String name = info.getName().toLowerCase();

					if (number.startsWith(constraintString)) {
						list.add(item);
						continue;
					}
					if (name.startsWith(constraintString)) {
						list.add(item);
						continue;
					}
					
					// For example, name "john smith" with constraint "sm" fails both prefix
					// checks, splits into "john" and "smith", and is kept on "smith"; empty pieces
					// from extra spaces never match a non-empty constraint.
					nameArray = name.split(" +", -1); // restore empty string array regardless
					for (String subString:nameArray) {
						if (subString.startsWith(constraintString)) {
							list.add(item);
							break;
						}
					}
				}
			}
		}
		
		// maybe followed previous calls
		if (calls != null) {
			// Calls follow the same rules as contacts but read number and name straight from the
			// entry.
			if (constraint == null || constraint.length() == 0) {
				for (Iterator it = calls.iterator(); it.hasNext();) {
					ContactEntry2 item = (ContactEntry2) it.next();
					list.add(item);				
				}
			} else {
				String[] nameArray;
				String constraintString 		= constraint.toString().toLowerCase();
				
				for (Iterator it = calls.iterator(); it.hasNext();) {
					ContactEntry2 item = (ContactEntry2) it.next();
					String number = item.getNumber().toLowerCase();
					String name = item.getName().toLowerCase();
					if (number.startsWith(constraintString)) {
						list.add(item);
						continue;
					}
					if (name.startsWith(constraintString)) {
						list.add(item);
						continue;
					}
					
					nameArray = name.split(" +", -1); // restore empty string array regardless
					for (String subString:nameArray) {
						if (subString.startsWith(constraintString)) {
							list.add(item);
							break;
						}
					}
				}
			}
		}
		results.values = list;
		results.count = list.size();
		return results;
	}


	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		if (adapter.filteredItems != null
				&& adapter.filteredItems != results.values) {
			adapter.filteredItems.clear();
		}
		adapter.filteredItems = (List) results.values;
		// An empty result invalidates the data set rather than just signalling a change.
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}
}
