/*
 * Picks a contact from the picker's search results and returns its number to
 * ContactMessagePickerActivity.
 */
package com.dorrorel.android;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.android.util.ContactEntry;

class MessagePickerItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	MessagePickerItemClickListener(ContactMessagePickerActivity a) {
		activity = a;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Assumes searchAdapter holds only ContactEntry items. Any other type at the position
		// throws ClassCastException.
		ContactEntry contactEntry = (ContactEntry) activity.searchAdapter.getItem(position);
		String toNumber = contactEntry.getInfo().getNumber();
		activity.returnPickedNumber(toNumber);
	}

	final ContactMessagePickerActivity activity;
}
